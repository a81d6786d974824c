/*
 * Drives the my page (element 4 of zhuye's ym) under Robolectric against the AppServer from
 * Host.server(), checking where each row leads, the QQ and WeChat sheets, the down.so switch, card
 * key redemption and the membership pay screen. setUp fills the static main fields those screens
 * read, and tearDown stops the server. Each test first calls zhuye(login), which sets my and zc
 * and, when logging in, token, so click, icon and the pay address check depend on that call coming
 * first. Membership on the server side is checked over HTTP through vip() rather than only through
 * labels.
 */
package com.zennora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The my page rows, card keys and membership purchase. */
@RunWith(RobolectricTestRunner.class)
public class MyAndMembershipTest {
    /**
     * Account email for every test here; zhuye(true) registers it and vip() queries it, so both
     * refer to the same server account.
     */
    private static final String E = "10001@qq.com";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp and stopped in tearDown; cardKeyRedeemsOnceAndMakesMember adds keys to it
     * directly.
     */
    private AppServer server;
    /**
     * base is main.url with its api/ segment removed, the root that page and pay addresses are
     * built on; token is only set by zhuye(true).
     */
    private String base, token;
    /**
     * Kept so a test can drive zhuye through pause, stop, restart and resume.
     */
    private ActivityController<zhuye> zc;
    /**
     * The my page; click and icon search it, so it must be set by zhuye before they run.
     */
    private View my;

    @Before
    public void setUp() {
        server = Host.server();
        // Example: a main.url ending in host/api/ gives base host/, so main.卡密购买 becomes
        // host/page/kami.
        base = main.url.replace("api/", "");
        // Fixed values so the share, QQ and WeChat checks can compare exact strings.
        main.分享文本 = "快来下载";
        main.官方群聊 = "100000001";
        main.联系作者 = "kefu_0001";
        main.卡密购买 = base + "page/kami";
        main.跳转链接 = base + "page/link";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens zhuye (logged in with a fresh account when login) and returns its my page. */
    private View zhuye(boolean login) throws Exception {
        Intent i = new Intent(ctx, zhuye.class);
        if (login) {
            // reg.php is posted the email and code pw, and the token from its JSON reply is passed
            // as an extra together with the email.
            token = new JSONObject(http(main.url + "reg.php", "email=" + E + "&code=pw")).getString("token");
            i.putExtra("email", E).putExtra("token", token);
        }
        // setup() runs the activity through create, start and resume before ym[4] is read.
        zc = Robolectric.buildActivity(zhuye.class, i).setup();
        return my = zc.get().ym[4];
    }

    private static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null body sends no output, so the request is a GET; writing a body makes
        // HttpURLConnection send a POST.
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, so the test fails instead of reading the
        // error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private boolean vip() throws Exception {
        // True only when the JSON vip field is the string true; any other value counts as not a
        // member.
        return new JSONObject(http(main.url + "getvip.php", "email=" + E)).getString("vip").equals("true");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started(Class<?> c) {
        // Requires the next intent to target class c and returns its lj extra, the address a
        // Browser1 screen is given.
        Intent i = Host.awaitIntent();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i.getStringExtra("lj");
    }

    private void click(int id, String toast, Class<?> opens) {
        // Resetting first makes the latest toast belong to this click; a null toast argument
        // asserts that the click showed none.
        ShadowToast.reset();
        my.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        started(opens);
    }

    private String clip() {
        // Reads the first item of the primary clip, which the sheets' copy button sets.
        return ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private int icon() {
        // Resource id the tx8 drawable was made from, telling which switch image the my page
        // shows.
        return shadowOf(((ImageView) my.findViewById(R.id.tx8)).getDrawable()).getCreatedFromResId();
    }

    // Card, account, both membership rows send a logged-out user to logon with 请先登录; the login row opens logon.
    @Test
    public void loggedOutRowsGoToLogon() throws Exception {
        zhuye(false);
        // Each click resets toasts, so every row is checked on its own.
        for (int id : new int[]{R.id.xxbj15, R.id.xxbj23, R.id.xxbj16, R.id.xxbj9}) click(id, "请先登录", logon.class);
        click(R.id.xxbj7, null, logon.class);
    }

    // With an account the rows open carmy, zhgl and Open; share sends main.分享文本.
    @Test
    public void loggedInRowsOpenTheirScreensAndShare() throws Exception {
        zhuye(true);
        click(R.id.xxbj15, null, carmy.class);
        click(R.id.xxbj23, null, zhgl.class);
        click(R.id.xxbj16, null, Open.class);
        click(R.id.xxbj9, null, Open.class);
        // The share row starts a chooser; the wrapped intent inside carries the text set in setUp.
        my.findViewById(R.id.xxbj2).performClick();
        Intent share = Host.awaitIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("快来下载", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    // The QQ group and WeChat sheets show and copy their numbers; 加入QQ群 opens the group.
    @Test
    public void qqAndWechatSheets() throws Exception {
        zhuye(false);
        my.findViewById(R.id.xxbj19).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The checks expect Host.texts to join the sheet's texts with " | ".
        String t = Host.texts(sheet.getWindow().getDecorView());
        assertTrue(t, t.startsWith("官方QQ群 |") && t.contains("QQ群号： | 100000001"));
        // kp3 is the copy button on both sheets, kp4 the join button.
        sheet.findViewById(R.id.kp3).performClick();
        assertEquals("100000001", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // The sheet closed after copying, so it is opened again to reach kp4, whose intent data
        // carries uin and card_type=group.
        my.findViewById(R.id.xxbj19).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.kp4).performClick();
        assertTrue(Host.awaitIntent().getDataString().contains("uin=100000001&card_type=group"));
        // xxbj18 opens the WeChat sheet, checked the same way against main.联系作者.
        my.findViewById(R.id.xxbj18).performClick();
        sheet = ShadowDialog.getLatestDialog();
        t = Host.texts(sheet.getWindow().getDecorView());
        assertTrue(t, t.startsWith("微信客服 |") && t.contains("客服微信： | kefu_0001"));
        sheet.findViewById(R.id.kp3).performClick();
        assertEquals("kefu_0001", clip());
        assertFalse(sheet.isShowing());
    }

    // The download switch starts off (down.so "true") and each tap flips down.so, the icon and the toast.
    @Test
    public void downloadSwitchTogglesDownSo() throws Exception {
        zhuye(false);
        // The file's value is the reverse of the switch: true goes with kaiguanguan and 已关闭, false
        // with kaiguankai and 已开启.
        File down = new File(Environment.getExternalStorageDirectory(), "Android/data/com.zennora.app/files/down.so");
        assertEquals("true", Files.readString(down.toPath()));
        assertEquals(R.mipmap.kaiguanguan, icon());
        my.findViewById(R.id.xxbj20).performClick();
        assertEquals("false", Files.readString(down.toPath()));
        assertEquals(R.mipmap.kaiguankai, icon());
        assertEquals("已开启", ShadowToast.getTextOfLatestToast());
        my.findViewById(R.id.xxbj20).performClick();
        assertEquals("true", Files.readString(down.toPath()));
        assertEquals(R.mipmap.kaiguanguan, icon());
        assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types key into bjk1, taps xxbj9 and takes the dialog shown on tap as the loading dialog;
     * once a toast appears that dialog must be closed, and the toast is returned.
     */
    private static String redeem(Activity card, String key) {
        ShadowToast.reset();
        ((EditText) card.findViewById(R.id.bjk1)).setText(key);
        card.findViewById(R.id.xxbj9).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Host.until(10000, () -> ShadowToast.getTextOfLatestToast() != null));
        assertFalse(loading.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    // An unknown key is refused, an added key makes the account a member once, a used key is refused; 购买卡密 opens main.卡密购买.
    @Test
    public void cardKeyRedeemsOnceAndMakesMember() throws Exception {
        zhuye(true);
        // Waiting for 普通用户 first ties the later change to 会员用户 to the redeemed key.
        assertTrue(Host.until(10000, () -> text(my, R.id.wb3).equals("普通用户")));
        my.findViewById(R.id.xxbj15).performClick();
        Activity card = Host.open(Host.awaitIntent());
        assertEquals("卡密不存在", redeem(card, "NOKEY"));
        assertFalse(vip());
        // The server knows KEY30 only from here, with 30 as its second argument.
        server.addCardKey("KEY30", 30);
        assertTrue(redeem(card, "KEY30").startsWith("兑换成功"));
        assertEquals("卡密已被使用", redeem(card, "KEY30"));
        // xxbj7 opens main.卡密购买 in Browser1; xxbj2 then finishes the card screen.
        card.findViewById(R.id.xxbj7).performClick();
        assertEquals(main.卡密购买, started(Browser1.class));
        card.findViewById(R.id.xxbj2).performClick();
        assertTrue(card.isFinishing());
        // The label is checked only after zc goes through pause, stop, restart and resume; the
        // test expects the my page shown afterwards to report membership.
        zc.pause().stop().restart().resume();
        assertTrue(Host.until(10000, () -> text(my, R.id.wb3).equals("会员用户")));
        assertEquals("续费会员", text(my, R.id.wb4));
    }

    // Prices from the pay folder, plan choice, each pay way opens its pay address which answers unpaid and makes no member; 联系客服 opens main.跳转链接.
    @Test
    public void membershipPayWaysStayUnpaid() throws Exception {
        zhuye(true);
        my.findViewById(R.id.xxbj16).performClick();
        // Host.open turns the intent from the xxbj16 row into a running Open activity.
        Open open = (Open) Host.open(Host.awaitIntent());
        View page = open.getWindow().getDecorView();
        // Prices come from the server, so the test waits for the middle one before reading the
        // other two.
        assertTrue(Host.until(10000, () -> text(page, R.id.wb4).equals("￥ 25.90")));
        assertEquals("￥ 9.90", text(page, R.id.wb2));
        assertEquals("￥ 79.90", text(page, R.id.wb6));
        assertTrue(Host.texts(page).contains("会员开通【必看公告】"));
        // Open starts with value two, the middle plan.
        assertEquals("two", open.value);
        // The arrays line up by index: plan n sets values[n], is paid with ways[n] of type
        // types[n], and its page must show prices[n]; e.g. n = 1 taps xxbj9, value two, wx, wxpay,
        // 25.90.
        int[] plans = {R.id.xxbj5, R.id.xxbj9, R.id.xxbj13}, ways = {R.id.zfb, R.id.wx, R.id.qq};
        String[] values = {"one", "two", "three"}, types = {"alipay", "wxpay", "qqpay"}, prices = {"9.90", "25.90", "79.90"};
        for (int n = 0; n < 3; n++) {
            open.findViewById(plans[n]).performClick();
            assertEquals(values[n], open.value);
            // xxbj17 opens the pay way sheet; tapping a way closes it and starts Browser1 at the
            // pay address.
            open.findViewById(R.id.xxbj17).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(ways[n]).performClick();
            assertFalse(sheet.isShowing());
            String lj = started(Browser1.class);
            // The address carries email, token, value and type as query parameters in that order.
            assertEquals(base + "pay/?email=" + E + "&token=" + token + "&value=" + values[n] + "&type=" + types[n], lj);
            // A GET of the address returns a page naming the price and 未支付; vip() after the loop
            // confirms it made no member.
            String paid = http(lj, null);
            assertTrue(paid, paid.contains("￥" + prices[n]) && paid.contains("未支付"));
        }
        // After the last pass plan three stays chosen; these checks pin what that choice leaves:
        // kp6 at 0xFFEDC295, kp5 at 0 and tx2 showing xz.
        assertEquals(0xFFEDC295, ((CardView) open.findViewById(R.id.kp6)).getCardBackgroundColor().getDefaultColor());
        assertEquals(0, ((CardView) open.findViewById(R.id.kp5)).getCardBackgroundColor().getDefaultColor());
        assertEquals(R.mipmap.xz, shadowOf(((ImageView) open.findViewById(R.id.tx2)).getDrawable()).getCreatedFromResId());
        assertFalse(vip());
        open.findViewById(R.id.wb9).performClick();
        assertEquals(main.跳转链接, started(Browser1.class));
        // No further intent may follow, so wb9 starts exactly one screen.
        assertNull(Host.nextIntent());
    }
}

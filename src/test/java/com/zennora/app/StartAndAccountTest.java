/*
 * Checks the splash screen main, the zhuye shell and the logon, reg, find and zhgl account screens
 * under Robolectric against the AppServer fetched from Host.server() in setUp and stopped in
 * tearDown. State passes between screens through files at main.file plus a name (email.so,
 * token.so, pass.so, down.so, gg.so, user_list.txt), which put and read reach directly, and
 * through static main fields set before main is built. Accounts are created over HTTP with reg;
 * screens are driven by filling bjk1 and bjk2 and clicking ids, while Host hands over the intents
 * each screen starts.
 */
package com.zennora.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import i.runlibrary.app.wj;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Home settings and splash picture fetched; a newer version gives an update dialog that can't be cancelled.
    @Test
    public void splashWithUpdate() throws Exception {
        // A newest version of 9.0 makes main show the update dialog; the <br> in the notes must
        // come out as a newline.
        server.setNewestVersion("9.0", "新功能<br>修复");
        // Cleared so the wait below only passes once main has set them again.
        main.标题 = main.img = null;
        main m = Robolectric.buildActivity(main.class).setup().get();
        assertTrue(Host.until(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && main.img != null && main.标题 != null));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次更新", shadowOf(d).getTitle().toString());
        assertEquals("新功能\n修复", shadowOf(d).getMessage().toString());
        assertFalse(shadowOf(d).isCancelable());
        // main.官方群聊 and main.会员下载开关 are checked together with the title in one joined string.
        assertEquals("应用合集|100000001|开", main.标题 + "|" + main.官方群聊 + "|" + main.会员下载开关);
        assertEquals(server.apiUrl().replace("api/", "img/splash.png"), main.img);
        ImageView picture = m.findViewById(R.id.tx5);
        assertTrue(Host.until(10000, () -> picture.getDrawable() != null));
        // The positive button opens the server's page/update address and nothing else.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(server.apiUrl().replace("api/", "page/update"), Host.awaitIntent().getDataString());
        assertNull(Host.nextIntent());
    }

    // No reply gives the default settings and the warning dialog, whose button closes the splash.
    @Test
    public void splashWithoutReply() throws Exception {
        // A path where the server gives no reply, so main falls back to defaults.
        main.url = server.apiUrl() + "none/";
        main.标题 = null;
        main m = Robolectric.buildActivity(main.class).setup().get();
        assertTrue(Host.until(15000, () -> ShadowAlertDialog.getLatestAlertDialog() != null && main.标题 != null));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(d).getTitle().toString());
        assertEquals("链接错误请重试，请检查手机网络是否正常", shadowOf(d).getMessage().toString());
        // Fallbacks are 默认标题 and 默认群号; the switch value stays 开 as with a reply.
        assertEquals("默认标题|默认群号|开", main.标题 + "|" + main.官方群聊 + "|" + main.会员下载开关);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button finishes main without starting another screen.
        assertTrue(Host.until(1000, m::isFinishing));
        assertNull(Host.nextIntent());
    }

    // The same version counts down 5..1, then without saved login 暂无登录信息 and zhuye.
    @Test
    public void countdownWithoutLogin() throws Exception {
        main m = Robolectric.buildActivity(main.class).setup().get();
        TextView skip = m.findViewById(R.id.wb3);
        // LinkedHashSet keeps each distinct skip label once in the order first seen; next is an
        // array so the lambda can store the intent it finds.
        Set<String> seen = new LinkedHashSet<>();
        Intent[] next = new Intent[1];
        assertTrue(Host.until(15000, () -> {
            seen.add(skip.getText().toString());
            return (next[0] = Host.nextIntent()) != null;
        }));
        // endsWith allows labels before 5 |跳过 but requires the five steps in order with none after
        // 1.
        assertTrue(seen.toString(), seen.toString().endsWith("5 |跳过, 4 |跳过, 3 |跳过, 2 |跳过, 1 |跳过]"));
        assertEquals(zhuye.class.getName(), next[0].getComponent().getClassName());
        // No extras, since no login was saved.
        assertNull(next[0].getExtras());
        assertEquals("暂无登录信息", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.until(1000, m::isFinishing));
    }

    // Skip, then code.login with email.so + token.so opens zhuye with the account's extras; a stale token doesn't.
    @Test
    public void autoLogin() throws Exception {
        // Writing the token and email into token.so and email.so gives main a saved login.
        String token = reg("40004", "pw");
        put("email.so", "40004@qq.com");
        put("token.so", token);
        Intent z = skipSplash();
        assertEquals(zhuye.class.getName(), z.getComponent().getClassName());
        assertEquals("40004@qq.com|" + token + "|40004|欢迎使用！注册登录后即可下载免费应用。", extras(z, "email", "token", "user", "notice"));
        assertNotNull(z.getStringExtra("time"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A token the server never issued sends the user to zhuye without extras and with the
        // expired-login toast.
        put("token.so", "old");
        z = skipSplash();
        assertEquals(zhuye.class.getName(), z.getComponent().getClassName());
        assertNull(z.getExtras());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    // The bottom bar shows each of the five pages and marks its label; the download switch icon follows down.so.
    @Test
    public void zhuyePagesAndSwitch() throws Exception {
        // With no extras zhuye starts logged out.
        zhuye z = zhuye();
        int[] bar = {R.id.xxbj2, R.id.xxbj3, R.id.xxbj7, R.id.xxbj4, R.id.xxbj5};
        String[] names = {"首页", "分类", "工具", "文章", "我的"};
        // Going from the last page back to the first makes every click change page, so a label
        // left marked by an earlier click would fail.
        for (int i = 4; i >= 0; i--) {
            z.findViewById(bar[i]).performClick();
            assertEquals(i, zhuye.vp.getCurrentItem());
            for (int j = 0; j < 5; j++) {
                TextView label = (TextView) ((ViewGroup) z.findViewById(bar[j])).getChildAt(1);
                assertEquals(names[j], label.getText().toString());
                // The chosen label is #FF6A00, every other one #808080.
                assertEquals(names[j], Color.parseColor(i == j ? "#FF6A00" : "#808080"), label.getCurrentTextColor());
            }
        }
        assertEquals(R.mipmap.kaiguanguan, icon(z));
        assertEquals("true", read("down.so"));
        // Each new zhuye shows the icon matching down.so as written before it was built.
        put("down.so", "false");
        assertEquals(R.mipmap.kaiguankai, icon(zhuye()));
        put("down.so", "true");
        assertEquals(R.mipmap.kaiguanguan, icon(zhuye()));
    }

    // The member label comes from getvip.php: member, ordinary user, not logged in.
    @Test
    public void zhuyeMemberLabel() throws Exception {
        String token = reg("50005", "a");
        // makeMember gives the account 30 as its second argument, so getvip reports a member.
        server.makeMember("50005@qq.com", 30);
        View my = zhuye("email", "50005@qq.com", "token", token).ym[4];
        assertTrue(Host.until(10000, () -> text(my, R.id.wb3).equals("会员用户")));
        assertEquals("50005|续费会员|续费会员", text(my, R.id.wb2) + "|" + text(my, R.id.wb4) + "|" + text(my, R.id.wb6));
        // wb5 holds the end date as yyyy-MM-dd followed by ,会员到期.
        assertTrue(text(my, R.id.wb5), text(my, R.id.wb5).matches("\\d{4}-\\d\\d-\\d\\d,会员到期"));
        // A second account without membership must show 普通用户; the logged-out page is checked at
        // once, with no wait.
        View plain = zhuye("email", "60006@qq.com", "token", reg("60006", "b")).ym[4];
        assertTrue(Host.until(10000, () -> text(plain, R.id.wb3).equals("普通用户")));
        View none = zhuye().ym[4];
        assertEquals("点击 登录/注册|登录后畅享更多精彩！", text(none, R.id.wb2) + "|" + text(none, R.id.wb3));
    }

    // The notice dialog shows the notice, its buttons write gg.so and join the QQ group; it opens once per gg.so value.
    @Test
    public void noticeDialog() throws Exception {
        main.官方群聊 = "100000001";
        zhuye();
        // Without a notice extra no dialog appears at all.
        assertNull(ShadowDialog.getLatestDialog());
        zhuye("notice", "今日公告");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("今日公告", ((TextView) d.findViewById(R.id.wb2)).getText().toString());
        // xxbj5 opens the group through an mqqapi intent with main.官方群聊 as uin, and closes the
        // dialog.
        d.findViewById(R.id.xxbj5).performClick();
        Intent qq = Host.nextIntent();
        assertEquals("mqqapi", qq.getData().getScheme());
        assertTrue(qq.getDataString(), qq.getDataString().contains("uin=100000001&"));
        assertFalse(d.isShowing());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, read("gg.so"));
        // With gg.so already today, no new dialog is made, so the latest dialog is still d.
        zhuye("notice", "今日公告");
        assertSame(d, ShadowDialog.getLatestDialog());
        // An older date lets the dialog open again; xxbj4 only closes it and writes today again.
        put("gg.so", "2000-01-01");
        zhuye("notice", "今日公告");
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != d && again.isShowing());
        again.findViewById(R.id.xxbj4).performClick();
        assertFalse(again.isShowing());
        assertEquals(today, read("gg.so"));
    }

    // Login writes token.so, email.so and user_list.txt and opens zhuye; a repeat warns; a wrong password shows msg.
    @Test
    public void logon() throws Exception {
        // The account exists on the server first so logon can succeed.
        reg("10001", "pw");
        form(logon.class, "10001", "pw");
        Intent z = Host.awaitIntent();
        assertEquals(zhuye.class.getName(), z.getComponent().getClassName());
        // email.so holds the full email; user is the number before @qq.com.
        assertEquals("10001@qq.com|" + read("token.so") + "|10001|10001@qq.com", extras(z, "email", "token", "user") + "|" + read("email.so"));
        // Each saved account is one line of the form #账号[number]密码[password].
        assertEquals("#账号[10001]密码[pw]\n", read("user_list.txt"));
        // Logging in again with the same account still opens zhuye but warns and leaves the list
        // file unchanged.
        form(logon.class, "10001", "pw");
        assertNotNull(Host.awaitIntent());
        assertEquals("请勿重复添加账号", ShadowToast.getTextOfLatestToast());
        assertEquals("#账号[10001]密码[pw]\n", read("user_list.txt"));
        // A wrong password shows the server's message, closes the loading dialog and opens
        // nothing.
        form(logon.class, "10001", "bad");
        assertTrue(Host.until(10000, () -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Host.nextIntent());
    }

    // Registering saves the account and opens zhuye with its extras; the same account again is refused.
    @Test
    public void register() throws Exception {
        form(reg.class, "20002", "pw");
        Intent z = Host.awaitIntent();
        assertEquals(zhuye.class.getName(), z.getComponent().getClassName());
        assertEquals("20002@qq.com|" + read("token.so") + "|20002@qq.com", extras(z, "email", "token") + "|" + read("email.so"));
        assertEquals("#账号[20002]密码[pw]\n", read("user_list.txt"));
        // A second registration of the same number is refused and opens nothing.
        form(reg.class, "20002", "pw");
        assertTrue(Host.until(10000, () -> "账号已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Host.nextIntent());
    }

    // Find shows the server's answer for a registered and an unknown account.
    @Test
    public void findPassword() throws Exception {
        reg("30003", "x");
        // find has no password field, so pw is null and bjk2 is left alone.
        form(find.class, "30003", null);
        assertTrue(Host.until(10000, () -> "该账号已注册，请联系客服重置密码".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        form(find.class, "39999", null);
        assertTrue(Host.until(10000, () -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    // Zhgl lists the saved accounts, marking the current one; log out removes email.so and token.so and opens main.
    @Test
    public void accountsAndLogout() throws Exception {
        // 10001 is the logged-in account because email.so names it.
        ListView list = accounts("#账号[10001]密码[a]\n#账号[10002]密码[b]\n", 2);
        // √ marks the row matching email.so, × every other row.
        assertEquals("账号：10001 | 密码：a | 登录 | √ | 账号：10002 | 密码：b | 登录 | ×", Host.texts(list));
        ViewGroup root = (ViewGroup) list.getParent();
        // The logout text is the last child of the list's parent.
        TextView logout = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录？", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(main.class.getName(), Host.awaitIntent().getComponent().getClassName());
        // Both login files must be gone, and zhgl must be finishing once main is started.
        assertFalse(file("email.so").exists() || file("token.so").exists());
        assertTrue(((Activity) root.getContext()).isFinishing());
    }

    // Rows refuse the current account, delete another one; switching restarts main, which logs in by pass.so, yet by token.so where it exists.
    @Test
    public void savedAccountRows() throws Exception {
        // Only 10002 is registered, the account switched to later.
        reg("10002", "b");
        ListView list = accounts("#账号[10001]密码[a]\n#账号[10002]密码[b]\n#账号[10003]密码[c]\n", 3);
        // Row 0 is the current account, so kp2 (delete) and kp3 (login) both refuse it.
        list.getChildAt(0).findViewById(R.id.kp2).performClick();
        assertEquals("无法删除正在登录的账号！", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.kp3).performClick();
        assertEquals("你已登录该账号！", ShadowToast.getTextOfLatestToast());
        // Deleting row 2 rewrites user_list.txt without its line and shrinks the list to two rows.
        list.getChildAt(2).findViewById(R.id.kp2).performClick();
        assertTrue(Host.until(10000, () -> list.getCount() == 2 && list.getChildCount() == 2));
        assertEquals("#账号[10001]密码[a]\n#账号[10002]密码[b]\n", read("user_list.txt"));
        assertEquals("账号：10001 | 密码：a | 登录 | √ | 账号：10002 | 密码：b | 登录 | ×", Host.texts(list));
        assertNull(Host.nextIntent());
        // Switching to 10002 starts main, writes its number to email.so and its password to
        // pass.so, and removes token.so.
        list.getChildAt(1).findViewById(R.id.kp3).performClick();
        assertEquals(main.class.getName(), Host.awaitIntent().getComponent().getClassName());
        assertEquals("10002|b", read("email.so") + "|" + read("pass.so"));
        assertFalse(file("token.so").exists());
        // With token.so missing, the login goes by pass.so and writes a fresh token.
        Intent z = skipSplash();
        assertEquals(zhuye.class.getName(), z.getComponent().getClassName());
        assertEquals("10002@qq.com|10002|" + read("token.so") + "|10002@qq.com", extras(z, "email", "user", "token") + "|" + read("email.so"));
        // A new zhgl now ticks 10002 instead of 10001.
        ListView again = Robolectric.buildActivity(zhgl.class).setup().get().findViewById(R.id.lb1);
        assertTrue(Host.until(10000, () -> again.getChildCount() == 2));
        assertEquals("账号：10001 | 密码：a | 登录 | × | 账号：10002 | 密码：b | 登录 | √", Host.texts(again));
        // With a stale token.so present, the token is used instead of pass.so and the login fails.
        put("token.so", "old");
        assertNull(skipSplash().getExtras());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    private static String reg(String qq, String pw) throws Exception {
        return post("reg.php", "email=" + qq + "@qq.com&code=" + pw).getString("token");
    }

    /**
     * Always POSTs to main.url plus path; an error status or a non-JSON reply throws and fails the
     * caller.
     */
    private static JSONObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(main.url + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    private static File file(String name) {
        // wj.file on main.file plus name; put, read and the existence checks all use this path.
        return wj.file(main.file + name);
    }

    private static void put(String name, String text) throws Exception {
        // Creating the parent folders first lets the write succeed when the folder is missing; any
        // old content is replaced.
        file(name).getParentFile().mkdirs();
        Files.write(file(name).toPath(), text.getBytes("UTF-8"));
    }

    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), "UTF-8");
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String extras(Intent i, String... keys) {
        StringBuilder b = new StringBuilder();
        // Missing keys print as null; e.g. keys email and token give email|token.
        for (String k : keys) b.append(b.length() > 0 ? "|" : "").append(i.getStringExtra(k));
        return b.toString();
    }

    private static zhuye zhuye(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), zhuye.class);
        // Extras come as key, value pairs; an odd count throws on the missing value.
        for (int n = 0; n < extras.length; n += 2) i.putExtra(extras[n], extras[n + 1]);
        return Robolectric.buildActivity(zhuye.class, i).setup().get();
    }

    private static int icon(zhuye z) {
        return shadowOf(((ImageView) z.ym[4].findViewById(R.id.tx8)).getDrawable()).getCreatedFromResId();
    }

    private static Intent skipSplash() {
        TextView skip = Robolectric.buildActivity(main.class).setup().get().findViewById(R.id.wb3);
        // Waits for the first countdown label before clicking it; the label must still read 5 |跳过
        // afterwards, so the intent came from the skip, not from the countdown ending.
        assertTrue(Host.until(10000, () -> skip.getText().toString().equals("5 |跳过")));
        skip.performClick();
        Intent z = Host.awaitIntent();
        assertEquals("5 |跳过", skip.getText().toString());
        return z;
    }

    private static void form(Class<? extends Activity> c, String qq, String pw) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        ((EditText) a.findViewById(R.id.bjk1)).setText(qq);
        // A null pw leaves bjk2 untouched; xxbj5 submits the form.
        if (pw != null) ((EditText) a.findViewById(R.id.bjk2)).setText(pw);
        a.findViewById(R.id.xxbj5).performClick();
    }

    private static ListView accounts(String list, int rows) throws Exception {
        // Writes the saved list and marks 10001 as logged in with token t before zhgl opens, then
        // waits until rows children are laid out.
        put("user_list.txt", list);
        put("email.so", "10001@qq.com");
        put("token.so", "t");
        ListView lb = Robolectric.buildActivity(zhgl.class).setup().get().findViewById(R.id.lb1);
        assertTrue(Host.until(10000, () -> lb.getChildCount() == rows));
        return lb;
    }
}

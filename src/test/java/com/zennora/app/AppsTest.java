/*
 * Robolectric tests that drive the home, app list, search, download and app detail screens against
 * a local AppServer that each test starts fresh, checking adapter counts, view colors, toasts and
 * started intents. Activities are built with Robolectric, and Host.until idles the main looper
 * until server-backed loads show up. Host.awaitIntent reads the next activity the app started.
 * up() points main.url at the server and turns member downloads on; login() posts to reg.php and
 * fills zhuye's static token and email. Input is faked: pull() sends a touch drag to a refresh
 * layout, and download() calls a WebView's DownloadListener directly.
 */
package com.zennora.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Host.server() clears zhuye.email and zhuye.token, so every test starts logged out and must call
 * login() before any step that needs an account.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    /**
     * One server per test; down() stops it after each test, so no server outlives the test that
     * started it.
     */
    private AppServer server;
    /**
     * Site root built from main.url by cutting out "api/". For example, a main.url ending in /api/
     * gives the root that the page/, dl/ and img/ URLs below are built on.
     */
    private String base;

    /**
     * main.会员下载开关 is a static field, so it is reset to 开 before every test; appeDownloadRules
     * switches it to 关 partway through.
     */
    @Before public void up() { server = Host.server(); base = main.url.replace("api/", ""); main.会员下载开关 = "开"; }
    @After public void down() { server.stop(); }

    // Banner from frie.php opens Browser1, the app list, the search row opens sousuo.
    @Test public void home() throws Exception {
        // ym[0] is zhuye's first page view; the test uses it without swiping the pager.
        View home = zhuye().ym[0];
        RecyclerView rv = home.findViewById(R.id.v7lb1);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.v1)).getChildAt(0);
        // The list and the banner both fill in asynchronously. rows() counts adapter items rather
        // than laid-out children, so this passes once 10 items have arrived and the banner pager
        // holds a view.
        assertTrue(Host.until(10000, () -> rows(rv) == 10 && banner.getChildCount() > 0));
        // texts() joins every shown text in tree order, so this prefix reads the first row's
        // fields in order, then the start of the second row.
        assertTrue(Host.texts(rv).startsWith("音乐播放器 | 会员 | 本地音乐随身听 | 6.3MB 2024-06-13 | 计算器 | 免费"));
        banner.getChildAt(0).performClick();
        Intent i = Host.awaitIntent();
        assertEquals(Browser1.class.getName(), i.getComponent().getClassName());
        // The banner link is expected under main.url itself (api/ included), unlike the page/ and
        // dl/ links, which use base.
        assertEquals(main.url + "frie_html.php?id=3", i.getStringExtra("lj"));
        // xxbj4 is the search row on the home page.
        home.findViewById(R.id.xxbj4).performClick();
        assertEquals(sousuo.class.getName(), Host.awaitIntent().getComponent().getClassName());
    }

    // Pull up loads page 2, then 到底了 on the empty page; a pull down starts again at page 1.
    @Test public void homePaging() {
        View home = zhuye().ym[0];
        RecyclerView rv = home.findViewById(R.id.v7lb1);
        View refresh = home.findViewById(R.id.v2);
        NestedScrollView scroll = home.findViewById(R.id.qtgd1);
        // getChildCount counts rows that are laid out, so this also checks that the first 10 rows
        // were actually placed in the list.
        assertTrue(Host.until(10000, () -> rv.getChildCount() == 10));
        // The scroll view is moved to its end before each upward pull, because that is the
        // position the load-more pull is made from.
        scroll.scrollTo(0, 100000);
        // dy -240 puts the finger down at y 270 and lifts it at 30, which is an upward pull.
        pull(refresh, -240);
        // Page 2 adds 2 rows: 10 + 2 = 12.
        assertTrue(Host.until(10000, () -> rv.getChildCount() == 12));
        scroll.scrollTo(0, 100000);
        pull(refresh, -240);
        // The third page is empty, so the app shows the 到底了 toast instead of adding rows, and the
        // count stays at 12.
        assertTrue(Host.until(10000, () -> "到底了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(12, rows(rv));
        scroll.scrollTo(0, 0);
        // dy 240 drags down from y 20 to 260 at the top. This reloads page 1 and replaces the
        // rows, so the count drops back to 10.
        pull(refresh, 240);
        assertTrue(Host.until(10000, () -> rv.getChildCount() == 10));
        scroll.scrollTo(0, 100000);
        pull(refresh, -240);
        // After the refresh, paging restarts: the next pull-up loads page 2 again instead of the
        // empty page.
        assertTrue(Host.until(10000, () -> rows(rv) == 12));
    }

    // Each list page also opens alone as a screen, finds its views there and loads its rows.
    @Test public void listPagesOpenAlone() {
        // Every class listed keeps its list under the same id, v7lb1, which is why one loop can
        // check them all.
        for (Class<? extends android.app.Activity> c : new Class[]{home.class, app_1.class, tool.class, wrie_1.class, wrie_2.class, wrie_3.class, wrie_4.class}) {
            RecyclerView rv = Robolectric.buildActivity(c).setup().get().findViewById(R.id.v7lb1);
            // The class name is the assert message, so a failure names the screen that loaded no
            // rows.
            assertTrue(c.getName(), Host.until(10000, () -> rows(rv) > 0));
        }
    }

    // A search lists the matching apps; a new search replaces the rows.
    @Test public void search() {
        sousuo s = Robolectric.buildActivity(sousuo.class).setup().get();
        EditText box = s.findViewById(R.id.bjk1);
        RecyclerView rv = s.findViewById(R.id.v7lb1);
        box.setText("计算");
        s.findViewById(R.id.xxbj4).performClick();
        // A single exact match shows the search result holds just the one calculator row.
        assertTrue(Host.until(10000, () -> Host.texts(rv).equals("计算器 | 免费 | 科学计算和单位换算 | 7.4MB/407浏览")));
        box.setText("播放");
        s.findViewById(R.id.xxbj4).performClick();
        assertTrue(Host.until(10000, () -> Host.texts(rv).startsWith("音乐播放器")));
        // Exactly one row after the second search means the first search's rows were replaced, not
        // appended.
        assertEquals(1, rows(rv));
    }

    // Tab highlight on tab tap and page change, app_1 list opens app_details, app_3..6 load their lanzou pages.
    @Test public void appe() {
        // ym[1] is zhuye's second page; its inner pager hdct1 holds app_1 and the WebView pages.
        View appe = zhuye().ym[1];
        ViewPager sub = appe.findViewById(R.id.hdct1);
        appe.findViewById(R.id.xxbj7).performClick();
        // xxbj7 is the third tab, so the tap selects pager item 2.
        assertEquals(2, sub.getCurrentItem());
        tabs(appe, 2);
        // Moving the pager directly must move the tab highlight too, which tabs() then checks.
        sub.setCurrentItem(4);
        tabs(appe, 4);
        // This takes pager child 0 as page 0, on the assumption that child order matches page
        // order. web() relies on the same assumption.
        RecyclerView rv = sub.getChildAt(0).findViewById(R.id.v7lb1);
        assertTrue(Host.until(10000, () -> rows(rv) == 10 && web(sub, 4).getUrl() != null));
        // WebView pages 1 to 4 each load their own page/lanzouN address.
        for (int n = 1; n <= 4; n++) assertEquals(base + "page/lanzou" + n, shadowOf(web(sub, n)).getLastLoadedUrl());
        rv.getChildAt(1).findViewById(R.id.xxbj1).performClick();
        Intent i = Host.awaitIntent();
        assertEquals(app_details.class.getName(), i.getComponent().getClassName());
        // The second row (index 1) carries appid 4.
        assertEquals("4", i.getStringExtra("appid"));
    }

    // A download in app_3..6 needs a login, then membership when the switch is 开, else goes to the browser.
    @Test public void appeDownloadRules() throws Exception {
        ViewPager sub = zhuye().ym[1].findViewById(R.id.hdct1);
        // Waiting for page 4's URL ensures every WebView page exists and has its listener set
        // before download() runs.
        assertTrue(Host.until(10000, () -> web(sub, 4).getUrl() != null));
        for (int n = 1; n <= 4; n++) {
            download(web(sub, n));
            assertEquals(logon.class.getName(), Host.awaitIntent().getComponent().getClassName());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // login(false) registers an account without membership.
        login(false);
        for (int n = 1; n <= 4; n++) {
            download(web(sub, n));
            assertEquals(Open.class.getName(), Host.awaitIntent().getComponent().getClassName());
            assertEquals("开通会员享不限制下载", ShadowToast.getTextOfLatestToast());
        }
        // With the switch at 关, a logged-in non-member skips the membership check, and the
        // download goes straight to a VIEW intent.
        main.会员下载开关 = "关";
        for (int n = 1; n <= 4; n++) {
            download(web(sub, n));
            Intent i = Host.awaitIntent();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            // download() swaps page/ for dl/ and adds .apk, so page/lanzouN arrives as
            // dl/lanzouN.apk.
            assertEquals(base + "dl/lanzou" + n + ".apk", i.getDataString());
        }
    }

    // A member's download opens the sheet with the file's link; copy and open the link.
    @Test public void downloadSheet() throws Exception {
        ViewPager sub = zhuye().ym[1].findViewById(R.id.hdct1);
        assertTrue(Host.until(10000, () -> web(sub, 4).getUrl() != null));
        login(true);
        Dialog sheet = null;
        // Each call hands in the previous dialog so that sheet() waits for a new one. After the
        // loop, sheet is the one opened from page 4.
        for (int n = 1; n <= 4; n++) sheet = sheet(web(sub, n), sheet, base + "dl/lanzou" + n + ".apk");
        sheet.findViewById(R.id.kp3).performClick();
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The clipboard holds page 4's link, because the copy button sits on the last sheet
        // opened.
        assertEquals(base + "dl/lanzou4.apk", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // The sheet is opened again from page 2 to test the open button with a different link.
        sheet = sheet(web(sub, 2), sheet, base + "dl/lanzou2.apk");
        sheet.findViewById(R.id.kp2).performClick();
        Intent i = Host.awaitIntent();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(base + "dl/lanzou2.apk", i.getDataString());
        assertFalse(sheet.isShowing());
    }

    // Fields, free badge, pictures to Browser1, download opens the link, tx5 opens download.
    @Test public void appDetails() throws Exception {
        login(false);
        app_details d = details("7");
        // Four fields are joined with " | " so that a single assert compares them all.
        assertEquals("大小:10.7MB | 708 | 手机上剪辑短视频 | 立即下载", text(d, R.id.wb2) + " | " + text(d, R.id.wb3) + " | "
                + text(d, R.id.wb5) + " | " + text(d, R.id.wb8));
        // 0xFF5187F4 is the download button color for a free app; the member-only app in
        // appDetailsRules gets 0xFFFF0000.
        assertEquals(0xFF5187F4, ((CardView) d.findViewById(R.id.kp6)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, d.findViewById(R.id.kp5).getVisibility());
        // The three picture views tx3, tx6 and tx7 each open Browser1 on the same img/img.png.
        for (int id : new int[]{R.id.tx3, R.id.tx6, R.id.tx7}) {
            d.findViewById(id).performClick();
            Intent i = Host.awaitIntent();
            assertEquals(Browser1.class.getName(), i.getComponent().getClassName());
            assertEquals(base + "img/img.png", i.getStringExtra("lj"));
        }
        d.findViewById(R.id.kp6).performClick();
        assertEquals(base + "dl/app7.apk", Host.awaitIntent().getDataString());
        // Tapping download opens the link and leaves the latest dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        d.findViewById(R.id.tx5).performClick();
        assertEquals(download.class.getName(), Host.awaitIntent().getComponent().getClassName());
    }

    // Member-only app without img2/img3: badge, no picture cards, logged out goes to logon, a non-member gets msg and Open; an unknown app closes.
    @Test public void appDetailsRules() throws Exception {
        app_details d = details("12");
        assertEquals("会员下载", text(d, R.id.wb8));
        assertEquals(0xFFFF0000, ((CardView) d.findViewById(R.id.kp6)).getCardBackgroundColor().getDefaultColor());
        // kp4 and kp5 are hidden for an app that has no img2 or img3.
        assertEquals(View.GONE, d.findViewById(R.id.kp4).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.kp5).getVisibility());
        d.findViewById(R.id.kp6).performClick();
        assertEquals(logon.class.getName(), Host.awaitIntent().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login(false);
        d.findViewById(R.id.kp6).performClick();
        assertEquals(Open.class.getName(), Host.awaitIntent().getComponent().getClassName());
        assertEquals("会员专享应用，请先开通会员", ShadowToast.getTextOfLatestToast());
        // This is built directly instead of through details(), because an unknown appid finishes
        // the screen, and the xxbj10 wait in details() does not apply to that case.
        app_details gone = Robolectric.buildActivity(app_details.class, new Intent().putExtra("appid", "99")).setup().get();
        assertTrue(Host.until(10000, gone::isFinishing));
        assertEquals("应用不存在", ShadowToast.getTextOfLatestToast());
    }

    // The folder's .apk files listed with MB sizes; a tap opens one in the installer.
    @Test public void localDownloads() throws Exception {
        File dir = new File("/storage/emulated/0/示例应用/"), top = dir;
        while (!top.getParentFile().exists()) top = top.getParentFile();
        // made records whether the test creates the folder tree, so cleanup deletes only what the
        // test added.
        boolean made = !top.exists();
        // mkdirs returns false when the folder already exists, hence the isDirectory fallback.
        assertTrue("cannot create " + dir, dir.mkdirs() || dir.isDirectory());
        File big = new File(dir, "t2game.apk"), small = new File(dir, "t2tool.apk");
        try {
            // setLength gives each file a set size without writing content: 3 × 1048576 + 5 bytes
            // is shown as 3MB, and the 900-byte file as 0MB.
            try (RandomAccessFile f = new RandomAccessFile(big, "rw")) { f.setLength(3 * 1048576 + 5); }
            try (RandomAccessFile f = new RandomAccessFile(small, "rw")) { f.setLength(900); }
            download d = Robolectric.buildActivity(download.class).setup().get();
            RecyclerView rv = d.findViewById(R.id.v7lb1);
            assertTrue(Host.until(5000, () -> Host.texts(rv).startsWith("t2game | 3MB | 打开 | 安装 | t2tool | 0MB")));
            // xxbj3 in the first row installs t2game, which is expected as an ACTION_VIEW intent
            // on the file path with the APK MIME type.
            rv.getChildAt(0).findViewById(R.id.xxbj3).performClick();
            Intent i = Host.awaitIntent();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(big.getPath(), i.getData().getPath());
            assertEquals("application/vnd.android.package-archive", i.getType());
        } finally {
            big.delete();
            small.delete();
            if (made) delete(top);
        }
    }

    /**
     * Deletes depth-first, because a folder can only be deleted once it is empty. listFiles
     * returns null for a plain file, which is then deleted directly.
     */
    private static void delete(File f) {
        File[] in = f.listFiles();
        if (in != null) for (File c : in) delete(c);
        f.delete();
    }

    /**
     * setup() runs create, start and resume, so zhuye's page views exist when the activity is
     * returned.
     */
    private static zhuye zhuye() {
        return Robolectric.buildActivity(zhuye.class).setup().get();
    }

    private static app_details details(String appid) {
        app_details d = Robolectric.buildActivity(app_details.class, new Intent().putExtra("appid", appid)).setup().get();
        // Returns only once xxbj10 is GONE, which the tests treat as the detail data having been
        // shown.
        assertTrue(Host.until(10000, () -> d.findViewById(R.id.xxbj10).getVisibility() == View.GONE));
        return d;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, so the result does not depend on how many rows the RecyclerView has
     * laid out.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static WebView web(ViewPager sub, int page) {
        return sub.getChildAt(page).findViewById(R.id.llq1);
    }

    /**
     * Posts the form to reg.php, parses the JSON reply for token, and stores it in zhuye's static
     * fields, the same fields Host.server() clears.
     */
    private void login(boolean member) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(main.url + "reg.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("email=t2@qq.com&code=pw12".getBytes("UTF-8"));
        zhuye.token = new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("token");
        zhuye.email = "t2@qq.com";
        // makeMember is called with 30 on the server for this email; the app sees membership
        // through its server calls.
        if (member) server.makeMember(zhuye.email, 30);
    }

    /** A download from the page of a file at another address, as a share page's link gives. */
    private static void download(WebView w) {
        // The listener is called directly with the APK MIME type and length 100, so nothing is
        // downloaded. For example, base + page/lanzou2 becomes base + dl/lanzou2.apk.
        shadowOf(w).getDownloadListener().onDownloadStart(w.getUrl().replace("page/", "dl/") + ".apk", "", "", "application/vnd.android.package-archive", 100);
    }

    private static Dialog sheet(WebView w, Dialog old, String link) {
        download(w);
        // Compares against old so that a dialog still showing from the previous call does not pass
        // as the new sheet.
        assertTrue(Host.until(10000, () -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog().isShowing()));
        // down_wb9 is looked up through the activity that holds the WebView, and its text must be
        // the link passed in.
        assertEquals(link, text(zhuyeOf(w), R.id.down_wb9));
        return ShadowDialog.getLatestDialog();
    }

    private static android.app.Activity zhuyeOf(View v) {
        // The cast holds only when the view was created with its Activity as context; otherwise it
        // throws ClassCastException.
        return (android.app.Activity) v.getContext();
    }

    private static void tabs(View appe, int sel) {
        // The kp and wb arrays are paired by index: tab n is card kp[n] with label wb[n].
        int[] kp = {R.id.kp1, R.id.kp2, R.id.kp3, R.id.kp4, R.id.kp5}, wb = {R.id.wb2, R.id.wb3, R.id.wb4, R.id.wb5, R.id.wb6};
        for (int n = 0; n < 5; n++) {
            // The selected tab has a 0xFFFA174E card with white text; every other tab has a white
            // card with black text.
            assertEquals(n == sel ? 0xFFFA174E : 0xFFFFFFFF, ((CardView) appe.findViewById(kp[n])).getCardBackgroundColor().getDefaultColor());
            assertEquals(n == sel ? 0xFFFFFFFF : 0xFF000000, ((TextView) appe.findViewById(wb[n])).getCurrentTextColor());
        }
    }

    private static void pull(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // A downward pull starts near the top (y 20) and an upward pull starts lower (y 270), so
        // both drags stay inside the view.
        int y = dy > 0 ? 20 : 270;
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share time t. DOWN is at y, and MOVE and UP are at y + dy, so for
            // dy 240 the finger goes from 20 to 260.
            MotionEvent e = MotionEvent.obtain(t, t, a, 100, a == MotionEvent.ACTION_DOWN ? y : y + dy, 0);
            v.dispatchTouchEvent(e);
            // recycle returns the event to MotionEvent's pool after it has been dispatched.
            e.recycle();
        }
    }
}

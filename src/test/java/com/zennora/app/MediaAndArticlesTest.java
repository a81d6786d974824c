/*
 * Robolectric tests for zhuye's tool and article pages, the asmr list, the video player, article
 * details and Browser1, each run against a fresh AppServer. Screens are opened through Host.open,
 * and wait() fails the test if a condition does not hold within 15 seconds. next() asserts which
 * activity the app started. reg() logs in by posting to reg.php and storing zhuye's static email
 * and token, and server.makeMember later upgrades that account. The video tests register media
 * info for the wav URL with ShadowMediaPlayer, so the player prepares with a 100000 ms duration
 * without a real file.
 */
package com.zennora.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaAndArticlesTest {
    /**
     * reg() registers this address and makeMember upgrades it, so both must use this one constant.
     */
    private static final String EMAIL = "10001@qq.com";
    private AppServer server;
    private String base;

    @Before
    public void setUp() {
        // Host.server() also clears zhuye.email and zhuye.token, so each test starts logged out.
        server = Host.server();
        base = main.url.replace("api/", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Tool rows: login check, member check for the vip tool, type 1 to asmr, others to Browser1
    @Test
    public void toolRows() throws Exception {
        // ym[2] is zhuye's tool page.
        View page = ((zhuye) open(zhuye.class)).ym[2];
        // Waiting for the 常见问题 row means the tool list has loaded.
        wait(() -> row(page, R.id.xdbj1, "常见问题") != null);
        // tx1 is a badge shown on the member-only tool row and hidden on an ordinary row.
        assertEquals(View.VISIBLE, row(page, R.id.xdbj1, "会员工具箱").findViewById(R.id.tx1).getVisibility());
        assertEquals(View.GONE, row(page, R.id.xdbj1, "使用帮助").findViewById(R.id.tx1).getVisibility());
        row(page, R.id.xdbj1, "助眠白噪音").performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(logon.class);
        reg();
        row(page, R.id.xdbj1, "助眠白噪音").performClick();
        Intent i = next(asmr.class);
        assertEquals(base + "asmr.txt", i.getStringExtra("lj"));
        assertEquals("助眠白噪音", i.getStringExtra("bt"));
        // 使用帮助 needs no login or membership check in this test and goes straight to Browser1.
        row(page, R.id.xdbj1, "使用帮助").performClick();
        assertEquals(base + "page/help", next(Browser1.class).getStringExtra("lj"));
        row(page, R.id.xdbj1, "会员工具箱").performClick();
        next(Open.class);
        assertEquals("请先开通会员！", ShadowToast.getTextOfLatestToast());
        // The account is upgraded on the server without reopening the page, so membership is
        // checked again on each tap.
        server.makeMember(EMAIL, 30);
        row(page, R.id.xdbj1, "会员工具箱").performClick();
        assertEquals(base + "page/vip", next(Browser1.class).getStringExtra("lj"));
    }

    // The asmr text becomes rows under the title; a tap opens video with lj and bt
    @Test
    public void asmrRows() throws Exception {
        Activity a = Host.open(new Intent(app(), asmr.class).putExtra("lj", base + "asmr.txt").putExtra("bt", "助眠白噪音"));
        View root = a.getWindow().getDecorView();
        // 篝火 is the last row, so once it appears, every row is present.
        wait(() -> row(root, R.id.kp1, "篝火") != null);
        // The title from bt comes first, then the rows in the order the asmr text lists them.
        assertEquals("助眠白噪音 | 雨声 | 海浪 | 篝火", Host.texts(root));
        row(root, R.id.kp1, "海浪").performClick();
        Intent i = next(video.class);
        assertEquals(base + "media/asmr.wav", i.getStringExtra("lj"));
        assertEquals("海浪", i.getStringExtra("bt"));
    }

    // Prepared playback, pause/play icon, speed labels, aspect dialog, mirror, full screen, lock
    @Test
    public void videoControls() throws Exception {
        video v = play();
        // The 100000 ms duration from playing() is shown as 00:01:40, since 100 seconds is 1
        // minute 40.
        assertEquals("00:01:40", text(v, R.id.wb2));
        assertEquals("雨声", text(v, R.id.wb19));
        assertEquals(View.GONE, v.findViewById(R.id.tx2).getVisibility());
        click(v, R.id.tx1);
        assertFalse(video.play.isPlaying());
        // icon() reads the resource id the drawable was created from, so the pause and play states
        // can be told apart by their mipmaps.
        assertEquals(R.mipmap.ic_vod_play_normal, icon(v, R.id.tx1));
        click(v, R.id.tx1);
        assertTrue(video.play.isPlaying());
        assertEquals(R.mipmap.ic_vod_pause_normal, icon(v, R.id.tx1));
        click(v, R.id.wb3);
        assertEquals(View.VISIBLE, v.findViewById(R.id.xxbj11).getVisibility());
        // Choosing wb14 both sets the speed label to 1.5X and closes the xxbj11 panel; wb13 sets
        // the label back to 倍速.
        click(v, R.id.wb14);
        assertEquals("1.5X", text(v, R.id.wb3));
        assertEquals(View.GONE, v.findViewById(R.id.xxbj11).getVisibility());
        click(v, R.id.wb13);
        assertEquals("倍速", text(v, R.id.wb3));
        click(v, R.id.wb22);
        Dialog d = ShadowDialog.getLatestDialog();
        // an1 is highlighted when the aspect dialog first opens.
        assertEquals(0xff00b0ff, ((TextView) d.findViewById(R.id.an1)).getCurrentTextColor());
        d.findViewById(R.id.an3).performClick();
        assertFalse(d.isShowing());
        click(v, R.id.wb22);
        // Reopening the dialog highlights an3, so the choice carries over to the next dialog.
        assertEquals(0xff00b0ff, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.an3)).getCurrentTextColor());
        click(v, R.id.tx7);
        // Mirroring flips the first child of video.play horizontally, which shows as scaleX -1.
        assertEquals(-1f, ((ViewGroup) video.play).getChildAt(0).getScaleX(), 0f);
        click(v, R.id.tx10);
        // The first tap on tx10 gives the portrait layout, 220 dp high in pixels (for example, 220
        // at density 1 or 660 at density 3).
        assertEquals(Math.round(220 * v.getResources().getDisplayMetrics().density), v.findViewById(R.id.xdbj1).getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, v.getRequestedOrientation());
        assertEquals(R.mipmap.qp, icon(v, R.id.tx10));
        click(v, R.id.tx10);
        // -1 is MATCH_PARENT, the layout that the second tap on tx10 restores.
        assertEquals(-1, v.findViewById(R.id.xdbj1).getLayoutParams().height);
        assertEquals(R.mipmap.tcqp, icon(v, R.id.tx10));
        View dup = v.findViewById(R.id.dup), bar = v.findViewById(R.id.xxbj13);
        click(v, R.id.tx6);
        assertEquals(R.mipmap.ic_player_lock, icon(v, R.id.tx6));
        tap(dup);
        // This only runs the looper for 700 ms, enough for any delayed show of the bar to happen.
        Host.until(700, () -> false);
        // While the screen is locked, a tap on dup leaves the bar xxbj13 hidden.
        assertEquals(View.GONE, bar.getVisibility());
        click(v, R.id.tx6);
        tap(dup);
        // Once unlocked, the same tap shows both the bar and xxbj1.
        wait(() -> bar.getVisibility() == View.VISIBLE && v.findViewById(R.id.xxbj1).getVisibility() == View.VISIBLE);
    }

    // A drag on the play area seeks by its share of the screen width; back twice exits
    @Test
    public void videoDragAndBack() throws Exception {
        video v = play();
        int quarter = v.getWindowManager().getDefaultDisplay().getWidth() / 4;
        View dup = v.findViewById(R.id.dup);
        // A drag across a quarter of the width maps to 25000 ms, a quarter of the 100000 ms
        // duration.
        long to = video.play.getCurrentPosition() + 25000;
        dup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        dup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + quarter, 50, 0));
        // During the drag, wb6 shows the target time before any seek happens.
        assertEquals(TimeUtils.stringForTime(to), text(v, R.id.wb6));
        dup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + quarter, 50, 0));
        // The seek happens on UP; the player must land within 1000 ms after the target.
        wait(() -> video.play.getCurrentPosition() >= to);
        assertTrue(video.play.getCurrentPosition() < to + 1000);
        assertEquals(View.GONE, v.findViewById(R.id.xxbj4).getVisibility());
        v.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a toast; a second press finishes the screen and stops
        // playback.
        assertEquals("再返回一次即可退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(v.isFinishing());
        v.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(v.isFinishing());
        assertFalse(video.play.isPlaying());
    }

    // Each buffering start spins the loading icon in place of the last spin; closing stops the spin
    @Test
    public void videoBuffering() throws Exception {
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // The listener must be set before playing() creates the player, so that its shadow is
        // captured for invokeInfoListener.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        ActivityController<video> c = playing();
        ObjectAnimator first = c.get().rotation;
        // 701 is MediaPlayer.MEDIA_INFO_BUFFERING_START. It replaces the rotation animator: the
        // old one stops and a new one starts.
        player[0].invokeInfoListener(701, 0);
        assertFalse(first.isStarted());
        ObjectAnimator second = c.get().rotation;
        assertTrue(second.isStarted());
        // Driving the lifecycle through to destroy must stop the current animator.
        c.pause().stop().destroy();
        assertFalse(second.isStarted());
    }

    // Tabs follow the pager; lists by type; load more pages to 到底了; a tap needs login, then opens wrie_details
    @Test
    public void articles() throws Exception {
        // ym[3] is zhuye's article page.
        View page = ((zhuye) open(zhuye.class)).ym[3];
        ViewPager pager = page.findViewById(R.id.hdct1);
        // kp4 is the fourth tab, so the tap selects pager item 3 and moves the highlight to it.
        page.findViewById(R.id.kp4).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(0xFFFA174E, ((CardView) page.findViewById(R.id.kp4)).getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFFFFFF, ((CardView) page.findViewById(R.id.kp1)).getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFFFFFF, ((TextView) page.findViewById(R.id.wb5)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) page.findViewById(R.id.wb2)).getCurrentTextColor());
        // One title from each article type confirms that every list page has loaded.
        wait(() -> row(page, R.id.xxbj2, "代刷服务说明") != null && row(page, R.id.xxbj2, "手机兼职入门") != null
                && row(page, R.id.xxbj2, "春季新品上市") != null && row(page, R.id.xxbj2, "如何找回密码") != null);
        // The row's parent is the item view, whose parent is the RecyclerView that holds it.
        RecyclerView list = (RecyclerView) row(page, R.id.xxbj2, "如何找回密码").getParent().getParent();
        // This type's first page has 5 items, while the 签到领积分 type has 2.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) row(page, R.id.xxbj2, "签到领积分").getParent().getParent()).getAdapter().getItemCount());
        // One pull-up adds a single item (5 to 6); the next pull finds nothing and shows 到底了.
        more(list);
        wait(() -> list.getAdapter().getItemCount() == 6);
        more(list);
        wait(() -> "到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, list.getAdapter().getItemCount());
        row(page, R.id.xxbj2, "如何切换账号").performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(logon.class);
        reg();
        row(page, R.id.xxbj2, "如何切换账号").performClick();
        // The article tapped has id 6, which is passed as the id extra.
        assertEquals("6", next(wrie_details.class).getStringExtra("id"));
    }

    // A failed reply shows msg and closes; name, time and rich text shown; link and each picture's tap open Browser1
    @Test
    public void articleDetails() throws Exception {
        Activity d = Host.open(new Intent(app(), wrie_details.class).putExtra("id", "1"));
        // Without a login, the detail screen gets a failed reply, shows its msg as a toast and
        // finishes.
        wait(d::isFinishing);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        reg();
        Activity a = Host.open(new Intent(app(), wrie_details.class).putExtra("id", "1"));
        wait(() -> "新手必看：如何注册".equals(text(a, R.id.wb1)));
        assertEquals("2024-06-19", text(a, R.id.wb2));
        // xxbj2 is GONE once the article has loaded.
        assertEquals(View.GONE, a.findViewById(R.id.xxbj2).getVisibility());
        TextView rich = a.findViewById(R.id.v1);
        Spanned s = (Spanned) rich.getText();
        String t = s.toString();
        assertTrue(t, t.startsWith("新手必看：如何注册") && t.contains("查看帮助"));
        // The clickable span on the link text opens Browser1 on page/help.
        s.getSpans(t.indexOf("查看帮助"), t.indexOf("查看帮助") + 1, ClickableSpan.class)[0].onClick(rich);
        assertEquals(base + "page/help", next(Browser1.class).getStringExtra("lj"));
        s.getSpans(t.indexOf('\uFFFC'), t.indexOf('\uFFFC') + 1, ClickableSpan.class)[0].onClick(rich);
        assertEquals(base + "img/img.png", next(Browser1.class).getStringExtra("lj"));
        s.getSpans(t.lastIndexOf('\uFFFC'), t.lastIndexOf('\uFFFC') + 1, ClickableSpan.class)[0].onClick(rich);
        assertEquals(base + "img/icon.png", next(Browser1.class).getStringExtra("lj"));
    }

    // Browser1 loads lj; menu copy, refresh, open; back steps through pages then closes; non-http goes out
    @Test
    public void browser() throws Exception {
        String url = base + "page/help", other = base + "page/faq";
        Browser1 b = (Browser1) Host.open(new Intent(app(), Browser1.class).putExtra("lj", url));
        WebView w = b.findViewById(R.id.llq1);
        Toolbar bar = b.findViewById(R.id.gjlbj1);
        // The lj extra is loaded at once, and the toolbar title starts as 浏览器.
        assertEquals(url, shadowOf(w).getLastLoadedUrl());
        assertEquals("浏览器", bar.getTitle());
        bar.getMenu().performIdentifierAction(R.id.复制, 0);
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertEquals(url, app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        bar.getMenu().performIdentifierAction(R.id.刷新, 0);
        // 刷新 reloads the WebView exactly once.
        assertEquals(1, shadowOf(w).getReloadInvocations());
        bar.getMenu().performIdentifierAction(R.id.打开, 0);
        Intent i = Host.awaitIntent();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
        WebViewClient c = shadowOf(w).getWebViewClient();
        // When a page starts loading, the client switches the title to 加载中.
        c.onPageStarted(w, other, null);
        assertEquals("加载中", bar.getTitle());
        // An http page returns false so that the WebView loads it itself. A non-http scheme
        // returns true and is sent out as a BROWSABLE VIEW intent.
        assertFalse(c.shouldOverrideUrlLoading(w, other));
        assertTrue(c.shouldOverrideUrlLoading(w, "weixin://dl/chat"));
        i = Host.awaitIntent();
        assertEquals("weixin://dl/chat", i.getDataString());
        assertTrue(i.hasCategory(Intent.CATEGORY_BROWSABLE));
        // Two history entries let the first back press go back to url.
        shadowOf(w).pushEntryToHistory(url);
        shadowOf(w).pushEntryToHistory(other);
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(url, w.getUrl());
        assertFalse(b.isFinishing());
        // With no history left, back finishes Browser1.
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity open(Class<?> c) throws Exception {
        return Host.open(new Intent(app(), c));
    }

    private static void wait(BooleanSupplier c) {
        // Unlike Host.until, this fails the test with the message timed out instead of returning
        // false.
        assertTrue("timed out", Host.until(15000, c));
    }

    private static Intent next(Class<?> c) {
        Intent i = Host.awaitIntent();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void reg() throws Exception {
        HttpURLConnection h = (HttpURLConnection) new URL(main.url + "reg.php").openConnection();
        h.setDoOutput(true);
        h.getOutputStream().write(("email=" + EMAIL + "&code=123456").getBytes(StandardCharsets.UTF_8));
        zhuye.email = EMAIL;
        // The form is posted with EMAIL; the JSON reply's token is what the app sends as the
        // login.
        zhuye.token = new JSONObject(new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("token");
    }

    private video play() throws Exception {
        return playing().get();
    }

    /**
     * Returns the controller, not the activity, so that videoBuffering can drive the lifecycle to
     * destroy.
     */
    private ActivityController<video> playing() {
        String url = base + "media/asmr.wav";
        // The media info must be registered before the activity is built, so the player finds a
        // 100000 ms duration with zero preparation delay when it prepares this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100000, 0));
        ActivityController<video> c = Robolectric.buildActivity(video.class, new Intent(app(), video.class).putExtra("lj", url).putExtra("bt", "雨声")).setup();
        // play() and the video tests rely on playback having already started when this returns.
        wait(() -> video.play.isPlaying());
        return c;
    }

    private static View row(View root, int id, String text) {
        // The root is checked before its children, so the outermost view with the id whose shown
        // text contains text is returned.
        if (root.getId() == id && Host.texts(root).contains(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), id, text);
                if (r != null) return r;
            }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static int icon(Activity a, int id) {
        // Looks up the resource id that this ImageView's drawable was created from, through its
        // shadow.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(View v) {
        // DOWN and UP at the same point with no move are read as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    private static void more(RecyclerView list) {
        // Scrolls to the last item, then idles for 300 ms so the scroll settles before the pull.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.until(300, () -> false);
        // The list's parent is taken to be its refresh layout, which is the view that receives the
        // pull.
        View refresh = (View) list.getParent();
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // The finger moves from y 300 up to 100, an upward pull of 200 px.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
    }
}

// Replacement for the helper class com.qt.box.tool, a small working replacement written from this
// app's callers. It has no Context parameter, so it acts on the current activity (i.app.iActivity.top()).
package com.qt.box;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import i.app.iActivity;

public class tool {
    public tool() {}

    /** The current activity; off the main thread it waits for the main thread, so an activity still starting is found. */
    private static Activity activity() throws Exception {
        Activity a = iActivity.top();
        if (a != null || Looper.myLooper() == Looper.getMainLooper()) return a;
        FutureTask<Activity> f = new FutureTask<Activity>(new Callable<Activity>() {
            public Activity call() { return iActivity.top(); }
        });
        new Handler(Looper.getMainLooper()).post(f);
        return f.get();
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String 获取软件版本号() {
        try {
            Activity a = activity();
            return a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Opens QQ's join-group page for the group number. */
    public static void QQ加群(String group) {
        Activity a = iActivity.top();
        if (a == null) return;
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + group + "&card_type=group&source=qrcode")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(a, "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the share sheet with the text. */
    public static void 分享文本(String text) {
        Activity a = iActivity.top();
        if (a == null) return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        a.startActivity(Intent.createChooser(send, "分享到"));
    }
}

// Replacement for the iApp runtime's xt (system bars, time, clipboard, other apps), written from its callers in this app.
package i.runlibrary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class xt {
	private final Activity a;

	public xt(Activity a) {
		this.a = a;
	}

	public pm pm() {
		return new pm(a);
	}

	/** The window's status bar and orientation. */
	public static class pm {
		/** Status bar height in px. */
		public final int ztl;
		private final Activity a;

		pm(Activity a) {
			this.a = a;
			int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
			ztl = id > 0 ? a.getResources().getDimensionPixelSize(id) : 0;
		}

		/**
		 * Status bar color ("#RRGGBB" or "#AARRGGBB"); mode 1 gives dark icons, 0 light ones. A
		 * see-through color lets the layout run under the bar.
		 */
		public void ztl(String color, int mode) {
			int c = Color.parseColor(color);
			Window w = a.getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(c);
			int f = Color.alpha(c) < 255 ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
			if (mode == 1 && Build.VERSION.SDK_INT >= 23) f |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			w.getDecorView().setSystemUiVisibility(f);
		}

		/** Shows or hides the status bar. */
		public void ztl(boolean show) {
			if (show) a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			else a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		/** Landscape (true) or portrait (false). */
		public void hsp(boolean landscape) {
			a.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/** The current time: 1 year "yyyy", 2 date "yyyy-MM-dd", 3 "yyyy-MM-dd HH:mm:ss", 4 (or other) ms since 1970. */
	public String sj(int n) {
		String f = n == 1 ? "yyyy" : n == 2 ? "yyyy-MM-dd" : n == 3 ? "yyyy-MM-dd HH:mm:ss" : null;
		return f == null ? String.valueOf(System.currentTimeMillis()) : new SimpleDateFormat(f).format(new Date());
	}

	/** Puts the text on the clipboard. */
	public void jqbxr(Object text) {
		ClipboardManager m = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		m.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : String.valueOf(text)));
	}

	/** Starts the app with that package; nothing when it is not installed. */
	public void dkyy(String pkg) {
		Intent i = a.getPackageManager().getLaunchIntentForPackage(pkg);
		if (i != null) a.startActivity(i);
	}
}

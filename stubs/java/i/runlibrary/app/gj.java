// Replacement for the iApp runtime's gj (threads, toasts, logging, starting activities, animation), written from its callers in this app.
package i.runlibrary.app;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import i.runlibrary.app.v.kj;

public class gj {
	private final Activity a;

	public gj(Activity a) {
		this.a = a;
	}

	/** Starts the thread. */
	public void xc(Thread t) {
		t.start();
	}

	/** Runs r later on the main thread. */
	public void jmxc(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** Runs r now on the main thread, or posts it there from another thread. */
	private static void ui(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) r.run();
		else new Handler(Looper.getMainLooper()).post(r);
	}

	public void ts(final Object text) {
		ui(() -> Toast.makeText(a, String.valueOf(text), Toast.LENGTH_SHORT).show());
	}

	public void sc(Object text) {
		Log.i("gj", String.valueOf(text));
	}

	public void tz(Object page) {
		tz(page, null, null);
	}

	/** Starts an activity of this app, given as a Class or a simple class name, with string extras. */
	public void tz(Object page, String[] keys, Object[] values) {
		final Intent i = page instanceof Class ? new Intent(a, (Class<?>) page)
				: new Intent().setClassName(a, a.getPackageName() + "." + page);
		for (int n = 0; keys != null && n < keys.length; n++) {
			Object v = values != null && n < values.length ? values[n] : null;
			i.putExtra(keys[n], v == null ? null : String.valueOf(v));
		}
		ui(() -> a.startActivity(i));
	}

	/** Finishes the activity. */
	public void gb() {
		ui(a::finish);
	}

	/** Sleeps ms milliseconds. */
	public void zt(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public dh dh() {
		return new dh();
	}

	public static class dh {
		/** Animates property of the wrapped view through the values. */
		public Animatorx dl(kj<?> view, String property, int[] values) {
			float[] f = new float[values.length];
			for (int n = 0; n < f.length; n++) f[n] = values[n];
			return new Animatorx(ObjectAnimator.ofFloat(view.v, property, f));
		}
	}

	public static class Animatorx {
		public final ObjectAnimator animator;

		Animatorx(ObjectAnimator animator) {
			this.animator = animator;
		}

		/** Duration in ms. */
		public void cxsc(long ms) {
			animator.setDuration(ms);
		}

		public void ks() {
			animator.start();
		}
	}
}

// Replacement for the iApp runtime's common view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Wraps one view: st is the typed view, v the same view. */
public class kj<T extends View> {
	public final T st;
	public final View v;
	public final sj sj;

	@SuppressWarnings("unchecked")
	public kj(View view) {
		v = view;
		st = (T) view;
		sj = new sj(view);
	}

	/** Events of the view. */
	public static class sj {
		private final View v;

		sj(View v) {
			this.v = v;
		}

		public void dj(View.OnClickListener l) {
			v.setOnClickListener(l);
		}
	}

	/** Visibility: a View constant, or "visible", "invisible", "gone". */
	public void kjd(Object k) {
		String s = String.valueOf(k);
		v.setVisibility(k instanceof Integer ? (Integer) k
				: "gone".equals(s) ? View.GONE : "invisible".equals(s) ? View.INVISIBLE : View.VISIBLE);
	}

	/** Height: px as a number (-1 fill, -2 wrap), or text "NNdp" / "NNpx". */
	public void g(Object h) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		p.height = px(h);
		v.setLayoutParams(p);
	}

	private int px(Object h) {
		if (h instanceof Number) return ((Number) h).intValue();
		String s = String.valueOf(h).trim();
		if (s.endsWith("dp")) return Math.round(Float.parseFloat(s.substring(0, s.length() - 2)) * v.getResources().getDisplayMetrics().density);
		return Math.round(Float.parseFloat(s.endsWith("px") ? s.substring(0, s.length() - 2) : s));
	}

	/** Background drawable resource. */
	public void bj(int res) {
		v.setBackgroundResource(res);
	}

	/** The parent view. */
	public View fkj() {
		return (View) v.getParent();
	}

	/** Touch ripple color. */
	public void bwxgys(String color) {
		RippleDrawable r = new RippleDrawable(ColorStateList.valueOf(ys(color)), null, new ColorDrawable(Color.WHITE));
		if (v instanceof FrameLayout) ((FrameLayout) v).setForeground(r);
		else v.setForeground(r);
	}

	static int ys(String color) {
		return Color.parseColor(color);
	}

	/** The activity a view was made in. */
	static Activity host(View v) {
		Context c = v.getContext();
		while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
		return (Activity) c;
	}
}

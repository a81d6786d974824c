// Replacement for the iApp runtime's toolbar wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/** The toolbar carries the activity's options menu: onCreateOptionsMenu fills it, onOptionsItemSelected gets its clicks. */
public class gjlbj extends kj<Toolbar> {
	private boolean enabled = true;

	public gjlbj(View view) {
		super(view);
		final Activity a = host(view);
		if (st.getMenu().size() == 0) {
			a.onCreateOptionsMenu(st.getMenu());
			st.setOnMenuItemClickListener(a::onOptionsItemSelected);
		}
	}

	/** Title. */
	public void bt(Object title) {
		st.setTitle(title == null ? "" : String.valueOf(title));
	}

	/** Title color. */
	public void btys(String color) {
		st.setTitleTextColor(ys(color));
	}

	/** The left (navigation) button. */
	public gjl gjl() {
		return new gjl();
	}

	public class gjl {
		/** Shows or hides the button. */
		public void zanxs(boolean show) {
			zanxjt(show);
		}

		/** Shows the back arrow on the button, or removes it. */
		public void zanxjt(boolean arrow) {
			int id = v.getResources().getIdentifier("abc_ic_ab_back_material", "drawable", v.getContext().getPackageName());
			if (!arrow) st.setNavigationIcon(null);
			else if (id != 0) st.setNavigationIcon(id);
		}

		/** Whether a tap on the button reaches the listener. */
		public void zanky(boolean on) {
			enabled = on;
		}

		public void zanjtsj(final View.OnClickListener l) {
			st.setNavigationOnClickListener(b -> {
				if (enabled) l.onClick(b);
			});
		}
	}
}

// Replacement for the iApp runtime's sj (start extras, unit change, list-row values), written from its callers in this app.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import i.runlibrary.app.v.lbsj;

import java.util.Map;

public class sj {
	private final Activity a;

	public sj(Activity a) {
		this.a = a;
	}

	/** The extra the activity was started with, as text, or null when absent. */
	public String hqtz(String key) {
		Intent i = a.getIntent();
		Object o = i == null || i.getExtras() == null ? null : i.getExtras().get(key);
		return o == null ? null : String.valueOf(o);
	}

	public zh zh(Object number) {
		return new zh(a, number);
	}

	public static class zh {
		private final float n, density;

		zh(Activity a, Object number) {
			n = Float.parseFloat(String.valueOf(number));
			density = a.getResources().getDisplayMetrics().density;
		}

		/** The number taken as px, in dp. */
		public int pxzdp() {
			return Math.round(n / density);
		}
	}

	/** The list row that holds view (see lbsj). */
	public static lb lb(View view) {
		return new lb(view);
	}

	public static class lb {
		private final Map<Integer, Object> row;

		lb(View view) {
			row = lbsj.row(view);
		}

		/** The value bound to id in the row (negative ids are hidden values), or null. */
		public Object lbcfsj(int id) {
			return row == null ? null : row.get(id);
		}
	}
}

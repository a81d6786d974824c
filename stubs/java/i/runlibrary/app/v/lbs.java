// Replacement for the iApp runtime's list view wrapper and its adapter, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class lbs extends kj<ListView> {
	public lbs(View view) {
		super(view);
	}

	/** Gives the list a new adapter of rows made from layout and rowClass (see lbsj). */
	public UserAdapter lbspq(Class<?> rowClass, int layout) {
		UserAdapter u = new UserAdapter(new lbsj(host(v), rowClass, layout));
		st.setAdapter(u);
		return u;
	}

	public static class UserAdapter extends BaseAdapter {
		private final lbsj rows;

		UserAdapter(lbsj rows) {
			this.rows = rows;
		}

		/** Queues a row: values[i] goes to the view with ids[i]; negative ids are hidden values. */
		public void j(int[] ids, Object[] values) {
			rows.j(ids, values);
		}

		/** Shows the queued rows. */
		public void sx() {
			rows.sx();
			notifyDataSetChanged();
		}

		/** Removes every row. */
		public void sc() {
			rows.sc();
			notifyDataSetChanged();
		}

		public int getCount() {
			return rows.shown.size();
		}

		public Object getItem(int i) {
			return rows.shown.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View old, ViewGroup parent) {
			View row = old != null ? old : rows.make(parent);
			rows.bind(row, i);
			return row;
		}
	}
}

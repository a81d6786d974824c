// Replacement for the iApp runtime's recycler view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class v7lb extends kj<RecyclerView> {
	public v7lb(View view) {
		super(view);
	}

	/** Gives the list a new adapter of rows made from layout and rowClass (see lbsj); a vertical list unless a layout manager is set. */
	public UserAdapter v7lbspq(Class<?> rowClass, int layout) {
		UserAdapter u = new UserAdapter(new lbsj(host(v), rowClass, layout));
		if (st.getLayoutManager() == null) st.setLayoutManager(new LinearLayoutManager(v.getContext()));
		st.setAdapter(u);
		return u;
	}

	public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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

		public int getItemCount() {
			return rows.shown.size();
		}

		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
			return new RecyclerView.ViewHolder(rows.make(parent)) {
			};
		}

		public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
			rows.bind(h.itemView, position);
		}
	}
}

// Replacement for the iApp runtime's list-row binding (shared by the v7lb and lbs adapters), written from its callers in this app.
package i.runlibrary.app.v;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import i.app.iActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a list. j (any thread) queues a row, sx (main thread) shows the queued rows, sc
 * clears. Binding a row puts each value into the view with that id (text, or an image resource
 * id or address), keeps every value on the row view for sj.lb(..).lbcfsj, then makes an object
 * of the row class acting on the activity and wires it through _$_viewAutomaticSettingEvent.
 */
public class lbsj {
	final Activity a;
	final Class<?> rowClass;
	final int layout;
	final List<Row> shown = new ArrayList<Row>();
	private final List<Row> queued = new ArrayList<Row>();

	static final class Row extends LinkedHashMap<Integer, Object> {
	}

	lbsj(Activity a, Class<?> rowClass, int layout) {
		this.a = a;
		this.rowClass = rowClass;
		this.layout = layout;
	}

	synchronized void j(int[] ids, Object[] values) {
		Row r = new Row();
		for (int i = 0; i < ids.length; i++) r.put(ids[i], values != null && i < values.length ? values[i] : null);
		queued.add(r);
	}

	synchronized void sx() {
		shown.addAll(queued);
		queued.clear();
	}

	synchronized void sc() {
		shown.clear();
		queued.clear();
	}

	View make(ViewGroup parent) {
		return a.getLayoutInflater().inflate(layout, parent, false);
	}

	void bind(View row, int position) {
		Row r = shown.get(position);
		row.setTag(r);
		for (Map.Entry<Integer, Object> e : r.entrySet()) {
			if (e.getKey() < 0) continue;
			View x = row.findViewById(e.getKey());
			Object o = e.getValue();
			if (x instanceof ImageView) tx.show((ImageView) x, o);
			else if (x instanceof TextView) ((TextView) x).setText(o == null ? "" : String.valueOf(o));
		}
		iActivity.attach(rowClass, a, row);
	}

	/** The values of the list row that holds view, or null. */
	public static Map<Integer, Object> row(View view) {
		for (Object v = view; v instanceof View; v = ((View) v).getParent())
			if (((View) v).getTag() instanceof Row) return (Row) ((View) v).getTag();
		return null;
	}
}

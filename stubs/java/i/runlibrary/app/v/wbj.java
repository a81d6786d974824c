// Replacement for the iApp runtime's common text view wrapper (wb, bjk, an), written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.TextView;

public class wbj<T extends TextView> extends kj<T> {
	public wbj(View view) {
		super(view);
	}

	public String zf() {
		return st.getText().toString();
	}

	/** Sets the text (null as ""). */
	public void zf(Object text) {
		st.setText(text == null ? "" : String.valueOf(text));
	}

	/** Text color. */
	public void zfys(String color) {
		st.setTextColor(ys(color));
	}
}

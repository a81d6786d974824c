// Replacement for the iApp runtime's card view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.support.v7.widget.CardView;
import android.view.View;

public class kp extends kj<CardView> {
	public kp(View view) {
		super(view);
	}

	/** Card background color. */
	public void kpbjys(String color) {
		st.setCardBackgroundColor(ys(color));
	}
}

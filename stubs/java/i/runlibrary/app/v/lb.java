// Replacement for the iApp runtime's list view wrapper that st.lb gives, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;

/** A list view wrapper; lbspq and its lbs.UserAdapter come from lbs. */
public class lb extends lbs {
	public lb(View view) {
		super(view);
	}
}

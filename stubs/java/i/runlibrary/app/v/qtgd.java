// Replacement for the iApp runtime's scroll view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

public class qtgd extends kj<NestedScrollView> {
	public qtgd(View view) {
		super(view);
	}
}

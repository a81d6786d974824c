// Replacement for the iApp runtime's linear layout wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.widget.LinearLayout;
import android.view.View;

public class xxbj extends kj<LinearLayout> {
	public xxbj(View view) {
		super(view);
	}
}

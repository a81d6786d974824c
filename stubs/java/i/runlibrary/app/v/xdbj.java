// Replacement for the iApp runtime's relative layout wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.widget.RelativeLayout;
import android.view.View;

public class xdbj extends kj<RelativeLayout> {
	public xdbj(View view) {
		super(view);
	}
}

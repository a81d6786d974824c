// Replacement for the iApp runtime's progress bar wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.widget.ProgressBar;
import android.view.View;

public class jdt extends kj<ProgressBar> {
	public jdt(View view) {
		super(view);
	}
}

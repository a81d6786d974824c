// Replacement for the iApp runtime's seek bar wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.widget.SeekBar;
import android.view.View;

public class tdt extends kj<SeekBar> {
	public tdt(View view) {
		super(view);
	}
}

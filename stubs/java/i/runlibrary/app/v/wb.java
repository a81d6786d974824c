// Replacement for the iApp runtime's text view wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.TextView;

public class wb extends wbj<TextView> {
	public wb(View view) {
		super(view);
	}
}

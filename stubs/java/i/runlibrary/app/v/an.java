// Replacement for the iApp runtime's button wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.Button;

public class an extends wbj<Button> {
	public an(View view) {
		super(view);
	}
}

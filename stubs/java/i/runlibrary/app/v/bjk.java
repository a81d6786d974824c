// Replacement for the iApp runtime's edit box wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.EditText;

public class bjk extends wbj<EditText> {
	public bjk(View view) {
		super(view);
	}
}

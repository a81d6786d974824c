// Replacement for the iApp runtime's pull-to-refresh wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

public class xlsxkj extends kj<SwipeRefreshLayout> {
	public xlsxkj(View view) {
		super(view);
	}

	/** Shows or stops the refresh indicator. */
	public void kg(boolean refreshing) {
		st.setRefreshing(refreshing);
	}
}

// Replacement for the iApp runtime's AppInfo, written from its callers in this app.
package i.runlibrary.app;

import android.app.Activity;

/** Names the activity that an iClass made with it acts on. */
public class AppInfo {
	public final Activity activity;

	public AppInfo(Activity activity) {
		this.activity = activity;
	}
}

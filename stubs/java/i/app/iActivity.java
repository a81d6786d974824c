// Replacement for the iApp runtime's activity base class, written from its callers in this app.
package i.app;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

import java.util.ArrayList;

/**
 * An Activity with the helpers gj, st, zf, wl, wj, xt, sj. A page or list-row object made by
 * {@link #attach} is never started: its helpers and the Activity calls below act on the host.
 */
public class iActivity extends Activity {
	public gj gj;
	public st st;
	public zf zf = new zf();
	public wl wl;
	public wj wj;
	public xt xt;
	public sj sj;
	public AppInfo _APPINFO;
	private Activity host;
	private static final ArrayList<Activity> resumed = new ArrayList<Activity>();

	public iActivity() {
		use(this);
	}

	private void use(Activity a) {
		gj = new gj(a);
		st = new st(a);
		wl = new wl(a);
		wj = new wj(a);
		xt = new xt(a);
		sj = new sj(a);
		_APPINFO = new AppInfo(a);
	}

	/** Makes an object of c that acts on host, and wires it to view (a page or a list row). */
	public static iActivity attach(Class<?> c, Activity host, View view) {
		iActivity o;
		try {
			o = (iActivity) c.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		o.host = host;
		o.attachBaseContext(host);
		o.use(host);
		o._$_viewAutomaticSettingEvent(host, view);
		return o;
	}

	/** The current foreground activity: the last resumed one that is not finishing, or null. */
	public static Activity top() {
		synchronized (resumed) {
			for (int i = resumed.size() - 1; i >= 0; i--)
				if (!resumed.get(i).isFinishing()) return resumed.get(i);
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		synchronized (resumed) {
			resumed.remove(this);
			resumed.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		synchronized (resumed) {
			resumed.remove(this);
		}
		super.onDestroy();
	}

	/** Looks id up in view when it is not null, else in the activity. */
	public View findViewById(Activity activity, View view, int id) {
		return view != null ? view.findViewById(id) : activity.findViewById(id);
	}

	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		__layoutIsLoaded(activity, view);
	}

	public void __layoutIsLoaded(Activity activity, View view) {
	}

	@Override
	public <T extends View> T findViewById(int id) {
		return host != null ? host.<T>findViewById(id) : super.<T>findViewById(id);
	}

	@Override
	public void startActivity(Intent intent) {
		if (host != null) host.startActivity(intent);
		else super.startActivity(intent);
	}

	@Override
	public LayoutInflater getLayoutInflater() {
		return host != null ? host.getLayoutInflater() : super.getLayoutInflater();
	}

	@Override
	public Window getWindow() {
		return host != null ? host.getWindow() : super.getWindow();
	}

	@Override
	public Object getSystemService(String name) {
		return host != null ? host.getSystemService(name) : super.getSystemService(name);
	}
}

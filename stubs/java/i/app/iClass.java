// Replacement for the iApp runtime's plain class base, written from its callers in this app.
package i.app;

import android.app.Activity;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

/** A class with the same helpers as iActivity, acting on the activity its AppInfo names. */
public class iClass {
	public gj gj;
	public st st;
	public zf zf = new zf();
	public wl wl;
	public wj wj;
	public xt xt;
	public sj sj;
	public AppInfo _APPINFO;

	public iClass(AppInfo info) {
		Activity a = info.activity;
		_APPINFO = info;
		gj = new gj(a);
		st = new st(a);
		wl = new wl(a);
		wj = new wj(a);
		xt = new xt(a);
		sj = new sj(a);
	}
}

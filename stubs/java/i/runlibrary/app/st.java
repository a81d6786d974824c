// Replacement for the iApp runtime's st (typed view lookups and dialogs), written from its callers in this app.
package i.runlibrary.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import i.runlibrary.app.v.an;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.lb;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.qtgd;
import i.runlibrary.app.v.tdt;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xlsxkj;
import i.runlibrary.app.v.xxbj;

/** Each lookup finds id in the given view, or in the activity when the view is null. */
public class st {
	private final Activity a;

	public st(Activity a) {
		this.a = a;
	}

	private View f(View in, int id) {
		return in != null ? in.findViewById(id) : a.findViewById(id);
	}

	public wb wb(int id) { return wb(null, id); }
	public wb wb(View in, int id) { return new wb(f(in, id)); }
	public bjk bjk(int id) { return bjk(null, id); }
	public bjk bjk(View in, int id) { return new bjk(f(in, id)); }
	public an an(int id) { return an(null, id); }
	public an an(View in, int id) { return new an(f(in, id)); }
	public tx tx(int id) { return tx(null, id); }
	public tx tx(View in, int id) { return new tx(f(in, id)); }
	public kp kp(int id) { return kp(null, id); }
	public kp kp(View in, int id) { return new kp(f(in, id)); }
	public xxbj xxbj(int id) { return xxbj(null, id); }
	public xxbj xxbj(View in, int id) { return new xxbj(f(in, id)); }
	public xxbj xxbj(View view) { return new xxbj(view); }
	public xdbj xdbj(int id) { return xdbj(null, id); }
	public xdbj xdbj(View in, int id) { return new xdbj(f(in, id)); }
	public hdct hdct(int id) { return hdct(null, id); }
	public hdct hdct(View in, int id) { return new hdct(f(in, id)); }
	public v7lb v7lb(int id) { return v7lb(null, id); }
	public v7lb v7lb(View in, int id) { return new v7lb(f(in, id)); }
	public lb lb(int id) { return lb(null, id); }
	public lb lb(View in, int id) { return new lb(f(in, id)); }
	public qtgd qtgd(int id) { return qtgd(null, id); }
	public qtgd qtgd(View in, int id) { return new qtgd(f(in, id)); }
	public llq llq(int id) { return llq(null, id); }
	public llq llq(View in, int id) { return new llq(f(in, id)); }
	public jdt jdt(int id) { return jdt(null, id); }
	public jdt jdt(View in, int id) { return new jdt(f(in, id)); }
	public xlsxkj xlsxkj(int id) { return xlsxkj(null, id); }
	public xlsxkj xlsxkj(View in, int id) { return new xlsxkj(f(in, id)); }
	public gjlbj gjlbj(int id) { return gjlbj(null, id); }
	public gjlbj gjlbj(View in, int id) { return new gjlbj(f(in, id)); }
	public tdt tdt(int id) { return tdt(null, id); }
	public tdt tdt(View in, int id) { return new tdt(f(in, id)); }

	/** Shows a dialog holding view; icon is a drawable id or null. */
	public AlertDialog tc(Object icon, View view) {
		return show(icon, view, null, null, null, null, null, null);
	}

	public AlertDialog tc(Object icon, Object title, Object message, String button, DialogInterface.OnClickListener l) {
		return show(icon, null, title, message, button, null, l, null);
	}

	public AlertDialog tc(Object icon, Object title, Object message, String yes, String no,
			DialogInterface.OnClickListener yesL, DialogInterface.OnClickListener noL) {
		return show(icon, null, title, message, yes, no, yesL, noL);
	}

	/** Shows the dialog and returns it; as with any dialog, only on the main thread. */
	private AlertDialog show(Object icon, View view, Object title, Object message, String yes,
			String no, DialogInterface.OnClickListener yesL, DialogInterface.OnClickListener noL) {
		AlertDialog.Builder b = new AlertDialog.Builder(a);
		if (icon instanceof Integer) b.setIcon((Integer) icon);
		if (view != null) b.setView(view);
		if (title != null) b.setTitle(String.valueOf(title));
		if (message != null) b.setMessage(String.valueOf(message));
		if (yes != null) b.setPositiveButton(yes, yesL);
		if (no != null) b.setNegativeButton(no, noL);
		return b.show();
	}
}

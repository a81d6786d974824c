// Replacement for the iApp runtime's wj (files), written from its callers in this app.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** File helpers; a path starting with "%" is under external storage. Texts are UTF-8. */
public class wj {
	private final Activity a;

	public wj(Activity a) {
		this.a = a;
	}

	public static File file(String path) {
		return path.startsWith("%") ? new File(Environment.getExternalStorageDirectory(), path.substring(1)) : new File(path);
	}

	public boolean cz(String path) {
		return file(path).exists();
	}

	/** The file's text, or "" when it cannot be read. */
	public String dqwb(String path) {
		try {
			InputStream in = new FileInputStream(file(path));
			try {
				return new String(wl.read(in), "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return "";
		}
	}

	/** Writes the text (null as ""), making missing folders; false on failure. */
	public boolean xrwb(String path, Object text) {
		File f = file(path);
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		try {
			FileOutputStream o = new FileOutputStream(f);
			try {
				o.write((text == null ? "" : String.valueOf(text)).getBytes("UTF-8"));
			} finally {
				o.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public boolean sc(String path) {
		return file(path).delete();
	}

	/** Paths (folder + name) of the folder's entries, sorted; with all true, also those inside subfolders. */
	public String[] lb(String folder, boolean all) {
		ArrayList<String> out = new ArrayList<String>();
		list(folder, all, out);
		return out.toArray(new String[0]);
	}

	private static void list(String folder, boolean all, ArrayList<String> out) {
		String[] names = file(folder).list();
		if (names == null) return;
		Arrays.sort(names);
		String dir = folder.endsWith("/") ? folder : folder + "/";
		for (String n : names) {
			out.add(dir + n);
			if (all && file(dir + n).isDirectory()) list(dir + n, true, out);
		}
	}

	/** Size in bytes (0 when missing). */
	public long dx(String path) {
		return file(path).length();
	}

	/** Opens the file in a viewer app; an .apk goes to the installer. */
	public void dk(String path) {
		File f = file(path);
		String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
		String type = "apk".equals(ext) ? "application/vnd.android.package-archive" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		// file:// addresses are refused by default since Android 7; this app has no FileProvider.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), type == null ? "*/*" : type);
		a.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
	}
}

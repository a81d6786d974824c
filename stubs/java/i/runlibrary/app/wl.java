// Replacement for the iApp runtime's wl (HTTP requests, opening links), written from its callers in this app.
package i.runlibrary.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class wl {
	private final Activity a;

	public wl(Activity a) {
		this.a = a;
	}

	/** GET; the body in charset, or null on failure. */
	public String hq(String url, String charset) {
		return send(url, null, charset);
	}

	/** Form POST of "key=value" pairs (values URL-encoded); the body in charset, or null on failure. */
	public String hq(String url, String[] params, String charset) {
		StringBuilder b = new StringBuilder();
		try {
			for (String p : params) {
				int i = p.indexOf('=');
				if (b.length() > 0) b.append('&');
				b.append(i < 0 ? p : p.substring(0, i + 1) + URLEncoder.encode(p.substring(i + 1), charset));
			}
		} catch (IOException e) {
			return null;
		}
		return send(url, b.toString(), charset);
	}

	private static String send(String url, String body, String charset) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(20000);
			if (body != null) {
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				OutputStream o = c.getOutputStream();
				o.write(body.getBytes(charset));
				o.close();
			}
			if (c.getResponseCode() / 100 != 2) return null;
			InputStream in = c.getInputStream();
			try {
				return new String(read(in), charset);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) c.disconnect();
		}
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
		return o.toByteArray();
	}

	/** Opens the address in a browser app. */
	public void fw(Object url) {
		try {
			a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			// no app for this address
		}
	}
}

// Replacement for the iApp runtime's zf (text and JSON helpers), written from its callers in this app.
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Pattern;

/** Text helpers that take null without throwing. */
public class zf {
	/** True when both are null or their texts are equal. */
	public static boolean dy(Object a, Object b) {
		return a == null ? b == null : b != null && String.valueOf(a).equals(String.valueOf(b));
	}

	/** Replaces every old with neu; null stays null. */
	public static String th(Object text, String old, String neu) {
		return text == null ? null : String.valueOf(text).replace(old, neu);
	}

	/** The text between start and end (null start: from the beginning, null end: to the end); null when not found. */
	public static String qc(Object text, String start, String end) {
		if (text == null) return null;
		String s = String.valueOf(text);
		int i = 0, j = s.length();
		if (start != null) {
			i = s.indexOf(start);
			if (i < 0) return null;
			i += start.length();
		}
		if (end != null) {
			j = s.indexOf(end, i);
			if (j < 0) return null;
		}
		return s.substring(i, j);
	}

	public static boolean cz(Object text, Object part) {
		return text != null && part != null && String.valueOf(text).contains(String.valueOf(part));
	}

	/** Splits the text at each separator; null gives no parts. */
	public static String[] fg(Object text, String separator) {
		return text == null ? new String[0] : String.valueOf(text).split(Pattern.quote(separator));
	}

	public static json json(String text) {
		return new json(text);
	}

	/** A parsed reply; an empty, null or broken one gives an empty object. */
	public static class json {
		public final JSONObject json;

		public json(String text) {
			JSONObject o;
			try {
				o = new JSONObject(text);
			} catch (Exception e) {
				o = new JSONObject();
			}
			json = o;
		}

		/** The value's text, or null when obj is null or has no such value. */
		public String hq(JSONObject obj, String key) {
			return obj == null || obj.isNull(key) ? null : String.valueOf(obj.opt(key));
		}

		public JSONArray dxlb(JSONObject obj, String key) {
			return obj == null ? null : obj.optJSONArray(key);
		}

		public int cd(JSONArray array) {
			return array == null ? 0 : array.length();
		}

		public JSONObject dx(JSONArray array, int i) {
			return array == null ? null : array.optJSONObject(i);
		}
	}
}

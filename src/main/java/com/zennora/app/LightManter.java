package com.zennora.app;

import android.app.Activity;
import android.provider.Settings;

/**
 * The screen's current brightness on the 0..255 scale; video starts its brightness drag from it.
 */
public class LightManter {
	public static int getLight(Activity activity) {
		return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}
}

// Replacement for the helper com.fwb.UILKit, a small working replacement written from this app's
// callers: loads a picture synchronously, handing the work on to Universal Image Loader 1.9.5
// (set up with the application context of the current activity), else HttpURLConnection + BitmapFactory.
package com.fwb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import i.app.iActivity;

public class UILKit {
    private static final UILKit LOADER = new UILKit();

    public static UILKit getLoader() { return LOADER; }

    /** Blocks until the picture is fetched; call it off the main thread. */
    public Bitmap loadImageSync(String url) throws IOException {
        ImageLoader uil = ImageLoader.getInstance();
        synchronized (this) {
            Activity a = iActivity.top();
            if (!uil.isInited() && a != null)
                uil.init(ImageLoaderConfiguration.createDefault(a.getApplicationContext()));
        }
        if (uil.isInited()) return uil.loadImageSync(url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = c.getInputStream();
            return BitmapFactory.decodeStream(in);
        } finally {
            c.disconnect();
        }
    }
}

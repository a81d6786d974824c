// Replacement for ImageLoader of XRichText (cn.droidlover.xrichtext), a small working replacement
// written from this app's callers: fetches one picture of the rich text (called off the main thread).
package cn.droidlover.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageLoader {
    Bitmap getBitmap(String url) throws IOException;
}

// Replacement for XRichText (cn.droidlover.xrichtext), a small working replacement written from this
// app's callers: a TextView showing HTML whose pictures are fetched through an ImageLoader off the main
// thread; taps on links and pictures reach the BaseClickCallback.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XRichText extends TextView {
    public enum Style { CENTER }

    /** Size and placement of one picture, offered to BaseClickCallback.onFix before it is shown. */
    public static class ImageHolder {
        private final int position;
        private int width = -2, height = -2;
        private Style style;

        ImageHolder(int position) { this.position = position; }

        public int getPosition() { return position; }

        public void setStyle(Style style) { this.style = style; }

        /** Pixels, or -1 for the full text width, or -2 for the picture's own size (kept in proportion). */
        public void setWidth(int width) { this.width = width; }

        public void setHeight(int height) { this.height = height; }
    }

    public static class BaseClickCallback {
        public void onFix(ImageHolder holder) {}

        public void onImageClick(List<String> urlList, int position) {}

        /** Returns true when the link was handled; otherwise the link is opened as usual. */
        public boolean onLinkClick(String url) { return false; }
    }

    private BaseClickCallback callback = new BaseClickCallback();
    private ImageLoader loader;
    private String html = "";
    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public XRichText(Context context) { super(context); }

    public XRichText(Context context, AttributeSet attrs) { super(context, attrs); }

    public XRichText callback(BaseClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText imageDownloader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    /** Shows the HTML at once, then fetches its pictures in the background and shows them. */
    public XRichText text(String html) {
        this.html = html == null ? "" : html;
        final List<String> urls = render();
        if (loader == null || urls.isEmpty()) return this;
        new Thread() {
            public void run() {
                final Map<String, Bitmap> got = new HashMap<String, Bitmap>();
                for (String u : urls) {
                    try {
                        Bitmap b = loader.getBitmap(u);
                        if (b != null) got.put(u, b);
                    } catch (Exception e) {
                        // the picture stays out; the text is still shown
                    }
                }
                main.post(new Runnable() {
                    public void run() {
                        bitmaps.putAll(got);
                        render();
                    }
                });
            }
        }.start();
        return this;
    }

    private List<String> render() {
        final List<String> urls = new ArrayList<String>();
        final List<ImageHolder> holders = new ArrayList<ImageHolder>();
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            public Drawable getDrawable(String src) {
                ImageHolder h = new ImageHolder(urls.size());
                urls.add(src);
                holders.add(h);
                callback.onFix(h);
                return drawable(bitmaps.get(src), h);
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int s = text.getSpanStart(link), e = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                public void onClick(View v) { if (!callback.onLinkClick(link.getURL())) link.onClick(v); }
            }, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            final int index = urls.indexOf(image.getSource());
            if (index < 0) continue;
            int s = text.getSpanStart(image), e = text.getSpanEnd(image);
            text.setSpan(new ClickableSpan() {
                public void onClick(View v) { callback.onImageClick(urls, index); }
            }, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (holders.get(index).style == Style.CENTER)
                text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
        return urls;
    }

    private Drawable drawable(Bitmap b, ImageHolder h) {
        if (b == null) {
            Drawable d = new ColorDrawable(0);
            d.setBounds(0, 0, 1, 1);
            return d;
        }
        int full = getWidth() - getPaddingLeft() - getPaddingRight();
        if (full <= 0) full = getResources().getDisplayMetrics().widthPixels;
        int w = h.width == -1 ? full : h.width == -2 ? Math.min(b.getWidth(), full) : h.width;
        int ht = h.height >= 0 ? h.height : b.getWidth() == 0 ? 0 : b.getHeight() * w / b.getWidth();
        Drawable d = new BitmapDrawable(getResources(), b);
        d.setBounds(0, 0, w, ht);
        return d;
    }
}

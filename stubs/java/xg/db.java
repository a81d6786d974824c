// Replacement for the helper xg.db that binds a MagicIndicator title strip to a ViewPager,
// a small working replacement written from this app's callers.
package xg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class db {
    /** Fills the indicator with one title per page; a tap shows that page; the shown page's title is bold and blue. */
    public static void xg8(MagicIndicator indicator, final ViewPager pager, String[] titles, Context context) {
        final HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        final LinearLayout strip = new LinearLayout(context);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView t = new TextView(context);
            t.setText(titles[i]);
            t.setTextSize(15);
            t.setGravity(Gravity.CENTER);
            t.setPadding(pad, 0, pad, 0);
            final int page = i;
            t.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { pager.setCurrentItem(page); }
            });
            strip.addView(t, new LinearLayout.LayoutParams(-2, -1));
        }
        scroll.addView(strip, new HorizontalScrollView.LayoutParams(-2, -1));
        indicator.removeAllViews();
        indicator.addView(scroll, new MagicIndicator.LayoutParams(-1, -1));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) { mark(strip, scroll, position); }
        });
        mark(strip, scroll, pager.getCurrentItem());
    }

    private static void mark(LinearLayout strip, HorizontalScrollView scroll, int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView t = (TextView) strip.getChildAt(i);
            t.setTextColor(i == position ? Color.parseColor("#ff00b0ff") : Color.parseColor("#ff666666"));
            t.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            if (i == position) scroll.smoothScrollTo(Math.max(0, t.getLeft() - t.getWidth()), 0);
        }
    }
}

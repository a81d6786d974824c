// Replacement for BannerViewPager (com.lzj.gallery.library), a small working replacement written
// from this app's callers: a FrameLayout holding a ViewPager of pictures (loaded by Glide), page dots,
// timed turning and taps reported to OnClickBannerListener.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {
    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> urls = new ArrayList<String>();
    private boolean loop;
    private int pointSize = 7, pointBottom = 10, corners, seconds;
    private OnClickBannerListener listener;
    private final Runnable turn = new Runnable() {
        public void run() {
            int n = urls.size(), next = pager.getCurrentItem() + 1;
            if (n > 1 && (loop || next < n)) pager.setCurrentItem(next % n);
            if (seconds > 0) handler.postDelayed(this, seconds * 1000L);
        }
    };

    public BannerViewPager(Context context) { this(context, null); }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) { markDot(position); }
        });
    }

    private int dp(int v) { return (int) (v * getResources().getDisplayMetrics().density); }

    /** The addresses of the pictures; loop lets the timer go on from the last page to the first. */
    public BannerViewPager initBanner(List<String> urls, boolean loop) {
        this.urls = new ArrayList<String>(urls);
        this.loop = loop;
        return this;
    }

    /** Gap between pages and the side inset of the pages, in dp. */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        pager.setPageMargin(dp(pageMargin));
        pager.setPadding(dp(sideMargin), 0, dp(sideMargin), 0);
        pager.setClipToPadding(false);
        return this;
    }

    public BannerViewPager addPoint(int size) { pointSize = size; return this; }

    public BannerViewPager addStartTimer(int seconds) { this.seconds = seconds; return this; }

    public BannerViewPager addPointBottom(int bottom) { pointBottom = bottom; return this; }

    public BannerViewPager addRoundCorners(int radius) { corners = radius; return this; }

    public BannerViewPager addBannerListener(OnClickBannerListener l) { listener = l; return this; }

    /** Builds the pages and dots from the settings above and starts the timer. */
    public BannerViewPager finishConfig() {
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return urls.size(); }

            public boolean isViewFromObject(View v, Object o) { return v == o; }

            public Object instantiateItem(ViewGroup parent, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (corners > 0) {
                    iv.setOutlineProvider(new ViewOutlineProvider() {
                        public void getOutline(View v, Outline o) { o.setRoundRect(0, 0, v.getWidth(), v.getHeight(), dp(corners)); }
                    });
                    iv.setClipToOutline(true);
                }
                iv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) { if (listener != null) listener.onBannerClick(position); }
                });
                parent.addView(iv);
                Glide.with(getContext()).load(urls.get(position)).into(iv);
                return iv;
            }

            public void destroyItem(ViewGroup parent, int position, Object o) { parent.removeView((View) o); }
        });
        dots.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(pointSize), dp(pointSize));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(new View(getContext()), lp);
        }
        ((LayoutParams) dots.getLayoutParams()).bottomMargin = dp(pointBottom);
        dots.requestLayout();
        markDot(pager.getCurrentItem());
        handler.removeCallbacks(turn);
        if (seconds > 0) handler.postDelayed(turn, seconds * 1000L);
        return this;
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88ffffff);
            dots.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(turn);
        if (seconds > 0 && pager.getAdapter() != null) handler.postDelayed(turn, seconds * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }
}

package com.zennora.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * Joins zhuye's bottom bar to its pager: index i of the three lists is bar button i and page i.
 * A tap shows the page; the shown page's text stands out and its Lottie view plays.
 */
public class Auxiliary {
	public final List<TextView> totextview;
	public final List<LottieAnimationView> tolottie;

	public Auxiliary(Activity lei, List<LinearLayout> tolinearlayout, List<TextView> totextview, List<LottieAnimationView> tolottie, final ViewPager vp) {
		this.totextview = totextview;
		this.tolottie = tolottie;
		for (int i = 0; i < tolinearlayout.size(); i++) {
			final int page = i;
			tolinearlayout.get(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					vp.setCurrentItem(page);
				}
			});
		}
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				xz(position);
			}
		});
		xz(vp.getCurrentItem());
	}

	public void xz(int position) {
		for (int i = 0; i < totextview.size(); i++) {
			boolean on = i == position;
			totextview.get(i).setTextColor(Color.parseColor(on ? "#FF6A00" : "#808080"));
			totextview.get(i).setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
			if (on) {
				tolottie.get(i).playAnimation();
			} else {
				tolottie.get(i).cancelAnimation();
				tolottie.get(i).setProgress(0f);
			}
		}
	}
}

// Replacement for the iApp runtime's view pager wrapper, written from its callers in this app.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import i.app.iActivity;

public class hdct extends kj<ViewPager> {
	public hdct(View view) {
		super(view);
	}

	/**
	 * Inflates layouts[i] as page i, makes an object of classes[i] acting on the activity and wires
	 * it through its _$_viewAutomaticSettingEvent with that page; returns the pages.
	 */
	public View[] jm(Class<?>[] classes, int[] layouts) {
		Activity a = host(v);
		final View[] pages = new View[layouts.length];
		for (int i = 0; i < pages.length; i++) pages[i] = a.getLayoutInflater().inflate(layouts[i], st, false);
		st.setOffscreenPageLimit(Math.max(1, pages.length - 1));
		st.setAdapter(new PagerAdapter() {
			public int getCount() {
				return pages.length;
			}

			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

			public Object instantiateItem(ViewGroup container, int i) {
				container.addView(pages[i]);
				return pages[i];
			}

			public void destroyItem(ViewGroup container, int i, Object o) {
				container.removeView((View) o);
			}
		});
		for (int i = 0; i < pages.length && i < classes.length; i++) iActivity.attach(classes[i], a, pages[i]);
		return pages;
	}

	/** Shows page i. */
	public void zsjm(int i) {
		st.setCurrentItem(i);
	}
}

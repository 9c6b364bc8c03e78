/*
 * Keeps the banner's row of dot indicators in step with the pager. Each page selection stores the
 * page index in the activity's shared counter, paints that page's dot blue and paints every other
 * dot gray. Scroll callbacks are left empty.
 */
package com.velrelix.emenu.profess;

import com.velrelix.emenu.R;

final class BannerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ActivityMainProfess activity;

	BannerPageChangeListener(ActivityMainProfess activity) {
		super();
		this.activity = activity;
	}

	// 选中页面：当前页的圆点为蓝色，其余为灰色
	@Override
	public final void onPageSelected(int page) {
		activity.pageCounter.getAndSet(page); // atomic
		
		// The selected page must be a valid index into pageIndicators, or the first pass of this
		// loop throws.
		for (int i=0; i<activity.pageIndicators.length; ++i) {
			activity.pageIndicators[page].setBackgroundResource(R.drawable.icon_banner_dot_blue); // 蓝
			if (page!=i) {
				activity.pageIndicators[i].setBackgroundResource(R.drawable.icon_banner_dot_gray); // 灰
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int index) {
	}

	@Override
	public final void onPageScrolled(int posion, float offset, int offsetInPixel) {	
	}
}

/*
 * Listener installed by LionViewpager that passes each page event on to the listener stored in the
 * pager, when one is set.
 */
package com.garnorio.component.viewPager;

import android.support.v4.view.ViewPager;

class PageChangeForwarder implements ViewPager.OnPageChangeListener {
	final LionViewpager viewPager;

	PageChangeForwarder(LionViewpager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (viewPager.pageChangeListener != null) {
			viewPager.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int pixelOffset) {
		if (viewPager.pageChangeListener != null) {
			viewPager.pageChangeListener.onPageScrolled(position, offset, pixelOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (viewPager.pageChangeListener != null) {
			viewPager.pageChangeListener.onPageSelected(position);
		}
		// Runs whether or not a listener is stored, so the newly selected page is notified after
		// the delay either way.
		viewPager.notifyPageSelected(position);
	}
}

/*
 * Runnable that, when run, tells the fragment at a given pager position that it was selected,
 * provided that fragment implements PageSelectable.
 */
package com.garnorio.component.viewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

class DelayedPageSelect implements Runnable {
	final LionViewpager viewPager;
	final int position;

	DelayedPageSelect(LionViewpager viewPager, int position) {
		this.viewPager = viewPager;
		this.position = position;
	}

	@Override
	public void run() {
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter instanceof FragmentPagerAdapter) {
			// instantiateItem returns the fragment already added for this position if there is
			// one, and creates it otherwise. Adapters that are not a FragmentPagerAdapter are
			// ignored.
			Fragment page = (Fragment) ((FragmentPagerAdapter) adapter).instantiateItem(viewPager, position);
			if (page instanceof PageSelectable) {
				((PageSelectable) page).onSelected();
			}
		}
	}
}

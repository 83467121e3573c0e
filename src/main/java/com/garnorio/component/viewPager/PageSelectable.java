package com.garnorio.component.viewPager;

/**
 * Implement this in Fragments managed by LionViewpager to receive event `onSelected`
 */
public interface PageSelectable {
	/**
	 * Called about 200 ms after the page is selected or set.
	 */
	void onSelected();
}

/*
 * Keeps MyGuildActivity's tab bar in step with its ViewPager: each page selection selects the tab
 * at the same index, and scroll callbacks are ignored. The activity's tabBar must be set before
 * the first page is selected.
 */
package com.garnorio.gameUnion.user.app;

import android.support.v4.view.ViewPager;

/** 页面切换时选中对应的标签 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MyGuildActivity activity;

    PageChangeListener(MyGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabBar.selectTab(position);
    }
}

/*
 * Keeps the detail screen's tab bar in step with its ViewPager by selecting the tab whose index
 * matches the page that became selected.
 */
package com.garnorio.gameUnion.guild.app;

import android.support.v4.view.ViewPager;

/**
 * 页面切换时选中对应的tab
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GameDetailActivity activity;

    PageChangeListener(GameDetailActivity activity) {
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
        // Page and tab indexes must match one to one.
        this.activity.tabBar.selectTab(position);
    }
}

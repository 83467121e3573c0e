/*
 * Keeps the page indicator dots in step with the pager: on each page selection exactly one dot
 * shows the pressed image and the rest show the normal one.
 */
package com.garnorio.gameUnion.guild.app;

import android.support.v4.view.ViewPager;

/**
 * 顶部小点切换逻辑
 */
class BigPicPageChangeListener implements ViewPager.OnPageChangeListener {
    final BigPicLookActivity activity;

    BigPicPageChangeListener(BigPicLookActivity activity) {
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
        // Assumes one dot per page; a position beyond the array leaves every dot normal.
        for (int i = 0; i < this.activity.dots.length; i++) {
            this.activity.dots[i].setImageDrawable(position == i ? this.activity.dotPressed : this.activity.dotNormal);
        }
    }
}

/*
 * Turns a tab selection into a page change by moving the activity's pager to the tapped tab's
 * index; the tab title is ignored.
 */
package com.garnorio.gameUnion.guild.app;

import com.garnorio.component.viewPager.TabSelectListener;

/**
 * tab点击回调接口
 */
class GameDetailPageListener implements TabSelectListener {
    final GameDetailActivity activity;

    GameDetailPageListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(String tabTitle, int position) {
        this.activity.pager.setCurrentItem(position);
    }
}

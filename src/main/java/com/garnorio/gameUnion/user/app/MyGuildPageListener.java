/*
 * Keeps the pager in step with the tab strip by moving the activity's viewPager to the selected
 * tab's position.
 */
package com.garnorio.gameUnion.user.app;

import com.garnorio.component.viewPager.TabSelectListener;

/** 导航页切换事件 */
class MyGuildPageListener implements TabSelectListener {
    final MyGuildActivity activity;
    MyGuildPageListener(MyGuildActivity activity) { this.activity = activity; }
    @Override
    public void onTabSelected(String text, int position) {
        activity.viewPager.setCurrentItem(position);
    }
}

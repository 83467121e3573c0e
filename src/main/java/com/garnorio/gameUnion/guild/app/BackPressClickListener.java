/*
 * Clicking the bound view runs the back action of the activity reached through the given pager
 * adapter's activity field.
 */
package com.garnorio.gameUnion.guild.app;

import android.view.View;

/**
 * 返回按钮监听器
 */
class BackPressClickListener implements View.OnClickListener {
    final BigPicPagerAdapter adapter;

    BackPressClickListener(BigPicPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.onBackPressed();
    }
}

/*
 * Switches the toolbar between a transparent and a solid look as the content scrolls past the
 * cover view. The cover's bottom edge is cached on the activity once measured, and the toolbar,
 * back button and title are restyled on every scroll callback.
 */
package com.garnorio.gameUnion.guild.app;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.view.ScrollChangeListener;

/**
 * 滚动监听
 */
class GuildIndexScrollListener implements ScrollChangeListener {
    final GuildIndexActivity activity;
    final Toolbar toolbar;
    final ImageButton backButton;
    final TextView titleView;

    GuildIndexScrollListener(GuildIndexActivity activity, Toolbar toolbar,
                             ImageButton backButton, TextView titleView) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // coverBottom 0 means not yet measured. It is cached as the cover's bottom. If layout has
        // not run, the bottom is still 0 and the next callback retries.
        if (this.activity.coverBottom == 0) {
            this.activity.coverBottom = this.activity.findViewById(R.id.guild_cover).getBottom();
        }
        // Not yet past the cover, or its bottom still unknown: transparent background, white
        // icons, empty title. With a bottom of 300, scrollY 300 stays transparent and 301 turns
        // solid.
        if (scrollY <= this.activity.coverBottom || this.activity.coverBottom <= 0) {
            this.toolbar.setBackgroundColor(Color.parseColor("#00000000"));
            this.toolbar.setNavigationIcon(R.drawable.back_white);
            this.backButton.setImageResource(R.drawable.cc_48_2);
            this.titleView.setText("");
            return;
        }
        // Past the cover: light gray background, gray icons and the guild name, so guildInfo must
        // be loaded by then.
        this.toolbar.setBackgroundColor(Color.parseColor("#e6e6e6"));
        this.toolbar.setNavigationIcon(R.drawable.back_gray);
        this.backButton.setImageResource(R.drawable.cc_47);
        this.titleView.setText(this.activity.guildInfo.guild_name);
    }
}

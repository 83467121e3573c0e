/*
 * A ScrollView that forwards each scroll position change to one ScrollChangeListener, after the
 * base class has handled it.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时回调滚动位置的ScrollView
 */
public class GuildScrollView extends ScrollView {

    private ScrollChangeListener listener;

    public GuildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollChangeListener listener) {
        // A new listener replaces the previous one.
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called with no null check, so a listener must be set before the view first scrolls.
        listener.onScrollChanged(l, t, oldl, oldt);
    }
}

/*
 * A LinearLayout that shows only for the forum tab: setCurrentIndex makes it visible at index 3
 * and GONE, taking no space, at any other index.
 */
package com.garnorio.gameUnion.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页标题栏中论坛Tab的部分，只在论坛Tab显示
 */
public class ForumToolbarView extends LinearLayout {

	public ForumToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 首页Tab变更时调用
	 *
	 * @param tab 当前Tab位置，3为论坛
	 */
	public void setCurrentIndex(int tab) {
		setVisibility(tab == 3 ? VISIBLE : GONE);
	}
}

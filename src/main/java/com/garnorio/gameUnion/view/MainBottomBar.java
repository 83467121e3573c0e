/*
 * Bottom tab bar in which every child acts as a tab. A click marks that child selected, clears the
 * others and reports the previous and new index. If the main drawer is open, the click only closes
 * the drawer.
 */
package com.garnorio.gameUnion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.app.MainActivity;

/**
 * 首页底部的TAB
 * 
 */
public class MainBottomBar extends LinearLayout implements View.OnClickListener {

	private int selectedIndex;
	private OnTabSelectedListener callBack;

	public MainBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setupClickListeners() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Casts the context to MainActivity, so the bar must be hosted by that activity.
		if (((MainActivity) getContext()).drawerLayout
				.isDrawerOpen(Gravity.START)) {
			((MainActivity) getContext()).drawerLayout.closeDrawers();
		} else {
			// Clicking the tab that is already selected does nothing, so the listener fires only
			// on a change.
			if (!v.isSelected()) {
				// 确保只有一个子View为选中状态
				int childCount = getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = getChildAt(i);
					if (v == child) {
						child.setSelected(true);
						if (callBack != null) {
							callBack.onTabSelected(selectedIndex, i);
						}
						selectedIndex = i;
					} else {
						child.setSelected(false);
					}
				}
			}
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setupClickListeners();
	}

	public void setCallBack(OnTabSelectedListener callBack) {
		this.callBack = callBack;
		// Selecting tab 0 through performClick fires the callback once for the initial tab, with
		// both previous and current index 0.
		setSelected(0);
	}

	public void setSelected(int position) {
		if (position < getChildCount()) {
			View child = getChildAt(position);
			child.performClick();
			selectedIndex = position;
		}
	}
}

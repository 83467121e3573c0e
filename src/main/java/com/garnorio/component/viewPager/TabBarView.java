/*
 * Horizontal bar of equal-width text tabs built from titles by setData. Clicking a tab selects it,
 * deselects the rest, and reports its title and index to the callback. Selection only sets each
 * tab's selected flag; its look comes from the tab background and color resources.
 */
package com.garnorio.component.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ResourceIds;

public class TabBarView extends LinearLayout implements View.OnClickListener {

	private TextView[] tabViews;
	// 回调接口
	private TabSelectListener callBack;

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * 添加一个tab
	 */
	private void addTab(CharSequence title, int index) {
		TextView tabView = new TextView(getContext());
		// A width of 0 with weight 1 splits the bar evenly: with 4 titles, each tab gets a quarter
		// of the width.
		LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		tabView.setLayoutParams(params);
		tabView.setGravity(Gravity.CENTER);
		tabView.setTextSize(18);
		tabView.setBackgroundResource(ResourceIds.tab_bar_bg);
		tabView.setText(title);
		tabView.setTextColor(getResources().getColorStateList(ResourceIds.tab_bar_color));
		tabView.setOnClickListener(this);
		// tabViews must already have room for index; setData allocates it before calling this.
		tabViews[index] = tabView;
		addView(tabView);
	}

	/**
	 * 通过索引选中tab
	 */
	public void selectTab(int index) {
		// An index at or beyond the tab count changes nothing; a negative index matches no tab and
		// so deselects all of them.
		if (tabViews != null && tabViews.length > index) {
			for (int i = 0; i < tabViews.length; i++) {
				if (index == i) {
					tabViews[i].setSelected(true);
				} else {
					tabViews[i].setSelected(false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabViews.length; i++) {
			if (v == tabViews[i]) {
				selectTab(i);
				if (callBack != null) {
					// Selection happens before the callback, so the listener sees the new tab
					// already marked selected.
					callBack.onTabSelected(((TextView) v).getText().toString(), i);
				}
			}
		}
	}

	/**
	 * 设置回调接口
	 */
	public void setCallBack(TabSelectListener callBack) {
		this.callBack = callBack;
	}

	/**
	 * 设置数据
	 */
	public void setData(CharSequence[] titles) {
		// Old tabs are removed first; null titles hide the whole bar instead of building tabs.
		removeAllViews();
		if (titles != null) {
			tabViews = new TextView[titles.length];
			for (int i = 0, length = titles.length; i < length; i++) {
				addTab(titles[i], i);
			}
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

}

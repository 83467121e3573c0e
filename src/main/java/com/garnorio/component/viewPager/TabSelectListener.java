package com.garnorio.component.viewPager;

/**
 *  TabBarView的tab中的某一项被选中时的回调接口
 */
public interface TabSelectListener {

	/**
	 * 当tab的某个选项被选中时
	 * 
	 * @param text
	 *            对应的文字
	 * @param position
	 *            对应的index
	 */
	void onTabSelected(String text, int position);
}

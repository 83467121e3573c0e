package com.garnorio.gameUnion.view;

/**
 * 主页Tab选中事件
 * 
 */
public interface OnTabSelectedListener {
	/**
	 * 主页Tab选中时的回调方法
	 */
	public void onTabSelected(int previous, int current);
}

/*
 * Callback for a chosen menu entry, given its shown text and its zero-based index.
 */
package com.garnorio.gameUnion.user.view;

public interface MenuItemListener {

	/**
	 * 条目选中的时候调用
	 *
	 * @param index
	 */
	void onItemSelected(String text, int index);

}

/*
 * Callback that receives a tapped menu item's title and its zero-based position, as MoreMenuWindow
 * reports them.
 */
package com.garnorio.gameUnion.guild.dialog;

public interface MenuItemListener {
	void onMenuItemClick(String clickTitle, int position);
}

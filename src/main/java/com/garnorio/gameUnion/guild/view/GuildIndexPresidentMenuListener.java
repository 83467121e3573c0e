/*
 * Handles the guild menu for the president, sending position 0 to the member list and 1 to the
 * guild settings, each with the menu button's context and guild.
 */
package com.garnorio.gameUnion.guild.view;

import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.dialog.MenuItemListener;

class GuildIndexPresidentMenuListener implements MenuItemListener {
    final GuildIndexMenuBtn button;

    GuildIndexPresidentMenuListener(GuildIndexMenuBtn guildIndexMenuBtn) {
        this.button = guildIndexMenuBtn;
    }

    @Override
    public void onMenuItemClick(String clickTitle, int position) {
        // Indexes must match the menu item order: 0 opens members, 1 opens settings.
        switch (position) {
            case 0:
                GuildActions.openGuildMembers(this.button.getContext(), this.button.guildInfo);
                return;
            case 1:
                // The settings screen gets the same guild object the button holds.
                GuildActions.openGuildSettings(this.button.getContext(), this.button.guildInfo);
                return;
            // Other positions are ignored.
            default:
                return;
        }
    }
}

/*
 * Handles the guild menu for an ordinary member, sending each of three positions to the member
 * list, the report screen or the exit screen, with the context and guild stored on the menu
 * button.
 */
package com.garnorio.gameUnion.guild.view;

import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.dialog.MenuItemListener;

class GuildIndexMemberMenuListener implements MenuItemListener {
    final GuildIndexMenuBtn button;

    GuildIndexMemberMenuListener(GuildIndexMenuBtn guildIndexMenuBtn) {
        this.button = guildIndexMenuBtn;
    }

    @Override
    public void onMenuItemClick(String clickTitle, int position) {
        // Indexes must match the menu item order: 0 members, 1 report guild, 2 exit guild.
        switch (position) {
            case 0:
                // guildInfo is read from the button when clicked, so it follows the button's
                // current guild.
                GuildActions.openGuildMembers(this.button.getContext(), this.button.guildInfo);
                return;
            case 1:
                GuildActions.showReportGuild(this.button.getContext(), this.button.guildInfo);
                return;
            case 2:
                GuildActions.showExitGuild(this.button.getContext(), this.button.guildInfo);
                return;
            // Positions beyond 2 are ignored.
            default:
                return;
        }
    }
}

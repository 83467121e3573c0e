package com.garnorio.gameUnion.guild.view;

import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.dialog.MenuItemListener;

class GuildGifUserMenuBtnListener implements MenuItemListener {
    final GuildGifUserMenuBtn button;

    GuildGifUserMenuBtnListener(GuildGifUserMenuBtn guildGifUserMenuBtn) {
        this.button = guildGifUserMenuBtn;
    }

    @Override
    public void onMenuItemClick(String clickTitle, int position) {
        // Indexes must match the order of the menu items: 0 opens the reject dialog for applyId, 1
        // ignores the apply.
        switch (position) {
            case 0:
                GuildActions.showRejectApply(this.button.getContext(), this.button.applyId, this.button.rejectListener);
                return;
            case 1:
                this.button.ignoreApply();
                return;
            default:
                return;
        }
    }
}

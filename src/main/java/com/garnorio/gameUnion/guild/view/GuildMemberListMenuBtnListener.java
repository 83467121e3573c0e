/*
 * Handles the GuildMemberListMenuBtn menu. Item 0 opens a SearchDialog that carries an intent
 * aimed at GuildMemberListActivity, with the guild id, manage flag, member total and the button's
 * role. Item 1 starts DeleteFriendActivity for the guild with isDeleteFriend set to false.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Intent;

import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.dialog.MenuItemListener;
import com.garnorio.gameUnion.guild.dialog.SearchDialog;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;

class GuildMemberListMenuBtnListener implements MenuItemListener {
    final GuildMemberListMenuBtn button;

    GuildMemberListMenuBtnListener(GuildMemberListMenuBtn guildMemberListMenuBtn) {
        this.button = guildMemberListMenuBtn;
    }

    @Override
    public void onMenuItemClick(String clickTitle, int position) {
        Intent intent = new Intent();
        switch (position) {
            // The intent goes to the dialog instead of being started, so this branch returns
            // before startActivity.
            case 0:
                intent.setClass(this.button.getContext(), GuildMemberListActivity.class);
                intent.putExtra("guildId", this.button.guildId);
                // The button's context must be a GuildMemberListActivity, or these casts throw.
                intent.putExtra("manage_flag", ((GuildMemberListActivity) this.button.getContext()).getManageFlag());
                intent.putExtra("member_total", ((GuildMemberListActivity) this.button.getContext()).getMemberTotal());
                intent.putExtra("member_title", this.button.role);
                new SearchDialog(this.button.getContext(), intent, null, false).show();
                return;
            case 1:
                intent.setClass(this.button.getContext(), DeleteFriendActivity.class);
                intent.putExtra("isDeleteFriend", false);
                intent.putExtra("guildId", this.button.guildId);
                break;
        }
        this.button.getContext().startActivity(intent);
    }
}

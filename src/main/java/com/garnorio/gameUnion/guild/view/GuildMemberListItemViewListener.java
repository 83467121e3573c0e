/*
 * After a member delete reports success, drops this row's userInfo from the adapter's data list
 * and refreshes the list. A false result changes nothing.
 */
package com.garnorio.gameUnion.guild.view;

import com.garnorio.gameUnion.guild.dialog.OnMemberDeletedListener;

class GuildMemberListItemViewListener implements OnMemberDeletedListener {
    final GuildMemberListItemView view;

    GuildMemberListItemViewListener(GuildMemberListItemView guildMemberListItemView) {
        this.view = guildMemberListItemView;
    }

    @Override
    public void onMemberDeleted(boolean deleted) {
        if (deleted) {
            // The entry is removed by equals, so only the first matching entry goes.
            this.view.adapter.getDataList().remove(this.view.userInfo);
            this.view.adapter.notifyDataSetChanged();
        }
    }
}

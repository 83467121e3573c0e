/*
 * Runs when a suggestion is tapped. It finishes the host if that is one of the four search or list
 * activities. Then, when the dialog has an intent, it puts the item's "term" under "q", starts the
 * intent from the dialog's context and dismisses. Unlike submitSearch, this finishes the host even
 * when the intent is null.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.garnorio.gameUnion.guild.app.GuildMemberListActivity;
import com.garnorio.gameUnion.guild.app.MoreSearchActivity;
import com.garnorio.gameUnion.guild.app.SearchAllActivity;
import com.garnorio.gameUnion.user.app.MyFriendActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchDialog dialog;

    SearchItemClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (dialog.activity instanceof SearchAllActivity) {
            dialog.activity.finish();
        } else if (dialog.activity instanceof MoreSearchActivity) {
            dialog.activity.finish();
        } else if (dialog.activity instanceof MyFriendActivity) {
            dialog.activity.finish();
        } else if (dialog.activity instanceof GuildMemberListActivity) {
            dialog.activity.finish();
        }
        if (dialog.intent != null) {
            dialog.intent.putExtra("q",
                    dialog.adapter.getItem(position).get("term"));
            dialog.getContext().startActivity(dialog.intent);
            dialog.dismiss();
        }
    }
}

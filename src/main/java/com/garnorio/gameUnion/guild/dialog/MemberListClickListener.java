/*
 * Handles a tap in MemberListDialog by its selected value: "a" runs the add-title action and "b"
 * runs the delete-member action, both for the dialog's guild and user. The dialog is then
 * dismissed whatever was chosen.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.garnorio.gameUnion.guild.action.GuildActions;

//click listener
class MemberListClickListener implements OnClickListener {

	final MemberListDialog dialog;

	MemberListClickListener(MemberListDialog d) {
		dialog = d;
	}

	@Override
	public void onClick(View v) {

		 String value=dialog.getSelectedValue();
		 if(value.equals("a")){
			 GuildActions.showAddTitle(dialog.getContext(),dialog.guildId, dialog.userId);
		 }else if(value.equals("b")){
			 GuildActions.showDeleteMember(dialog.getContext(),dialog.guildId, dialog.userId, dialog.callback);
		 }
		 dialog.dismiss();
	}
}

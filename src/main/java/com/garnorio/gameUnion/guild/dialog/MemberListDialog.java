/*
 * A list dialog of actions on one guild member. The constructor stores the guild id, member id and
 * deletion callback, and chooses the item array by role: a separate array when role equals
 * MemberRole.president's name, the general one otherwise. Item taps go to MemberListClickListener.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.ListDialog;
import com.garnorio.gameUnion.guild.ConstantEnum.MemberRole;

public class MemberListDialog extends ListDialog {

	OnMemberDeletedListener callback;
	String guildId;

	String userId;

	public MemberListDialog(Context context, String role, String guildId,
			String userId, OnMemberDeletedListener callback) {
		super(context);
		Resources resource = getContext().getResources();

		this.guildId = guildId;
		this.userId = userId;
		this.callback = callback;

		// role must not be null, because equals is called on it.
		if (role.equals(MemberRole.president.name())) {
			setItems(resource.getStringArray(R.array.member_list_long_president_dialog));
		} else {
			setItems(resource.getStringArray(R.array.member_list_long_dialog));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here rather than in the constructor. The listener reads the package-private target
		// guildId and userId fields.
		setItemClickListener(new MemberListClickListener(this));
	}
}

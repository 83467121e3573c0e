/*
 * Opens the avatar picker through UserManager when the cover image is tapped, passing the owning
 * fragment and its context.
 */
package com.garnorio.gameUnion.user.profile;

import android.view.View;

import com.garnorio.gameUnion.user.UserManager;

class UserBgClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;
	
	UserBgClickListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		UserManager.showAvatarPicker(fragment.context, fragment);
	}
}

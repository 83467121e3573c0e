/*
 * On any change to the user preferences, redraws the owning fragment from the stored user info, or
 * switches it to the logged-out layout when none is stored.
 */
package com.garnorio.gameUnion.user.profile;

import android.content.SharedPreferences;
import android.view.View;

import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

class UserPrefChangeListener implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	final UserCenterFragment fragment;
	
	UserPrefChangeListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		UserInfo userInfo = UserManager.getUserInfo();
		
		if (userInfo != null) {
			fragment.showUserInfo(userInfo);
			// A zero next_level_experience triggers a fresh guild index load from the server.
			if (userInfo.next_level_experience==0) {
				fragment.loadGuildIndex();
			}
		} else {
			fragment.loggedOutLayout.setVisibility(View.VISIBLE);
			fragment.loggedInLayout.setVisibility(View.GONE);
		}
	}
}

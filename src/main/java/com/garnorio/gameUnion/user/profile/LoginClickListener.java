/*
 * Sends the user to LoginActivity with a redirectIntent that reopens the fragment's current
 * activity class using SINGLE_TOP and CLEAR_TOP, so that activity can be brought back after login.
 */
package com.garnorio.gameUnion.user.profile;

import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.user.app.LoginActivity;

class LoginClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;
	
	LoginClickListener(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, fragment.getActivity().getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.context.startActivity(new Intent(fragment.context, LoginActivity.class)
			.putExtra("redirectIntent", intent));
	}
}

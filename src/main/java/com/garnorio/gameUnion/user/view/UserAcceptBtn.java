/*
 * Button whose click handler checks the login through UserManager.checkLogin, passing true, and
 * tests the stored invitation status.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.garnorio.gameUnion.user.UserManager;

public class UserAcceptBtn extends Button implements View.OnClickListener {

	private String invitedStatus;

	public UserAcceptBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		boolean logged = UserManager.checkLogin(this.getContext(), true);
		// invitedStatus is null-checked before equals, so an unset status fails the test instead
		// of throwing.
		if (logged && invitedStatus != null && invitedStatus.equals("Invited")) {
		}
	}

}

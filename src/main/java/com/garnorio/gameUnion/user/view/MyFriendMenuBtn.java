/*
 * Builds an option popup from the friend_member_list_menu array via UserManager when the button is
 * tapped and shows it dropped down below the button. MyFriendMenuCallback receives the choice.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;

public class MyFriendMenuBtn extends ImageButton implements OnClickListener {

	public MyFriendMenuBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		PopupWindow window = UserManager.createOptionDialog(getContext(), R.array.friend_member_list_menu, new MyFriendMenuCallback(this));
		window.showAsDropDown(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.setOnClickListener(this);
	}
}

/*
 * Serves as a friend-list header whose only wired control is new_friend_count_box, which opens
 * NewFriendActivity for a result with request code 2.
 */
package com.garnorio.gameUnion.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.app.NewFriendActivity;

public class MyFriendrListHeaderView extends LinearLayout implements OnClickListener {

	public MyFriendrListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.new_friend_count_box){
			Intent intent = new Intent(getContext(), NewFriendActivity.class);
			((Activity)getContext()).startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.findViewById(R.id.new_friend_count_box).setOnClickListener(this);
	}

}

/*
 * Shows one friend in the friend list and opens that friend's profile on tap. bindData stores the
 * UserInfo and its list index and fills the name and avatar views looked up in onFinishInflate.
 * onClick then passes the user_id, true and the stored position to UserManager.openFriendInfo.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

public class MyFriendListItemView extends RelativeLayout implements OnClickListener, DataItem {

	private ImageView iconView;
	private TextView nameView;
	private int position;
	private UserInfo userInfo;
	public MyFriendListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bindData(Object data, int index, DataListAdapter<?> adapter) {
		if(data != null) {
			userInfo = (UserInfo) data;
			position = index;
			nameView.setText(userInfo.display_name + " ");

			// Any sex other than "male", including null, sets the name selected, the same rule the
			// other friend rows use.
			nameView.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
			if(userInfo.icon != null && !userInfo.icon.equals("")) {		
				new ImageLoader(userInfo.icon, iconView).loadPlain();
			}else{
				// A null or empty icon URL falls back to the default avatar, so a recycled row
				// does not keep the previous friend's picture.
				iconView.setImageResource(R.drawable.default_user_icon);
			}
		}
	}

	@Override
	public void onClick(View v) {
		UserManager.openFriendInfo(getContext(), ""+ userInfo.user_id, true, position);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView) findViewById(R.id.friend_icon);
		nameView = (TextView)findViewById(R.id.friend_name);
		setOnClickListener(this);
	}

}

/*
 * Shows one row of incoming friend requests. bindData stores the UserInfo, index and adapter,
 * shows the avatar, name and apply_description, and styles the action button from the hosting
 * NewFriendActivity's checked flag: a blue "agree" button when checked, a disabled-style "reject"
 * button otherwise. Tapping that button sends myFriend.agreeApply or myFriend.deleteApply through
 * submitApply, and NewFriendAcceptCallback handles the reply. Tapping elsewhere opens the
 * requester's profile. The context must be a NewFriendActivity.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.component.DataItem;
import com.garnorio.component.DataListAdapter;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.ImageLoader;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.app.NewFriendActivity;
import com.garnorio.gameUnion.user.vo.UserInfo;

import java.util.TreeMap;

public class MyFriendNewListItemView extends RelativeLayout implements OnClickListener, DataItem {

	private ImageView iconView;
	private TextView nameView;
	private TextView descView;
	private Context context;
	private Button agreeButton;
	int position;
	public MyFriendNewListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	UserInfo userInfo;
	DataListAdapter<?>adapter;
	@Override
	public void bindData(Object data, int index, DataListAdapter<?> listAdapter) {
		if(data != null) {
			position = index;
			adapter = listAdapter;
			userInfo = (UserInfo) data;
			if(userInfo.icon != null && !userInfo.icon.equals("")) {
				new ImageLoader(userInfo.icon, iconView).loadPlain();
			}else{
				iconView.setImageResource(R.drawable.default_user_icon);
			}
			// nick_name is preferred; a null or empty one falls back to username, and a space is
			// appended either way.
			nameView.setText(userInfo.nick_name == null || userInfo.nick_name.equals("") ? userInfo.username + " " : userInfo.nick_name + " ");
			descView.setText(userInfo.apply_description);
			nameView.setSelected(userInfo.sex == null || !userInfo.sex.equals("male"));
			// Both branches set the style, background and text, so a recycled row never keeps the
			// other mode's look.
			if(((NewFriendActivity)context).checked){
				agreeButton.setTextAppearance(context, R.style.blue_btn_style);
				agreeButton.setBackgroundResource(R.drawable.blue_btn);
				agreeButton.setText(context.getString(R.string.agree));
			}
			else{
				agreeButton.setTextAppearance(context, R.style.btn_disabled_style);
				agreeButton.setBackgroundResource(R.drawable.btn_disabled);
				agreeButton.setText(context.getString(R.string.reject));
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The button and the row share this listener and are told apart by id. The same checked
		// flag read in bindData chooses agree or delete, so the button label and the request sent
		// always match.
		if(view.getId() == R.id.agree){
			if(((NewFriendActivity)context).checked){
				submitApply("myFriend.agreeApply");
			}else{
				submitApply("myFriend.deleteApply");
			}
		}else{			
			UserManager.openFriendInfo(getContext(), "" + userInfo.user_id, false, position);
		}
	}

	private void submitApply(String methodName){
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request
		.getOrCreateParams(methodName);
		// userId is the signed-in user and friendId is the requester; both are sent for either
		// method.
		parameters.put("userId", UserManager.getUserId());
		parameters.put("friendId", "" + userInfo.user_id);
		// the delete call takes the plural key
		if(methodName.equals("myFriend.deleteApply"))
		parameters.put("applyIds", "" + userInfo.apply_id);
		else{
			parameters.put("applyId", "" + userInfo.apply_id);
		}
		// The method array repeats methodName, so the request targets the same call its parameters
		// were stored under.
		ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), new MyFriendNewListTypeToken(this).getType(), true, null, new String[]{methodName});
		paramsRequest.setListener(new NewFriendAcceptCallback(this));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView) findViewById(R.id.friend_icon);
		nameView = (TextView)findViewById(R.id.friend_name);
		descView = (TextView)findViewById(R.id.des);
		agreeButton = (Button)findViewById(R.id.agree);
		agreeButton.setOnClickListener(this);
		setOnClickListener(this);
	}

}

/*
 * Works as the single action button on a friend's profile, with its role chosen in bind and stored
 * as a view tag. The tag is "delete" for friends and "add" for others, or "send" whenever postType
 * is 1, which overrides both. onClick dispatches on that tag: delete goes to the local
 * myFriend.delete request or to UserActions.deleteFriends, add opens AddFriendDialog, and send
 * starts an IM chat. bind needs a non-null info before any click, because only then is the
 * listener attached.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.dialog.AddFriendDialog;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.user.vo.FriendInfoVO;

import java.util.TreeMap;

public class FriendInfoBtn extends Button implements OnClickListener {

	public FriendInfoBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	FriendInfoVO friendInfo;
	private boolean deleteViaServer;
	int position;

	public void bind(FriendInfoVO info, int postType, boolean delete, int position) {
		friendInfo = info;
		this.deleteViaServer = delete;
		this.position = position;
		if(info != null) {			
			if(info.isFriend){
				setText(R.string.delete_friend);
				this.setTag("delete");
				this.setTextAppearance(getContext(), R.style.red_btn_style);
				this.setBackgroundResource(R.drawable.red_btn);
			}else{
				setText(R.string.add_friend_text);
				this.setTag("add");
				this.setTextAppearance(getContext(), R.style.blue_btn_style);
				this.setBackgroundResource(R.drawable.blue_btn);
			}
			// This check runs after the friend test so messaging wins: a friend with postType 1
			// shows send_msg, not delete.
			if(postType == 1) {
				setText(R.string.send_msg);
				this.setTag("send");
				this.setTextAppearance(getContext(), R.style.green_btn_style);
				this.setBackgroundResource(R.drawable.green_btn);
			}
			setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals("delete")) {
			// deleteViaServer selects this class's request path; the other path also passes the IM
			// account to UserActions.deleteFriends.
			if(deleteViaServer){
			deleteFriends(getContext(), ""+ friendInfo.userInfo.id);
		}
			else
				UserActions.deleteFriends(getContext(), ""+ friendInfo.userInfo.id, friendInfo.userInfo.im_voip_account);
		} else if (tag.equals("add")) {
			AddFriendDialog addFriendDialog = new AddFriendDialog(getContext(),
					getContext().getString(R.string._ta_),
					""+ friendInfo.userInfo.id,
					new FriendInfoCallback(this));
			addFriendDialog.show();
		} else {
			ImHelper.getInstance().startChat(getContext(), "" + friendInfo.userInfo.im_voip_account, friendInfo.userInfo.display_name,friendInfo.userInfo.icon);
		}
	}
	/**
	 * friendId is sent as deleteUsers.
	 */
	private void deleteFriends(Context context, String friendId) {
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request
				.getOrCreateParams("myFriend.delete");
		// user_id is the signed-in user's id and deleteUsers is the single friend id passed in, so
		// one call removes one friend.
		parameters.put("user_id", UserManager.getUserId());

		parameters.put("deleteUsers", friendId);
		ParamsRequest paramsRequest = GuildActions.createRequest(
				context,
				new MyFriendDeleteTypeToken(this).getType(), true, null,
				new String[] { "myFriend.delete" });
		paramsRequest.setListener(new FriendDeleteCallback(this, context));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}
}

/*
 * Collects a reason from the input box and sends a myFriend.add request from the current user to
 * the given friend. onCreate wires the confirm button to submitApply through
 * AddFriendClickListener, and AddFriendCallback reports the outcome to listener.
 */
package com.garnorio.gameUnion.user.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.BaseInputDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.TreeMap;

/** 
 * 添加好友的对话框
 */
public class AddFriendDialog extends BaseInputDialog {
    /**
     * Read by AddFriendCallback; may be null, in which case results are not reported.
     */
    AddFriendListener listener;
	private String friendId;
	public AddFriendDialog(Context context,String title,String friendId,AddFriendListener listener) 
	{
		super(context);
		this.friendId=friendId;
		this.setTitleText(title);
		this.listener=listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.findViewById(R.id.confirm).setOnClickListener(new AddFriendClickListener(this));
		// Prefills a default reason and puts the cursor after it.
		editText.setText(R.string.text_add_firend);
		editText.setSelection(editText.getText().toString().length());
	}

	final void submitApply() 
	{
		String reason=((EditText)this.findViewById(R.id.edit)).getText().toString();
		// An empty reason sends nothing and shows no message.
		if (reason!=null&&!reason.equals(""))
		{
			String method="myFriend.add";
			GuildRequest request=new GuildRequest();
			TreeMap<String, String> parameters=request.getOrCreateParams(method);
			parameters.put("userId", UserManager.getUserId());
			parameters.put("friendId", friendId);
			parameters.put("applyDescription", reason);
			GuildActions.sendRequest(getContext(), method, request,true,null,new AddFriendCallback(this));
		}
	}
}

/*
 * Edits one profile field: the text typed in the box is sent to user.updateProfile under the key
 * given as fieldName, and UpdateProfileCallback saves the returned user and reports to listener.
 * The confirm button reaches submitUpdate through UpdateProfileClickListener.
 */
package com.garnorio.gameUnion.user.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.BaseInputDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.TreeMap;

/** 
 * 修改用户资料的对话框
 */
public class UpdateProfileDialog extends BaseInputDialog {
    OnUpdateProfileListener listener;
	private String fieldName;
	public UpdateProfileDialog(Context context,String title,String fieldName,OnUpdateProfileListener listener) 
	{
		super(context);
		this.fieldName=fieldName;
		this.setTitleText(title);
		this.listener=listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.findViewById(R.id.confirm).setOnClickListener(new UpdateProfileClickListener(this));
	}

	final void submitUpdate() 
	{
		String viewString=((EditText)this.findViewById(R.id.edit)).getText().toString();
		// Empty input sends nothing; the text is not trimmed.
		if (viewString!=null&&!viewString.equals(""))
		{
			String method="user.updateProfile";
			GuildRequest request=new GuildRequest();
			TreeMap<String, String> parameters=request.getOrCreateParams(method);
			parameters.put("authorization_token", UserManager.getToken());
			parameters.put(fieldName, viewString);
			// UserInfoMapToken tells the request how to parse the reply into a UserInfo result.
			ParamsRequest paramsRequest=GuildActions.createRequest(getContext(),new UserInfoMapToken(this).getType(), true, null, new String[] { method });
			paramsRequest.setListener(new UpdateProfileCallback(this, viewString));
			paramsRequest.setParams(request);
			paramsRequest.loadPage(1);
		}
	}
}

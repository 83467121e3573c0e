/*
 * Change-password screen. On click it reads the old and new passwords and rejects the input if
 * either is empty. It then posts "user.updatePassword" with the auth token and both values, and
 * UpdatePwdCallback receives the reply. context is set in initViews, which onCreate calls, so it
 * exists before any click.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.TreeMap;

/**
 * 更改密码
 **/
public class UpdatePwdActivity extends BaseActivity implements OnClickListener{
	Context context;
	
	private void initViews(){
		context = UpdatePwdActivity.this;
		findViewById(R.id.login).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Unlike the registration forms, these values are not trimmed, so a single space passes
		// the empty check.
		String old_pwd=((EditText)findViewById(R.id.old_pwd)).getText().toString(),
				new_pwd= ((EditText)findViewById(R.id.new_pwd)).getText().toString();
		
		//密码相关验证
		if(old_pwd.equals("")||new_pwd.equals("")){
			// A single message covers either field being empty.
			Toast.makeText(context,getString(R.string.update_pwd), Toast.LENGTH_SHORT).show();
			return;
		}
		
		GuildRequest params = new GuildRequest();
		TreeMap<String , String> m = params.getOrCreateParams("user.updatePassword");
		m.put("authorization_token", UserManager.getToken());
		m.put("new_password", new_pwd);
		m.put("old_password", old_pwd);
		
		// UpdatePwdTypeToken decides how the reply is parsed for UpdatePwdCallback.
		ParamsRequest request = GuildActions.createRequest(context,
				new UpdatePwdTypeToken(this).getType(), true, null,
				new String[]{"user.updatePassword"});
		request.setListener(new UpdatePwdCallback(this));
		request.setParams(params);
		// loadPage(1) sends this one request.
		request.loadPage(1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.update_password));
		setContentView(R.layout.update_pwd_layout);
		initViews();
	}
}

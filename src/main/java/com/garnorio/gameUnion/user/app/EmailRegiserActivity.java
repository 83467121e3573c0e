/*
 * Registers a new account from a nickname, password and email typed by the user. register checks
 * the three trimmed fields, then sends user.register with signup_type set to email;
 * EmailRegisterCallback gets the reply along with the email used. The redirectIntent extra is read
 * at start-up and kept in a field.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.TreeMap;

public class EmailRegiserActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private EditText nicknameEdit;
	private EditText pwdEdit;
	private EditText emailEdit;
	Context context;
	Intent redirectIntent;

	private void initViews() {
		context = this;
		// Null when the caller passed no redirectIntent extra.
		redirectIntent = (Intent) getIntent().getParcelableExtra(
				"redirectIntent");
		emailEdit = (EditText) findViewById(R.id.user_email);
		pwdEdit = (EditText) findViewById(R.id.user_pwd);
		nicknameEdit = (EditText) findViewById(R.id.user_nickname);
		findViewById(R.id.login).setOnClickListener(this);
	}

	private void register() {
		String nickname = nicknameEdit.getText().toString().trim();
		String pwd = pwdEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		// All three fields are required after trimming; a missing one shows reg_show and sends
		// nothing, e.g. a nickname of only spaces.
		if (nickname.equals("") || pwd.equals("") || email.equals("")) {
			Toast.makeText(context, R.string.reg_show, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		String method = "user.register";
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request.getOrCreateParams(method);
		parameters.put("nick_name", nickname);
		parameters.put("password", pwd);
		parameters.put("email", email);
		parameters.put("signup_type", "email");
		// Unlike the other requests in these screens, this one passes the resgist string to
		// createRequest and sends with load(1, 5000, 0) instead of loadPage(1).
		ParamsRequest paramsRequest = GuildActions.createRequest(context,
				(new EmailRegisterTypeToken(this)).getType(), true,
				getString(R.string.resgist), new String[] { method });
		paramsRequest.setListener(new EmailRegisterCallback(this, email));
		paramsRequest.setParams(request);
		paramsRequest.load(1, 5000, 0);
	}

	/**
	 * Only the R.id.login button is handled; it triggers registration.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login:
			register();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.email_reg));
		setContentView(R.layout.email_register_layout);
		initViews();
	}
}

/*
 * Second step of a phone password reset: shows the number from the intent, asks the
 * ValidateCodeBtn to send a code as soon as the screen opens, and on submit sends
 * user.resetPasswordByPhone with the phone, code and new password. onCreate reads the intent
 * before initViews because initViews takes the phone from it; FindPwdCodeCallback handles the
 * reply.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.view.ValidateCodeBtn;

import java.util.TreeMap;

public class FindPwdCodeActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	Context context;
	private Intent intent;
	/**
	 * Forwarded pwdIntent extra; null if the caller passed none.
	 */
	Intent pwdIntent;
	private String phone;

	private void initViews() {
		context = this;
		// The display splits the number 3-4-4, so it needs at least 11 characters; "12345678901"
		// shows as "123 4567 8901".
		phone = intent.getStringExtra("phone");
		((TextView) findViewById(R.id.phone)).setText((new StringBuilder())
				.append(phone.substring(0, 3)).append(" ")
				.append(phone.substring(3, 7)).append(" ")
				.append(phone.substring(7, 11)).toString());
		findViewById(R.id.login).setOnClickListener(this);
		((ValidateCodeBtn) findViewById(R.id.getCode)).setPhone(phone);
		((ValidateCodeBtn) findViewById(R.id.getCode)).sendValidateCode();
	}

	private void resetPassword() {
		String newPassword = ((TextView) findViewById(R.id.user_pwd)).getText()
				.toString().trim();
		String codeValue = ((TextView) findViewById(R.id.user_code)).getText()
				.toString().trim();
		// Re-checks the code and also requires the new password; either empty shows reset_pwd.
		if (newPassword.equals("") || codeValue.equals("")) {
			Toast.makeText(context, R.string.reset_pwd, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		String method = "user.resetPasswordByPhone";
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request.getOrCreateParams(method);
		parameters.put("phone", phone);
		parameters.put("code", codeValue);
		parameters.put("new_password", newPassword);
		ParamsRequest paramsRequest = GuildActions.createRequest(context,
				(new FindPwdCodeTypeToken(this)).getType(), true, null, new String[] { method });
		paramsRequest.setListener(new FindPwdCodeCallback(this));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}

	public void onClick(View view) {
		String code = ((TextView) findViewById(R.id.user_code)).getText()
				.toString().trim();
		// An empty code gets its own code_null toast before resetPassword runs its wider check.
		if (code.equals(""))
			Toast.makeText(this, getString(R.string.code_null),
					Toast.LENGTH_SHORT).show();
		else
			resetPassword();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		setPageTitle(intent.getStringExtra("title"));
		setContentView(R.layout.find_pwd_code_layout);
		pwdIntent = (Intent) intent.getParcelableExtra("pwdIntent");
		initViews();
	}
}

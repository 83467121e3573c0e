/*
 * Lets the user enter an email address and sends it to user.updateProfile with the stored
 * authorization token; EmailBindingCallback handles the reply. It reuses the find-password layout,
 * so the R.id.phone field holds the email and R.id.login submits it.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.TreeMap;

public class EmailBindingActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private EditText emailEdit;
	private Intent intent;
	Context context;

	/**
	 * One request to user.updateProfile carrying only the token and the new email; loadPage(1)
	 * sends it.
	 */
	private void bindEmail(String email) {
		String method = "user.updateProfile";
		GuildRequest request = new GuildRequest();
		TreeMap<String, String> parameters = request.getOrCreateParams(method);
		parameters.put("authorization_token", UserManager.getToken());
		parameters.put("email", email);
		ParamsRequest paramsRequest = GuildActions.createRequest(context,
				(new EmailBindingTypeToken(this)).getType(), true, null, new String[] { method });
		paramsRequest.setListener(new EmailBindingCallback(this));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
	}

	private void initViews() {
		context = this;
		intent = getIntent();
		findViewById(R.id.login).setOnClickListener(this);
		emailEdit = (EditText) findViewById(R.id.phone);
		// A plain text keyboard for the email.
		emailEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// The "email" extra must be present; it is shown for editing unless it equals the
		// phone_remind text.
		if (!intent.getStringExtra("email").equals(
				getString(R.string.phone_remind)))
			emailEdit.setText(intent.getStringExtra("email"));
		emailEdit.setHint(getString(R.string.email_address));
	}

	/**
	 * Empty input only shows a toast; any other text is sent as is, without trimming or a format
	 * check.
	 */
	public void onClick(View view) {
		String email = ((EditText) findViewById(R.id.phone)).getText()
				.toString();
		if (email.equals(""))
			Toast.makeText(this, getString(R.string.phone_null),
					Toast.LENGTH_SHORT).show();
		else
			bindEmail(email);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page title comes from the caller's "title" extra.
		setPageTitle(getIntent().getStringExtra("title"));
		setContentView(R.layout.find_pwd_layout);
		initViews();
	}
}

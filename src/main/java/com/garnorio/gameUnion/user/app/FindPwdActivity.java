/*
 * Takes a phone number, checks it, and opens FindPwdCodeActivity to reset the password by code,
 * forwarding the number and the pwdIntent extra. When the caller passes a real phone number, it is
 * prefilled and the button reads relieve_binding.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.user.UserManager;

public class FindPwdActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private EditText phoneEdit;
	private Intent intent;

	private void initViews() {
		intent = getIntent();
		findViewById(R.id.login).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.phone);
		// The phone_remind text counts as no number, so neither the prefill nor the button change
		// happen then.
		if (intent.getStringExtra("phone") != null
				&& !intent.getStringExtra("phone").equals(
						getString(R.string.phone_remind))) {
			phoneEdit.setText(intent.getStringExtra("phone"));
			((Button) findViewById(R.id.login))
					.setText(R.string.relieve_binding);
		}
	}

	public void onClick(View view) {
		String phone = ((EditText) findViewById(R.id.phone)).getText().toString();
		// Empty input and numbers failing UserManager.isPhoneNumber each get their own toast.
		if (phone.equals(""))
			Toast.makeText(this, getString(R.string.phone_null),
					Toast.LENGTH_SHORT).show();
		else if (!UserManager.isPhoneNumber(phone))
			Toast.makeText(this, getString(R.string.ok_phone),
					Toast.LENGTH_SHORT).show();
		else {
			Intent intent = new Intent(this, FindPwdCodeActivity.class);
			intent.putExtra("phone", phone);
			// pwdIntent is passed through unchanged, for the code screen to keep.
			intent.putExtra("pwdIntent",
					(Parcelable) getIntent().getParcelableExtra("pwdIntent"));
			intent.putExtra("title", "重置密码");
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getIntent().getStringExtra("title"));
		setContentView(R.layout.find_pwd_layout);
		initViews();
	}
}

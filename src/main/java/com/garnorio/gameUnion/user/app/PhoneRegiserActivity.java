/*
 * Phone registration form. It reads a nickname, password and phone, checks that none is empty and
 * that the phone passes UserManager.isPhoneNumber, then opens ValidateCodeActivity with these
 * values and type 1. The second button opens EmailRegiserActivity instead. Both paths pass on the
 * redirectIntent received from the caller.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.user.UserManager;

/**
 * 手机注册
 **/
public class PhoneRegiserActivity extends BaseActivity implements OnClickListener{
	private EditText phoneEdit, pwdEdit, nicknameEdit;
	private Context context;
	private Intent redirectIntent;

	private void initViews() {
		context = PhoneRegiserActivity.this;
		// Kept only to hand on to the next screen.
		redirectIntent = (Intent)getIntent().getParcelableExtra("redirectIntent");
		phoneEdit=(EditText)findViewById(R.id.user_phone);
		pwdEdit=(EditText)findViewById(R.id.user_pwd);
		nicknameEdit = (EditText)findViewById(R.id.user_nickname);
		
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.froget_email).setOnClickListener(this);
	}

	/**
	 * 注册
	 **/
	private void submit(){
		// Every field, including the password, is trimmed, so input made only of spaces counts as
		// empty.
		String nickname_text=nicknameEdit.getText().toString().trim();
		String password_text=pwdEdit.getText().toString().trim();
		String phone_text=phoneEdit.getText().toString().trim();
		// Any empty field shows the same single message, before the phone format is checked.
		if(nickname_text.equals("")||password_text.equals("")||phone_text.equals("")){
			Toast.makeText(context, getString(R.string.phone_no_reg), Toast.LENGTH_SHORT).show();
			return;
		}else if(!UserManager.isPhoneNumber(phone_text)){
			Toast.makeText(context, getString(R.string.ok_phone), Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context,ValidateCodeActivity.class);
		intent.putExtra("title", getString(R.string.phone_reg));
		// Type 1: ValidateCodeActivity shows its password field only for type 3, so here it stays
		// hidden.
		intent.putExtra("type", 1);
		intent.putExtra("user_nickname", nickname_text);
		intent.putExtra("user_pwd", password_text);
		intent.putExtra("phone",phone_text);
		intent.putExtra("redirectIntent", redirectIntent);
		// Registration itself is not sent here; ValidateCodeActivity sends it once a code is
		// entered.
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.login:
			submit();
			break;
		case R.id.froget_email:
			Intent intent = new Intent(context,EmailRegiserActivity.class);
			intent.putExtra("redirectIntent", redirectIntent);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.phone_reg));
		setContentView(R.layout.phone_register_layout);
		initViews();
	}
}

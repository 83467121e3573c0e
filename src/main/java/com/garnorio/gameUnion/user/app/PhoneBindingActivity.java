/*
 * Takes a phone number and forwards it to PhoneValidateCodeActivity. The caller passes "type" and
 * "phone". A phone equal to the phone_remind text means no number is bound yet, which leads to the
 * binding flow (type 1); any other value leads to the relieve flow (type 2). pwdIntent is passed
 * on unchanged in both cases.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.user.UserManager;

/**
 * 手机绑定
 **/
public class PhoneBindingActivity extends BaseActivity implements OnClickListener{
	private int type;
	private EditText phoneEdit;
	private Button submitButton;
	private String phone;
	private Intent pwdIntent;
	
	private void initViews (){
		submitButton = (Button)findViewById(R.id.login);
		findViewById(R.id.login).setOnClickListener(this);
		phoneEdit = (EditText)findViewById(R.id.new_phone);
		
		phone = getIntent().getStringExtra("phone");
		// Type 0 with an already bound number shows that number locked and relabels the button to
		// update; type 1 only changes the hint.
		if(type==0){
			// The "phone" extra is a precondition here: it is compared without a null check.
			if(!phone.equals(getString(R.string.phone_remind))){
				phoneEdit.setText(phone);
				phoneEdit.setEnabled(false);
				submitButton.setText(R.string.update);
			}
		}else if(type==1){
			phoneEdit.setHint(R.string.new_phone);
		}
		pwdIntent = (Intent)getIntent().getParcelableExtra("pwdIntent");
	}

	@Override
	public void onClick(View view) {
		// The empty check runs before the format check, so an empty field only shows phone_null.
		if(phoneEdit.getText().toString().equals("")){
			Toast.makeText(this, getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
			return ;
		}else if(!UserManager.isPhoneNumber(phoneEdit.getText().toString())){
			Toast.makeText(this, getString(R.string.ok_phone), Toast.LENGTH_SHORT).show();
			return ;
		}
		Intent intent = new Intent(this,PhoneValidateCodeActivity.class);
		// The decision uses the phone from the caller, not the edited text.
		if(phone.equals(getString(R.string.phone_remind))){
			intent.putExtra("title", getString(R.string.binding_phone));
			intent.putExtra("type", 1);
			intent.putExtra("pwdIntent", pwdIntent);
		}else{
			intent.putExtra("title", getString(R.string.relieve_phone));
			intent.putExtra("type", 2);
			intent.putExtra("pwdIntent", pwdIntent);
		}
		intent.putExtra("phone", phoneEdit.getText().toString());
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// type is read before initViews, which branches on it.
		type = getIntent().getIntExtra("type", 0);
		if(type==1){
			setPageTitle(getString(R.string.update_phone));
		}else{
			setPageTitle(getString(R.string.binding_phone));
		}
		setContentView(R.layout.update_phone_layout);
		initViews();
	}
}

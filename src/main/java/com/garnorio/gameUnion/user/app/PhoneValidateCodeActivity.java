/*
 * Code entry step for phone changes. On open it shows the number in 3-4-4 groups and asks
 * ValidateCodeBtn to send a code. On submit with a non-empty code, type 1 posts
 * "user.updateProfile" with the phone, code and auth token, and UpdatePhoneCallback handles the
 * reply. Type 2 posts "user.checkCurrentPhone" with the same fields, and PhoneValidateCallback
 * handles that reply. context and pwdIntent are package-visible so the callbacks can read them.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.view.ValidateCodeBtn;

import java.util.TreeMap;

/**
 * 手机修改
 **/
public class PhoneValidateCodeActivity extends BaseActivity implements OnClickListener{
	Context context;
	private String phone;
	private int type;
	private Intent intent;
	/**
	 * Read by UpdatePhoneCallback, which starts it after a successful update when it is present.
	 */
	Intent pwdIntent;
	
	private void initViews() {
		context=this;
		type = intent.getIntExtra("type", 0);
		pwdIntent = (Intent)intent.getParcelableExtra("pwdIntent");
		// The phone must have at least 11 characters for the grouping below, e.g. "13812345678"
		// shows as "138 1234 5678".
		phone=intent.getStringExtra("phone");
		((TextView)findViewById(R.id.phone)).setText(phone.substring(0, 3)+" "+phone.substring(3, 7)+" "+phone.substring(7, 11));
		findViewById(R.id.login).setOnClickListener(this);
		((ValidateCodeBtn)findViewById(R.id.getCode)).setPhone(phone);
		((ValidateCodeBtn)findViewById(R.id.getCode)).sendValidateCode();
	}
	
	/**
	 * 提交修改手机
	 **/
	private void updatePhone(){
		GuildRequest params = new GuildRequest();
		TreeMap<String , String> m = params.getOrCreateParams("user.updateProfile");
		m.put("phone", phone);
		m.put("code", ((TextView)findViewById(R.id.user_code)).getText().toString().trim());
		m.put("authorization_token", UserManager.getToken());

		// The type token decides how the reply is parsed before UpdatePhoneCallback casts it.
		ParamsRequest request = GuildActions.createRequest(context
				, new PhoneUpdateTypeToken(this).getType()
				, true, null,
				new String[]{"user.updateProfile"});
		request.setListener(new UpdatePhoneCallback(this));
		request.setParams(params);
		// Page 1 sends this single request.
		request.loadPage(1);
	}
	
	/**
	 * 验证原先号码
	 **/
	private void checkCurrentPhone(){
		GuildRequest params = new GuildRequest();
		TreeMap<String , String> m = params.getOrCreateParams("user.checkCurrentPhone");
		m.put("phone", phone);
		m.put("code", ((TextView)findViewById(R.id.user_code)).getText().toString().trim());
		m.put("authorization_token", UserManager.getToken());
		
		ParamsRequest request = GuildActions.createRequest(context,
				new PhoneCheckTypeToken(this).getType()
				, true, null,
				new String[]{"user.checkCurrentPhone"});
		request.setListener(new PhoneValidateCallback(this));
		request.setParams(params);
		request.loadPage(1);
	}

	@Override
	public void onClick(View view) {
		if(((TextView)findViewById(R.id.user_code)).getText().toString().trim().equals("")){
			Toast.makeText(this, getString(R.string.code_null), Toast.LENGTH_SHORT).show();
			return;
		}else{
			// Only types 1 and 2 send anything; any other type ignores the click.
			if(type==1){
				updatePhone();
			}else if(type==2){
				checkCurrentPhone();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before initViews, which reads every extra from it.
		intent = getIntent();
		setPageTitle(intent.getStringExtra("title"));
		setContentView(R.layout.phone_code_layout);
		initViews();
	}
}

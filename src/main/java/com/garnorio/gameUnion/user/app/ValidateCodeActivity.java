/*
 * Final registration step. It shows the phone in 3-4-4 groups and asks ValidateCodeBtn to send a
 * code on open. When a code is entered, it posts "user.register" with the nickname, password and
 * phone taken from the launching intent, a fixed signup_type of "phone", and the trimmed code.
 * ValidateCodeCallback handles the reply. onCreate reads the intent, type and redirectIntent
 * before initViews, because initViews depends on them; the callback can reach redirectIntent
 * because it is package-visible.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.view.ValidateCodeBtn;

import java.util.TreeMap;

/**
 * 注册界面
 **/
public class ValidateCodeActivity extends BaseActivity implements OnClickListener{
	Context context;
	private String phone;
	private int type;
	Intent intent;
	Intent redirectIntent;
	
	/**
	 * 初始化
	 **/
	private void initViews() {
		context = ValidateCodeActivity.this;
		// The phone must have at least 11 characters for the grouping below, e.g. "13812345678"
		// shows as "138 1234 5678".
		phone=intent.getStringExtra("phone");
		((TextView)findViewById(R.id.phone)).setText(phone.substring(0, 3)+" "+phone.substring(3, 7)+" "+phone.substring(7, 11));
		// Only type 3 shows the password field; the phone registration screen passes type 1, so
		// the field is hidden.
		if(type==3){
			findViewById(R.id.user_pwd).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.user_pwd).setVisibility(View.GONE);
		}
	
		findViewById(R.id.login).setOnClickListener(this);
		((ValidateCodeBtn)findViewById(R.id.getCode)).setPhone(phone);
		((ValidateCodeBtn)findViewById(R.id.getCode)).sendValidateCode();
	}
	
	/**
	 * 注册
	 **/
	private void register(){
		GuildRequest params = new GuildRequest();
		TreeMap<String , String> m = params.getOrCreateParams("user.register");
		// These values come from the registration form's extras, not from this screen's fields.
		m.put("nick_name", intent.getStringExtra("user_nickname"));
		m.put("password", intent.getStringExtra("user_pwd"));
		m.put("phone", intent.getStringExtra("phone"));
		// The signup type is fixed to "phone" for every request sent from here.
		m.put("signup_type", "phone");
		m.put("code", ((EditText)findViewById(R.id.user_code)).getText().toString().trim());

		ParamsRequest request = GuildActions.createRequest(context,
				new ValidateCodeTypeToken(this).getType(), true, getString(R.string.resgist),
				new String[]{"user.register"});
		request.setListener(new ValidateCodeCallback(this));
		request.setParams(params);
		// Sent with load and explicit arguments, unlike the other screens, which call loadPage(1).
		request.load(1, 5000, 0);
	}

	@Override
	public void onClick(View view) {
		// An empty or spaces-only code shows code_null and sends nothing.
		if(((TextView)findViewById(R.id.user_code)).getText().toString().trim().equals("")){
			Toast.makeText(this, getString(R.string.code_null), Toast.LENGTH_SHORT).show();
			return;
		}else{
			register();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		setPageTitle(intent.getStringExtra("title"));
		setContentView(R.layout.validete_code_layout);
		// type is read before initViews, which decides whether the password field is shown.
		type = intent.getIntExtra("type", 0);
		redirectIntent = (Intent)intent.getParcelableExtra("redirectIntent");
		initViews();
	}
}

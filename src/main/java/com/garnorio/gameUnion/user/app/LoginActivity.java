/*
 * Username and password login screen. onCreate sets the layout before initViews, which reads the
 * optional redirectIntent, wires the login, forgot-password and register clicks, and pre-fills the
 * saved username. login checks the trimmed fields, builds a "user.login" request and sends it
 * through a ParamsRequest whose result goes to LoginResponseCallback along with the username. The
 * WeChat button is given a LoginStateHandler for its own login path.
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
import com.garnorio.gameUnion.user.LoginListener;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.view.WXLoginBtn;

import java.util.TreeMap;

/**
 * 登录主界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginListener {

	/**
	 * May be null; it is only forwarded to registration.
	 */
	private Intent redirectIntent;
	private EditText userNameInput;
	private EditText passwordInput;
	/**
	 * Assigned in initViews, which must run before login or onClick use it.
	 */
	Context context;
	private WXLoginBtn wxLoginButton;

	private void initViews() {
		this.context = this;
		this.redirectIntent = (Intent) this.getIntent().getParcelableExtra("redirectIntent");
		this.userNameInput = (EditText) this.findViewById(R.id.user_name);
		this.passwordInput = (EditText) this.findViewById(R.id.user_pwd);
		// 登录
		this.findViewById(R.id.login).setOnClickListener(this);
		// 找回密码
		this.findViewById(R.id.froget_pwd).setOnClickListener(this);
		// 注册
		this.findViewById(R.id.register).setOnClickListener(this);
		// getUsername() must be non-null, since equals is called on it. The cursor is placed after
		// the pre-filled name.
		if (!UserManager.getUsername().equals("")) {
			userNameInput.setText(UserManager.getUsername());
			userNameInput.setSelection(UserManager.getUsername().length());
		}
	}

	/**
	 * 登录
	 */
	private void login() {
		String username = this.userNameInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString().trim();
		// Both fields are trimmed first, so whitespace-only input counts as empty and only the
		// toast is shown; no request is sent.
		if (username.equals("") || password.equals("")) {
			Toast.makeText(this.context, R.string.login_null, Toast.LENGTH_SHORT).show();
		} else {

			GuildRequest request = new GuildRequest();
			String api = "user.login";
			TreeMap<String, String> allParameters = request.getOrCreateParams(api);
			allParameters.put("username", username);
			allParameters.put("password", password);

			LoginTypeToken type = new LoginTypeToken(this);

			String msg = this.getString(R.string.loging);

			// Built with the login type token, the loging message and the single api name.
			ParamsRequest paramsRequest = GuildActions.createRequest(this.context, type.getType(), true, msg, new String[] { api });
			// The callback receives the trimmed username used for this request.
			paramsRequest.setListener(new LoginResponseCallback(this, username));
			paramsRequest.setParams(request);
			paramsRequest.loadPage(1);
		}
	}
	
	/**
	 * 微信登录
	 */
	private void initWxLogin() {
		// 初始化微信登录按钮
		this.wxLoginButton = (WXLoginBtn) this.findViewById(R.id.wx_login_btn);
		LoginStateHandler loginStateHandler = new LoginStateHandler(this);
		this.wxLoginButton.setWxLoginListener(loginStateHandler);
	}

	@Override
	public void onClick(View v) {
		// Created for every click but used only by the register branch.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.login:
			this.login();
			break;
		case R.id.register:
			intent.setClass(this.context, PhoneRegiserActivity.class);
			// Forwards the same redirectIntent, possibly null, to the registration screen.
			intent.putExtra("redirectIntent", redirectIntent);
			this.startActivity(intent);
			break;
		case R.id.froget_pwd:
			UserManager.openFindPwd(this.context);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    this.setPageTitle(this.getString(R.string.login));
	    this.setContentView(R.layout.login_layout);
	    // Must follow setContentView, because initViews looks up views in this layout.
	    this.initViews();
	    // 微信登录
	    this.initWxLogin();
	}
}

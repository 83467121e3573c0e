/*
 * Settings screen for the logged-in user. onCreate sets the layout, initViews wires the clicks and
 * binds the exit button, then loadSettings shows cached settings from UserManager or fetches them
 * through "user.settingForGuild". showSettings maps each server flag to a toggle and label, where
 * only "on" counts as enabled and null or any other value as off, while the message toggle comes
 * from ImHelper. The friend and guild toggles send "on" or "off" through
 * UserActions.updateSetting. A SharedPreferences listener is registered in onCreate and removed in
 * onDestroy.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.action.UserActions;
import com.garnorio.gameUnion.user.view.ExitLoginBtn;
import com.garnorio.gameUnion.user.vo.UserSettingVO;

import java.util.TreeMap;

/**
 * 设置主界面
 * 
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {
	/** 修改了的设置需要提示的TextView */
	private TextView msgRemindText;
	/** 修改了的设置需要提示的TextView */
	private TextView friendsRemindText;
	/** 修改了的设置需要提示的TextView */
	private TextView guildRemindText;
	/*** 监听类 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	/**
	 * Set in initViews; loadSettings and onClick both use it.
	 */
	Context context;

	/**
	 * 显示设置对象
	 * 
	 * @param setting
	 */
	void showSettings(UserSettingVO setting) {
		// 新的验证请求
		((ToggleButton) this.findViewById(R.id.friends_remind_toggle)).setChecked(setting.addfriendValidateFlag == null ? false : (setting.addfriendValidateFlag.equals("on") ? true : false));
		// 在线消息提醒
		((ToggleButton) this.findViewById(R.id.msg_remind_toggle)).setChecked(ImHelper.getInstance().isShowNotification());
		// 公会邀请验证
		((ToggleButton) this.findViewById(R.id.guild_remind_toggle)).setChecked(setting.invinteJoinGuildValidateFlag == null ? false : (setting.invinteJoinGuildValidateFlag.equals("on") ? true : false));

		// 好友验证显示
		this.friendsRemindText.setText(setting.addfriendValidateFlag == null ? this.getString(R.string.no_verification) : (setting.addfriendValidateFlag.equals("on") ? this.getString(R.string.is_verification) : this
				.getString(R.string.no_verification)));
		// 消息提醒显示
		this.msgRemindText.setText(ImHelper.getInstance().isShowNotification() ? this.getString(R.string.remind) : this.getString(R.string.remind_no));
		// 公会验证显示
		this.guildRemindText.setText(setting.invinteJoinGuildValidateFlag == null ? this.getString(R.string.join_guild) : (setting.invinteJoinGuildValidateFlag.equals("on") ? this
				.getString(R.string.join_guild_verify) : this.getString(R.string.join_guild)));

		((TextView) this.findViewById(R.id.phone_remind)).setText(setting.phone == null || setting.phone.equals("") ? this.getString(R.string.phone_remind) : setting.phone);
		((TextView) this.findViewById(R.id.email_remind)).setText(setting.email == null || setting.email.equals("") ? this.getString(R.string.phone_remind) : setting.email);
	}

	/** 注册设置监听 */
	private void registerPrefListener() {
		// 设置变化
		this.prefListener = new MySettingPrefsListener(this);
		// Kept in a field so onDestroy can unregister this same instance.
		UserManager.getUserPrefs().registerOnSharedPreferenceChangeListener(this.prefListener);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// Must come first, since loadSettings at the end of this method uses it.
		this.context = this;

		// 绑定手机
		this.findViewById(R.id.layout_phone).setOnClickListener(this);
		// 绑定邮箱
		this.findViewById(R.id.layout_email).setOnClickListener(this);
		// 退出登录
		this.findViewById(R.id.exit_login).setOnClickListener(this);
		// 新的验证请求
		this.findViewById(R.id.friends_remind_toggle).setOnClickListener(this);
		// 在线消息提醒
		this.findViewById(R.id.msg_remind_toggle).setOnClickListener(this);
		// 公会邀请验证
		this.findViewById(R.id.guild_remind_toggle).setOnClickListener(this);
		// 修改密码
		this.findViewById(R.id.layout_update_pwd).setOnClickListener(this);

		// The labels are assigned before loadSettings, because the cached path calls showSettings
		// right away and writes into them.
		this.msgRemindText = ((TextView) this.findViewById(R.id.msg_remind));
		this.friendsRemindText = ((TextView) this.findViewById(R.id.friends_remind));
		this.guildRemindText = ((TextView) this.findViewById(R.id.guild_remind));
		// 绑定退出登录事件
		((ExitLoginBtn) findViewById(R.id.exit_login)).bindClick();
		// 加载设置对象
		this.loadSettings();
	}

	/**
	 * 加载设置对象
	 */
	private void loadSettings() {

		// Without a login, only the toast is shown and no settings are loaded.
		if (!UserManager.checkLogin(this.context, true)) {
			Toast.makeText(this.context, this.getString(R.string.login_no), Toast.LENGTH_SHORT).show();
		} else {
			if (UserManager.getUserSetting() != null) {
				// Cached settings are shown without a network request.
				this.showSettings(UserManager.getUserSetting());
			} else {
				GuildRequest request = new GuildRequest();
				String api = "user.settingForGuild";
				TreeMap<String, String> allParameters = request.getOrCreateParams(api);
				allParameters.put("userId", UserManager.getUserId());

				MySettingTypeToken type = new MySettingTypeToken(this);

				String msg = this.getString(R.string.get_msg);

				// Built with the settings type token and the get_msg message for this one api.
				ParamsRequest paramsRequest = BaseHelper.createRequest(this.context, type.getType(), true, msg, new String[] { api });
				// The result goes to MySettingCallback, which gets this activity.
				paramsRequest.setListener(new MySettingCallback(this));
				paramsRequest.setParams(request);
				paramsRequest.loadPage(1);
			}
		}
	}

	/**
	 * 重置本界面的信息
	 */
	public void resetSettings() {
		((ToggleButton) this.findViewById(R.id.friends_remind_toggle)).setChecked(false);
		((ToggleButton) this.findViewById(R.id.msg_remind_toggle)).setChecked(false);

		((TextView) this.findViewById(R.id.phone_remind)).setText(this.getString(R.string.phone_remind));
		((TextView) this.findViewById(R.id.email_remind)).setText(this.getString(R.string.phone_remind));
		this.friendsRemindText.setText(R.string.no_verification);
		this.msgRemindText.setText(this.getString(R.string.remind_no));
		// Closes the screen once the fields are cleared.
		this.finish();

	}

	@Override
	public void onClick(View v) {
		// Every click here needs a login; otherwise the switch is skipped.
		if (UserManager.checkLogin(this.context, true)) {
			switch (v.getId()) {
			// 在线消息提醒
			case R.id.msg_remind_toggle:
				// Message alerts are kept locally in ImHelper with no server call, and the label
				// is updated at once from the new checked state.
				ImHelper.getInstance().setShowNotification(((ToggleButton) v).isChecked());
				this.msgRemindText.setText(((ToggleButton) v).isChecked() ? this.getResources().getString(R.string.remind) : this.getResources().getString(R.string.remind_no));
				break;

			case R.id.friends_remind_toggle:
				// 新的验证请求
				// 修改设置
				UserActions.updateSetting(this, "" + UserManager.getUserId(), "addfriendValidateFlag", ((ToggleButton) v).isChecked() ? "on" : "off", this.friendsRemindText, ((ToggleButton) v));
				// Sends the toggle's new state as "on" or "off", together with the label and
				// toggle that updateSetting receives. The user id is turned into a string by
				// concatenation.
				break;
			case R.id.guild_remind_toggle:
				// 公会邀请验证
				// 修改设置
				UserActions.updateSetting(this, "" + UserManager.getUserId(), "invinteJoinGuildValidateFlag",
						((ToggleButton) v).isChecked() ? "on" : "off", this.guildRemindText, ((ToggleButton) v));
				break;

			// 绑定手机
			case R.id.layout_phone:
				// Passes the label's current text, which is either the bound phone or the
				// placeholder.
				UserActions.startPhoneBinding(this.context, ((TextView) this.findViewById(R.id.phone_remind)).getText().toString());
				break;

			case R.id.layout_email:
				// 绑定邮箱
				UserActions.openEmailBinding(this.context, ((TextView) this.findViewById(R.id.email_remind)).getText().toString());
				break;

			case R.id.layout_update_pwd:
				// 修改密码
				UserActions.openUpdatePassword(this.context);
				break;
			// exit_login also reaches this listener but falls through here; its action comes from
			// bindClick.
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标题
		this.setPageTitle(this.getString(R.string.setting));
		this.setContentView(R.layout.mysetting_layout);
		// 初始化
		this.initViews();
		// 注册设置监听
		this.registerPrefListener();

	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate, so the listener does not outlive the screen.
		super.onDestroy();
		// 注销设置监听
		UserManager.getUserPrefs().unregisterOnSharedPreferenceChangeListener(this.prefListener);
	}

}

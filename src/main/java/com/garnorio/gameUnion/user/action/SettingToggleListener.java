/*
 * Applies a settings toggle locally once the server accepts it. The key picks which of three
 * UserSettingVO flags to set to "on" or "off" from the button's checked state, the matching label
 * is shown, and the whole setting object is saved. A null or failed result changes nothing,
 * leaving the button as the user set it.
 */
package com.garnorio.gameUnion.user.action;

import android.content.Context;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserSettingVO;
import com.garnorio.api.ResultListener;

/**
 * 个人设置修改后回调处理
 */
final class SettingToggleListener implements ResultListener
{

	private final String key;
	private final ToggleButton toggleButton;
	private final TextView textView;
	private final Context context;

	SettingToggleListener(String key, ToggleButton toggleButton,
						  TextView textView, Context context) {
		this.key = key;
		this.toggleButton = toggleButton;
		this.textView = textView;
		this.context = context;
	}

	@Override
	public void onResult(Object result, int source)
	{
		if ((result != null) && (((ResultVo) result).isSuccess))
		{
			UserSettingVO setting = UserManager.getUserSetting();
			if (key.equals("addfriendValidateFlag"))
			{
				// The checked state is read when the reply arrives, not when the request was sent,
				// so a checked button stores "on".
				setting.addfriendValidateFlag = toggleButton.isChecked() ? "on" : "off";
				textView
						.setText(toggleButton.isChecked() ? context.getResources().getString(R.string.is_verification)
								: context.getResources().getString(R.string.no_verification));
			}
			else if (key.equals("newMessageValidateFlag"))
			{
				setting.newMessageValidateFlag = toggleButton.isChecked() ? "on" : "off";
				textView
						.setText(toggleButton.isChecked() ? context.getResources().getString(R.string.remind)
								: context.getResources().getString(R.string.remind_no));
			}
			else if (key.equals("invinteJoinGuildValidateFlag"))
			{
				setting.invinteJoinGuildValidateFlag = toggleButton.isChecked() ? "on"
						: "off";
				textView
						.setText(toggleButton.isChecked() ? context.getResources().getString(R.string.join_guild_verify)
								: context.getResources().getString(R.string.join_guild));
			}
			// This runs for any key, so an unknown key saves the setting unchanged.
			UserManager.saveUserSetting(context, setting);
		}
	}
}

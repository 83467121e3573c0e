/*
 * Handles the server reply to a logout made from an ExitLoginBtn. A null reply and a failed reply
 * each only show a toast, while a successful one clears the local session and refreshes the
 * settings screen.
 */
package com.garnorio.gameUnion.user.view;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.message.counter.MeCounterHelper;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.app.MySettingActivity;

class ExitLoginCallback implements ResultListener {

	final ExitLoginBtn btn;

	ExitLoginCallback(ExitLoginBtn btn) {
		this.btn = btn;
	}

	@Override
	public void onResult(Object result, int page) {

		// 处理返回的结果
		if (result != null) {
			ResultVo vo = (ResultVo) result;
			if (vo != null && vo.isSuccess) {
				Toast.makeText(btn.context, R.string.isLogin, Toast.LENGTH_SHORT).show();
				// On success the user record, the IM session and the forum counter are cleared
				// before the host, which must be a MySettingActivity, resets its settings.
				UserManager.clearUserInfo();
				ImHelper.getInstance().logout();
				MeCounterHelper.clearCount("forum");
                ((MySettingActivity)btn.context).resetSettings();
			} else {
				Toast.makeText(btn.context, vo.msg, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(btn.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
		}
	}

}

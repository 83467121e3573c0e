/*
 * Handles the "user.updateProfile" reply. On success it saves the returned user info and copies
 * its phone into the stored settings. It then opens pwdIntent if one was given and finishes the
 * activity. A failed reply shows the server message, and a null reply shows a generic toast.
 */
package com.garnorio.gameUnion.user.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.gameUnion.user.vo.UserSettingVO;

class UpdatePhoneCallback implements ResultListener{
	final PhoneValidateCodeActivity activity;

	UpdatePhoneCallback(PhoneValidateCodeActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * 接口回调
	 **/
	@Override
	public void onResult(Object result, int options) {
		if(result!=null){
			@SuppressWarnings("unchecked")
			ResultVo<UserInfo> vo = (ResultVo<UserInfo>) result;
			// On success the user info, when the reply carries it, is saved, then the new phone is
			// copied into the settings.
			if(vo!=null&&vo.isSuccess){
				UserInfo newUserInfo = vo.results;
				if(newUserInfo!=null){
					// The user info is saved before the settings are read, so the two are stored
					// one after the other.
					UserManager.saveUserInfo(activity.context, newUserInfo);//保存用户信息
					UserSettingVO userSettingVO = UserManager.getUserSetting();//保存手机号码
					userSettingVO.phone = newUserInfo.phone;
					UserManager.saveUserSetting(activity.context, userSettingVO);
				}
				if(activity.pwdIntent!=null){
					// pwdIntent is started before finish, so the next screen follows immediately.
					activity.startActivity(activity.pwdIntent);
				}
				activity.finish();
			}else{
				Toast.makeText(activity.context, vo.msg, Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
		}
	}

}

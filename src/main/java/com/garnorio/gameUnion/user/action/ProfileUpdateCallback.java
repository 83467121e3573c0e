package com.garnorio.gameUnion.user.action;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.garnorio.api.ResultListener;

/**
 * 信息更新后请求回调处理类
 */
final class ProfileUpdateCallback implements ResultListener
{

	private final Context context;
	private final TextView genderView;
	private final String gender;

	ProfileUpdateCallback(Context context, TextView genderView, String gender) {
		this.context = context;
		this.genderView = genderView;
		this.gender = gender;
	}

	@Override
	public void onResult(Object result, int source)
	{
		if (result != null)
		{
			ResultVo re = (ResultVo) result;
			if ((re.isSuccess) && (re.results != null))
			{
				UserInfo userInfo = (UserInfo) re.results;
				UserManager.saveUserInfo(context, userInfo);
				genderView.setText(gender);
				if (gender.equals("female"))
				{
					genderView.setText(R.string.female);
					genderView.setSelected(true);
				}
				else if (gender.equals("male"))
				{
					genderView.setText(R.string.male);
					genderView.setSelected(false);
				}
				else
				{
					genderView.setText(gender);
				}
			}
			else
				Toast.makeText(context, re.msg, Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(context, context.getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
	}
}

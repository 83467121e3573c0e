/*
 * Handles the reply to a profile update. On success it stores the returned UserInfo through
 * UserManager and shows the submitted value in the bound TextView. Otherwise it toasts the server
 * message or a generic error.
 */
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
	private final TextView valueView;
	private final String value;

	ProfileUpdateCallback(Context context, TextView valueView, String value) {
		this.context = context;
		this.valueView = valueView;
		this.value = value;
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
				valueView.setText(value);
				// Gender codes are swapped for localized labels. "female" marks the view selected
				// and "male" clears it, while any other value, such as a new nickname, stays as
				// written.
				if (value.equals("female"))
				{
					valueView.setText(R.string.female);
					valueView.setSelected(true);
				}
				else if (value.equals("male"))
				{
					valueView.setText(R.string.male);
					valueView.setSelected(false);
				}
				else
				{
					valueView.setText(value);
				}
			}
			else
				Toast.makeText(context, re.msg, Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(context, context.getString(R.string.toast_2), Toast.LENGTH_SHORT).show();
	}
}

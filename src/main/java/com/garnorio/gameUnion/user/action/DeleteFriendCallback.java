/*
 * Handles the reply to a delete-friend request. On success it shows a toast, closes the hosting
 * Activity and clears stored IM messages for the removed account. Otherwise it toasts the server
 * message, or a generic message when no result came back.
 */
package com.garnorio.gameUnion.user.action;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.api.ResultListener;

/**
 * 删除好友后回调处理
 */
final class DeleteFriendCallback implements ResultListener
{

	private final Context context;
	private final String imAccount;

	DeleteFriendCallback(Context context, String imAccount) {
		this.context = context;
		this.imAccount = imAccount;
	}

	@Override
	public void onResult(Object result, int source)
	{
		if (result != null)
		{
			ResultVo re = (ResultVo) result;
			if (re.isSuccess)
			{
				Toast.makeText(context, context.getString(R.string.delelte_friend), Toast.LENGTH_SHORT).show();
				((Activity) context).finish();
				// The context must be an Activity, because it is cast and finished just before
				// this line.
				ImHelper.getInstance().deleteMessages(new String[]{imAccount});
			}
			else
			{
				Toast.makeText(context, re.msg, Toast.LENGTH_SHORT).show();
			}
		}
		else
			Toast.makeText(context, R.string.toast_2, Toast.LENGTH_SHORT).show();
	}
}

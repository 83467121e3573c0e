/*
 * Handles the reply to a liked-games update. On success it shows a toast and pushes the list given
 * at construction into the game picker view. On failure it toasts the server message, or a generic
 * one when the result is null.
 */
package com.garnorio.gameUnion.user.action;

import android.content.Context;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.view.GuildGameSelectView;
import com.garnorio.api.ResultListener;

import java.util.ArrayList;

/**
 * 喜欢的游戏列表更新后回调处理
 */
final class LikeGameCallback implements ResultListener
{

	private final Context context;
	private final GuildGameSelectView gameSelectView;
	private final ArrayList appList;

	LikeGameCallback(Context context, GuildGameSelectView gameSelectView,
					 ArrayList appList) {
		this.context = context;
		this.gameSelectView = gameSelectView;
		this.appList = appList;
	}

	@Override
	public void onResult(Object result, int source)
	{
		if (result != null)
		{
			ResultVo re = (ResultVo) result;
			if (re.isSuccess)
			{
				Toast.makeText(context, context.getString(R.string.game_add), Toast.LENGTH_SHORT).show();
				// The view shows the new list only after the server accepts it; on failure it
				// keeps its old data.
				gameSelectView.setData(appList);
			}
			else
			{
				Toast.makeText(context, re.msg, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(context, R.string.toast_2, Toast.LENGTH_SHORT).show();
		}
	}
}

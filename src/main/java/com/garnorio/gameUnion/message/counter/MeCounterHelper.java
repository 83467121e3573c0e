/*
 * Requests the forum reply count and keeps counts per type in the counter preferences.
 * requestReplyToMeCounter builds the request with MeCounterTypeToken and hands the reply to
 * MeCounterCallback, which writes the count and reports the interval. clearCount removes the
 * stored count of one type.
 */
package com.garnorio.gameUnion.message.counter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

/**
 * "回复我的"计数：向 forum.replyToMeCount 查询，计数按类型存在 "counter" 配置里
 */
public class MeCounterHelper {

	/**
	 * 查询论坛里回复我的条数，存为 "forum" 类的计数，应答里的下次轮询间隔交给 listener；游客不查询
	 */
	public static void requestReplyToMeCounter(Context context, MeCounterTimeListener listener) {
		if (!UserManager.checkLogin(context, false)) {
			return;
		}
		ParamsRequest request = GuildActions.createRequest(context,
				new MeCounterTypeToken().getType(), "forum.replyToMeCount");
		request.setListener(new MeCounterCallback("forum", listener));
		// Only page 1 is requested; the count comes back through the callback set above.
		request.loadPage(1);
	}

	/**
	 * 清除某类计数（如 "forum"）
	 */
	public static void clearCount(String type) {
		getCounterPrefs().edit().remove(type).commit();
	}

	static SharedPreferences getCounterPrefs() {
		return UnionApplication.getInstance().getApplicationContext()
				.getSharedPreferences("counter", Context.MODE_PRIVATE);
	}
}

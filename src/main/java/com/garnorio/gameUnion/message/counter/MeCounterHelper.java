package com.garnorio.gameUnion.message.counter;

import android.content.Context;

/**
 * "回复我的"计数。后端没有计数接口（API.md 里没有），所以不发请求、不存计数。
 */
public class MeCounterHelper {

	/** 默认轮询间隔（分钟） */
	private static final int DEFAULT_INTERVAL = 5;

	/**
	 * 不发请求，直接把默认间隔交给 listener
	 */
	public static void requestReplyToMeCounter(Context context, MeCounterTimeListener listener) {
		listener.onTimeChanged(DEFAULT_INTERVAL);
	}

	/**
	 * 清除某类计数（如 "forum"）；没有存下的计数，无事可做
	 */
	public static void clearCount(String type) {
	}
}

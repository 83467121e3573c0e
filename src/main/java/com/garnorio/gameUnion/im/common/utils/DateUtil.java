/*
 * Formats a message time given in milliseconds for the conversation list and chat.
 */
package com.garnorio.gameUnion.im.common.utils;

import com.garnorio.gameUnion.util.AppUtils;

/**
 * 消息时间的显示
 */
public class DateUtil {

	/**
	 * 当天只显示时分，否则显示月日（type 3，会话列表与聊天用的唯一一种）
	 */
	public static String getDateString(long ms, int type) {
		String pattern = "yyyy-MM-dd";
		// Compares whole yyyy-MM-dd strings, so a message sent earlier today shows as "09:30", and
		// one sent yesterday shows its month and day.
		boolean today = AppUtils.formatDate(ms, pattern).equals(AppUtils.formatDate(System.currentTimeMillis(), pattern));
		return AppUtils.formatDate(ms, today ? "HH:mm" : "MM-dd");
	}
}

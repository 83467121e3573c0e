/*
 * Reads and writes the im_thread table, one row per conversation, in the current IM user's
 * database from IMessageSqlManager. IMessageSqlManager.insertMessage calls updateConversation
 * after storing each message. getConversationCursor lists the rows newest first, and resetUnread
 * and deleteMsgBySessionId change rows and then notify the message observers.
 */
package com.garnorio.gameUnion.im.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 会话表：每个会话一行
 */
public class ConversationSqlManager {

	/**
	 * 会话列表，最新的在前；没有IM用户时为 null。
	 * 列：0 未读数，1 消息类型，2 rowid，3 时间，4 sessionId，5 最后一条内容，6 名称，7 头像
	 */
	public static Cursor getConversationCursor() {
		SQLiteDatabase db = IMessageSqlManager.getDatabase();
		if (db == null) {
			return null;
		}
		return db.rawQuery("SELECT unread, type, rowid, time, sessionId, content, name, icon FROM im_thread"
				+ " ORDER BY time DESC", null);
	}

	/**
	 * 一个会话的名称与头像：0 name，1 icon
	 */
	public static Cursor getConversation(String sessionId) {
		return IMessageSqlManager.getDatabase().rawQuery("SELECT name, icon FROM im_thread WHERE sessionId = ?",
				new String[] { sessionId });
	}

	static void updateConversation(SQLiteDatabase db, String sessionId, int type, long time, String content,
			String name, String icon, boolean unread) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("time", time);
		values.put("content", content);
		// A null name or icon is left out of the values, so an update keeps the stored one.
		if (name != null) {
			values.put("name", name);
		}
		if (icon != null) {
			values.put("icon", icon);
		}
		String[] args = new String[] { sessionId };
		// The lookup decides between update and insert. For an existing row, an unread message
		// raises the count by one (2 becomes 3), and a read one keeps it.
		Cursor cursor = db.rawQuery("SELECT unread FROM im_thread WHERE sessionId = ?", args);
		if (cursor.moveToFirst()) {
			values.put("unread", cursor.getInt(0) + (unread ? 1 : 0));
			db.update("im_thread", values, "sessionId = ?", args);
		} else {
			values.put("sessionId", sessionId);
			values.put("unread", unread ? 1 : 0);
			// A new conversation with no sender name shows its sessionId as its name.
			if (name == null) {
				values.put("name", sessionId);
			}
			db.insert("im_thread", null, values);
		}
		cursor.close();
	}

	/**
	 * 打开聊天：未读数清零，名称与头像取聊天页的，然后通知观察者
	 */
	public static void resetUnread(String sessionId, String name, String icon) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		values.put("name", name);
		values.put("icon", icon);
		// Only updates a row that exists; a session with no row still has none afterwards.
		IMessageSqlManager.getDatabase().update("im_thread", values, "sessionId = ?", new String[] { sessionId });
		IMessageSqlManager.notifyMsgChanged(sessionId);
	}

	/**
	 * 删除会话及其消息
	 */
	public static void deleteMsgBySessionId(String... sessionIds) {
		SQLiteDatabase db = IMessageSqlManager.getDatabase();
		for (String sessionId : sessionIds) {
			String[] args = new String[] { sessionId };
			// For each id, the messages are deleted before the thread row, and observers are told
			// about each id separately.
			db.delete("im_message", "sessionId = ?", args);
			db.delete("im_thread", "sessionId = ?", args);
			IMessageSqlManager.notifyMsgChanged(sessionId);
		}
	}
}

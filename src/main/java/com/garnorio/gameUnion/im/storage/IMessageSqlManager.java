/*
 * Stores IM messages in one SQLite database per IM account and tells observers when a session
 * changes. getDatabase opens the database of the user in CCPAppManager and reopens it when that
 * user changes. insertMessage writes a message row, updates its conversation through
 * ConversationSqlManager, and then notifies. Registered observers such as ChattingActivity receive
 * the session id of every change.
 */
package com.garnorio.gameUnion.im.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnorio.gameUnion.im.core.ClientUser;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;

import java.util.ArrayList;

/**
 * 消息存储（每个IM帐号一个数据库）与消息变化的观察者
 */
public class IMessageSqlManager {

	/**
	 * Bound to one account at a time; getDatabase replaces it whenever the current user id
	 * differs.
	 */
	private static DatabaseHelper helper;
	private static final ArrayList<OnMessageChange> observers = new ArrayList<OnMessageChange>();

	static class DatabaseHelper extends SQLiteOpenHelper {
		final String account;

		DatabaseHelper(Context context, String account) {
			// One file per account: account 8001 uses im_8001.db, so each user's history stays in
			// its own file.
			super(context, "im_" + account + ".db", null, 1);
			this.account = account;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE im_message (sessionId TEXT, direction INTEGER, time INTEGER, content TEXT)");
			db.execSQL("CREATE TABLE im_thread (sessionId TEXT PRIMARY KEY, unread INTEGER, type INTEGER,"
					+ " time INTEGER, content TEXT, name TEXT, icon TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * 当前IM用户的数据库；没有用户时为 null
	 */
	static SQLiteDatabase getDatabase() {
		ClientUser user = CCPAppManager.getClientUser();
		if (user == null) {
			return null;
		}
		// Compares by account id, so after a logout and a login as someone else, the next call
		// closes the old database and opens the new user's.
		if (helper == null || !helper.account.equals(user.getUserId())) {
			if (helper != null) {
				helper.close();
			}
			helper = new DatabaseHelper(CCPAppManager.getContext(), user.getUserId());
		}
		return helper.getWritableDatabase();
	}

	/**
	 * 保存一条消息，更新它的会话（unread 为真时未读数加一），然后通知观察者
	 *
	 * @param direction ECMessage.Direction 的序号
	 * @param type ECMessage.Type 的序号
	 * @param name 会话名，null 时保留原来的（新会话用 sessionId）
	 * @param icon 会话头像，null 时保留原来的
	 */
	public static void insertMessage(String sessionId, int direction, int type, long time, String content,
			String name, String icon, boolean unread) {
		SQLiteDatabase db = getDatabase();
		ContentValues values = new ContentValues();
		values.put("sessionId", sessionId);
		values.put("direction", direction);
		values.put("time", time);
		values.put("content", content);
		db.insert("im_message", null, values);
		ConversationSqlManager.updateConversation(db, sessionId, type, time, content, name, icon, unread);
		// Observers are told only after both the message row and its thread row are written, so a
		// reload sees both.
		notifyMsgChanged(sessionId);
	}

	/**
	 * 一个会话的消息：0 _id，1 direction，2 time，3 content
	 */
	public static Cursor getMessageCursor(String sessionId) {
		// rowid is renamed _id because CursorAdapter needs that column. Ordering by it lists
		// messages in insertion order, oldest first.
		return getDatabase().rawQuery("SELECT rowid AS _id, direction, time, content FROM im_message"
				+ " WHERE sessionId = ? ORDER BY rowid", new String[] { sessionId });
	}

	/**
	 * 同一个观察者只登记一次
	 */
	public static void registerMsgObserver(OnMessageChange observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public static void unregisterMsgObserver(OnMessageChange observer) {
		observers.remove(observer);
	}

	static void notifyMsgChanged(String sessionId) {
		// Loops over a copy, so an observer can unregister during its own callback.
		for (OnMessageChange observer : new ArrayList<OnMessageChange>(observers)) {
			observer.onChanged(sessionId);
		}
	}
}

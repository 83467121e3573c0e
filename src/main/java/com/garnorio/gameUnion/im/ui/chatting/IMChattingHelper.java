/*
 * Receives messages from the IM SDK, stores them and posts notifications for sessions that are not
 * open. OnReceivedMessage saves each message through IMessageSqlManager and counts it unread
 * unless its session equals chattingSession, which ChattingActivity sets. When the
 * show_notification preference allows it, showNotification then reads the conversation's name and
 * icon back from im_thread and posts a notification that opens that chat.
 */
package com.garnorio.gameUnion.im.ui.chatting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.storage.ConversationSqlManager;
import com.garnorio.gameUnion.im.storage.IMessageSqlManager;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.synelix.sdk.OnChatReceiveListener;
import com.synelix.sdk.im.ECMessage;
import com.synelix.sdk.im.group.ECGroupNotice;

/**
 * 收到的消息：保存、计未读、通知观察者，打开了提醒时发通知
 */
public class IMChattingHelper implements OnChatReceiveListener {

	private static final String CHANNEL_ID = "im";
	/**
	 * The single instance that SDKCoreHelper hands to the SDK as the chat receive listener.
	 */
	private static IMChattingHelper instance;

	/** 正在前台聊天的会话（ChattingActivity 在 onResume/onPause 设置），它的消息不计未读、不发通知 */
	static String chattingSession;

	public synchronized static IMChattingHelper getInstance() {
		if (instance == null) {
			instance = new IMChattingHelper();
		}
		return instance;
	}

	private static SharedPreferences getPrefs() {
		// Shared by setShowNotification and isShowNotification. A missing key reads as true, so
		// notifications stay on until turned off.
		return CCPAppManager.getContext().getSharedPreferences("im_setting", Context.MODE_PRIVATE);
	}

	/**
	 * 设置是否展示通知
	 */
	public static void setShowNotification(boolean isShow) {
		getPrefs().edit().putBoolean("show_notification", isShow).commit();
	}

	public static boolean isShowNotification() {
		return getPrefs().getBoolean("show_notification", true);
	}

	@Override
	public void OnReceivedMessage(ECMessage msg) {
		// 注销时轮询线程可能还送来一条：已没有IM用户，丢弃
		if (!CCPAppManager.isReady()) {
			return;
		}
		String sessionId = msg.getSessionId();
		// A message for the chat currently on screen is stored as already read.
		boolean unread = !sessionId.equals(chattingSession);
		// 发送方附带的名称|头像，用作会话的名称和头像
		String[] user = msg.getUserData() == null ? new String[2] : msg.getUserData().split("\\|", 2);
		IMessageSqlManager.insertMessage(sessionId, msg.getDirection().ordinal(), msg.getType().ordinal(),
				msg.getMsgTime(), msg.getBody(), user[0], user.length > 1 ? user[1] : null, unread);
		if (unread && isShowNotification()) {
			showNotification(sessionId, msg.getBody());
		}
	}

	@Override
	public void OnReceiveGroupNoticeMessage(ECGroupNotice notice) {
		// 群组通知不处理
	}

	/**
	 * 点开通知进入这个会话的聊天
	 */
	private void showNotification(String sessionId, String text) {
		Context context = CCPAppManager.getContext();
		// Runs after insertMessage has created or updated this session's row, so the name read
		// here reflects the sender data just stored.
		Cursor cursor = ConversationSqlManager.getConversation(sessionId);
		cursor.moveToFirst();
		String name = cursor.getString(0);
		Intent intent = new Intent(context, ChattingActivity.class);
		intent.putExtra("recipients", sessionId);
		intent.putExtra("contact_user", name);
		intent.putExtra("to_user_icon", cursor.getString(1));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		cursor.close();
		// Using the session's hash as both request code and notification id gives each session its
		// own pending intent and a single notification slot, so a newer message replaces that
		// session's older notification.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, sessionId.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from Android O; creating an existing channel id again
		// does not add a second one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(name)
				.setContentText(text)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent)
				.build();
		manager.notify(sessionId.hashCode(), notification);
	}
}

/*
 * Shows one conversation and sends text messages into it. onCreate reads the session extras, binds
 * a ChattingListAdapter, and registers both as a message observer and for its own send broadcast.
 * onResume marks the session as open in IMChattingHelper and clears its unread count, and the
 * resulting notification reaches onChanged, which loads the history. onClick sends through the
 * SDK, stores the message locally and broadcasts, and onDestroy undoes each registration and drops
 * the cursor.
 */
package com.garnorio.gameUnion.im.ui.chatting;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseActivity;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.im.storage.ConversationSqlManager;
import com.garnorio.gameUnion.im.storage.IMessageSqlManager;
import com.garnorio.gameUnion.im.storage.OnMessageChange;
import com.garnorio.gameUnion.message.MsgSendReceiver;
import com.synelix.sdk.core.ECDeviceControl;
import com.synelix.sdk.im.ECMessage;

/**
 * 单聊/群聊页：显示聊天记录，发送文本
 * extras：recipients 对方的IM帐号（群以 g 开头），contact_user 对方的昵称，to_user_icon 对方的头像
 */
public class ChattingActivity extends BaseActivity implements OnMessageChange, View.OnClickListener {

	private String recipients;
	private String contactUser;
	private String toUserIcon;
	private ListView historyListView;
	private EditText contentEditText;
	private ChattingListAdapter adapter;
	private MsgSendReceiver msgSendReceiver;

	/** 发送后的广播，由本页登记的 MsgSendReceiver 接收 */
	private String getSendAction() {
		return getPackageName() + ".msg_send";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recipients = getIntent().getStringExtra("recipients");
		contactUser = getIntent().getStringExtra("contact_user");
		toUserIcon = getIntent().getStringExtra("to_user_icon");
		setPageTitle(contactUser);
		setContentView(R.layout.chatting_activity);
		historyListView = (ListView) findViewById(R.id.chatting_history_lv);
		contentEditText = (EditText) findViewById(R.id.chatting_content_et);
		findViewById(R.id.chatting_send_btn).setOnClickListener(this);
		adapter = new ChattingListAdapter(this);
		historyListView.setAdapter(adapter);
		// Registered in onCreate, before onResume, so the notification that resetUnread triggers
		// reaches this page and fills the list on first display.
		IMessageSqlManager.registerMsgObserver(this);
		msgSendReceiver = new MsgSendReceiver();
		registerReceiver(msgSendReceiver, new IntentFilter(getSendAction()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While this is set, incoming messages for this session are stored without raising the
		// unread count and without a notification.
		IMChattingHelper.chattingSession = recipients;
		// 打开聊天即清除未读数；随后的通知让会话列表和本页重新加载
		ConversationSqlManager.resetUnread(recipients, contactUser, toUserIcon);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared on pause, so messages that arrive while the page is hidden count as unread again
		// and can notify.
		IMChattingHelper.chattingSession = null;
	}

	@Override
	protected void onDestroy() {
		IMessageSqlManager.unregisterMsgObserver(this);
		unregisterReceiver(msgSendReceiver);
		// Passing null makes the adapter close its current cursor.
		adapter.changeCursor(null);
		super.onDestroy();
	}

	@Override
	public void onChanged(String sessionId) {
		// Changes to other sessions are ignored. For this session it requeries the whole history
		// and scrolls to the last row: with 12 messages it selects position 11.
		if (recipients.equals(sessionId)) {
			adapter.changeCursor(IMessageSqlManager.getMessageCursor(recipients));
			historyListView.setSelection(adapter.getCount() - 1);
		}
	}

	/**
	 * 发送：没连上时提示；发出后保存到本地，清空输入框，广播 sessionId
	 */
	@Override
	public void onClick(View v) {
		String text = contentEditText.getText().toString();
		// Input that is only whitespace is dropped, and the field is not cleared.
		if (TextUtils.isEmpty(text.trim())) {
			return;
		}
		if (SDKCoreHelper.getConnectState() != SDKCoreHelper.Connect.SUCCESS) {
			Toast.makeText(this, R.string.connecting_server, Toast.LENGTH_SHORT).show();
			return;
		}
		ECDeviceControl.getInstance().getControlManager().sendTextMessage(recipients, recipients, text, null);
		// Stored as SEND with unread false, so the unread count stays as it is. The insert
		// notifies this page, which then reloads with the new message.
		IMessageSqlManager.insertMessage(recipients, ECMessage.Direction.SEND.ordinal(), ECMessage.Type.TXT.ordinal(),
				System.currentTimeMillis(), text, contactUser, toUserIcon, false);
		contentEditText.setText("");
		Intent intent = new Intent(getSendAction());
		intent.setPackage(getPackageName());
		intent.putExtra("sessionId", recipients);
		sendBroadcast(intent);
	}
}

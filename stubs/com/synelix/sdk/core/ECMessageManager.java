// Stand-in for the IM SDK's ECMessageManager: the one object behind ECChatManager and ECGroupManager.
package com.synelix.sdk.core;

import com.synelix.sdk.ECChatManager;
import com.synelix.sdk.ECGroupManager;

public class ECMessageManager implements ECChatManager, ECGroupManager {
	private static final ECMessageManager INSTANCE = new ECMessageManager();

	public static ECMessageManager getInstance() {
		return INSTANCE;
	}

	/** 替身不保留发出的消息，发送报告没有要更新的 */
	public void onMessageSendReport(String msgId, String remote, int code) {
	}
}

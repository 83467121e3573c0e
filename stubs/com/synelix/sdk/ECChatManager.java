// Stand-in for the IM SDK's ECChatManager: the type and its nested listener, as the app's SDK copy uses them.
package com.synelix.sdk;

/**
 * 聊天管理（文本由 ECControlManager.sendTextMessage 发出）
 */
public interface ECChatManager {

	/**
	 * 发送结果监听
	 */
	interface OnSendMessageListener {
	}
}

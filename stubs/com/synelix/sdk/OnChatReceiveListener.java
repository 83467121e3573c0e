// Stand-in for the IM SDK's OnChatReceiveListener: the callbacks of arriving messages.
package com.synelix.sdk;

import com.synelix.sdk.im.ECMessage;
import com.synelix.sdk.im.group.ECGroupNotice;

/**
 * 收到消息的回调（在主线程）
 */
public interface OnChatReceiveListener {
	void OnReceivedMessage(ECMessage msg);

	void OnReceiveGroupNoticeMessage(ECGroupNotice notice);
}

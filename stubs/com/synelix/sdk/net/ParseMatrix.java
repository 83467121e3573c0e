// Stand-in for the IM SDK's ParseMatrix: the push kinds of the general event (the stand-in server sends none).
package com.synelix.sdk.net;

public class ParseMatrix {

	/** 消息推送 */
	public static class PushVar {
		public static final int VAR_RECEIVE_INSTANCE_MSG = 1;
	}

	/** 群组通知推送（一段连续的值） */
	public static class GroupPushVar {
		public static final int VAR_APPLY_JOIN_GROUP_MSG = 401;
		public static final int VAR_REPLY_GROUP_APPLY = 408;
	}
}

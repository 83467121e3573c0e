package com.garnorio.gameUnion.im.storage;

/**
 * 消息或会话变化的观察者（在主线程回调）
 */
public interface OnMessageChange {
	/**
	 * @param sessionId 变化的会话
	 */
	void onChanged(String sessionId);
}

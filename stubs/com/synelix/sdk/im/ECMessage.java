// Stand-in for the IM SDK's ECMessage: the fields the app and the SDK copy set and read.
package com.synelix.sdk.im;

/**
 * 一条消息
 */
public class ECMessage {

	/** 消息类型，序号存在会话表里 */
	public enum Type {
		TXT, IMAGE, VOICE, FILE
	}

	public enum Direction {
		SEND, RECEIVE
	}

	public enum MessageStatus {
		SUCCESS
	}

	private String form;
	private String to;
	private String sessionId;
	private long msgTime;
	private String body;
	private String userData;
	private Type type;
	private Direction direction;
	private MessageStatus msgStatus;

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	/** 文本内容 */
	/** 发送方附带的信息：名称|头像 */
	public String getUserData() {
		return userData;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public void setMsgStatus(MessageStatus msgStatus) {
		this.msgStatus = msgStatus;
	}
}

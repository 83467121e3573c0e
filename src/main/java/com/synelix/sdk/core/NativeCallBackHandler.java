/*
 * Receives native events through eventCallBack, which switches on the event code. Connection
 * state, send reports and logout go to the InnerOnServerConnectListener given at construction.
 * Incoming text, media and group-notice payloads are parsed into ECMessage or ECGroupNotice
 * objects and handed to the chat listener held by ECControlManager.sInstance, posted to the UI
 * thread through ECHandlerHelper.postRunnOnUI. Payload bytes become Strings with the platform
 * default charset, and exceptions are caught and logged or printed instead of being rethrown.
 */
package com.synelix.sdk.core;

import android.content.Context;

import com.synelix.sdk.OnChatReceiveListener;
import com.synelix.sdk.debug.ECLog4Util;
import com.synelix.sdk.exception.CCPXmlParserException;
import com.synelix.sdk.im.ECMessage;
import com.synelix.sdk.im.group.ECGroupNotice;
import com.synelix.sdk.net.ParseMatrix;
import com.synelix.sdk.net.innerparse.PushArrivedGroupMessageParserImpl;
import com.synelix.sdk.net.innerparse.PushTextArrivedMessageParserImpl;
import com.synelix.sdk.platformtools.ECHandlerHelper;
import com.synelix.sdk.platformtools.ECSDKUtils;

import java.io.ByteArrayInputStream;

/**
 * 内部调用JAR回调接口
 */
public class NativeCallBackHandler {

	private static final String TAG = "ECSDK." + NativeCallBackHandler.class.getSimpleName();
	private final Context mContext;
	private final NativeCallBackHandler.InnerOnServerConnectListener mListener;
	/**
	 * 处理推送下载的群组/附件/输入状态类型解析器
	 */
	private final PushArrivedGroupMessageParserImpl mPushVarOrMediaMessageParserImpl;
	/**
	 * 处理解析文本消息解析器
	 */
	private final PushTextArrivedMessageParserImpl mPushTextMessageImpl;
		
	/**
	 * 消息事件回调
	 */
	private static final int EVENT_MESSAGE = 0;
	/**
	 * 连接事件回调
	 */
	public static final int EVENT_CONNECT = 1;
	/**
	 * 回调事件监听 消息送达状态、文本消息发送错误、文件下载结果
	 */
	private static final int EVENT_MESSAGE_REPORT = 7;

	/**
	 * general event
	 */
	private static final int EVENT_GENERAL = 8;

	/**
	 * 注销回调
	 */
	private static final int EVENT_LOGOUT = 19;

	/**
	 * 通用事件中的消息推送类型
	 */
	private static final int GENERAL_EVENT_STATE_MESSAGE_COMMAND = 1;

	public NativeCallBackHandler(Context context, NativeCallBackHandler.InnerOnServerConnectListener listener) {
		this.mContext = context;
		this.mListener = listener;
		this.mPushVarOrMediaMessageParserImpl = new PushArrivedGroupMessageParserImpl();
		this.mPushTextMessageImpl = new PushTextArrivedMessageParserImpl();
	}
	
	/**
	 * 消息回调结果
	 * 
	 * @param event 	事件类型
	 * @param head	消息头
	 * @param data	返回数据
	 * @param code	错误码	
	 * @return 
	 */
	public Object eventCallBack(int event, String head, byte[] data, int code) {
		
		try {
			switch (event) {
			case EVENT_CONNECT:
				if(mListener != null) {
					// The line state is recorded only when a listener is set. Code 0 counts as
					// connected, and any other code is passed on as the disconnect error.
					Constants.setDeviceLineState(code);
					if(code == 0) {
						mListener.onConnect();
					}else {
						mListener.onDisconnectError(code);
					}
				}
				break;
			case EVENT_MESSAGE_REPORT:
				// A null data array makes new String throw, and the outer catch logs it, so the
				// event is dropped.
				callbackEvent(event, head, new String(data), code);
				break;
			case EVENT_LOGOUT:
				handleLogout();
				break;
			case EVENT_MESSAGE:	// MessageCommand
				handleReceiveMessage(head, new String(data));
				break;
			case EVENT_GENERAL: 	// GeneralEvent
				onGeneralEvent(head,new String(data), code);
				break;
			default:
				// callbackEvent ignores every event except EVENT_MESSAGE_REPORT, so unknown events
				// are decoded and then dropped.
				callbackEvent(event, head, new String(data), code);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ECLog4Util.e(TAG , "eventCallBack post error " + e.getMessage());
		}
		return null;
	}

	private void callbackEvent(int event, String head, String data, int code) {
		switch(event) {
		case EVENT_MESSAGE_REPORT:	// 消息与文件下载送回事件
			try {
				if(mListener != null) {
					mListener.onMessageSendReport(head, data, code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private void handleLogout(){
		if(mListener != null){
			mListener.onLogout();
		}
	}

	private void handleReceiveMessage(String head, String data){
		try {
			ECLog4Util.i("ECSDK", "[DeviceImpl - onTextMessageReceived] "+head+data);

			StringBuffer buffer = new StringBuffer();
			// Wrapping head and body in one Response element gives the text parser a single XML
			// document.
			buffer.append("<Response>").append(head).append(data).append("</Response>");
			if(mPushVarOrMediaMessageParserImpl != null) {
				final ECMessage message = (ECMessage)mPushTextMessageImpl.doParser(980118
						, new ByteArrayInputStream(buffer.toString().getBytes()));
				message.setDirection(ECMessage.Direction.RECEIVE);
				message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
				message.setType(ECMessage.Type.TXT);
				// A recipient starting with "g" becomes the session id. For example, to "g100"
				// gives "g100", while to "u5" uses the getForm value. A null recipient throws and
				// is caught below.
				message.setSessionId(message.getTo().startsWith("g") ? message.getTo() : message.getForm());
				// The listener is read once into a final local, so the posted runnable delivers to
				// the listener present when parsing finished.
				final OnChatReceiveListener listener = ECControlManager.sInstance.mChatReceiveListener;
				if(listener != null) {
					ECHandlerHelper.postRunnOnUI(new Runnable() {
						@Override
						public void run() {
							listener.OnReceivedMessage(message);
						}
					});
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 消息到达以及文件保存回调接口
	 * 
	 * @param data
	 */
	@SuppressWarnings("unused")
	private void onGeneralEvent(String head, String data, int code) {
		switch (code) {
		case GENERAL_EVENT_STATE_MESSAGE_COMMAND:	// 消息与文件下载发送回调
			byte[] typeBytes = new byte[8];
			// If data has fewer than 8 bytes, arraycopy throws IndexOutOfBoundsException, and
			// eventCallBack's catch handles it.
			System.arraycopy(data.getBytes(), 0, typeBytes, 0, typeBytes.length);
			String xmlData = formatXml(data);
			String varName = "var=\"";
			String varEName = "\">";
			// The var attribute is tried with double quotes first, then single quotes. For
			// example, in <Msg var='5'> the first search fails, the second finds var=', and the
			// substring up to '> yields "5".
			int start = xmlData.indexOf(varName);
			if(start == -1) {
				varName = "var='";
				varEName = "'>";
				start = xmlData.indexOf(varName);
			}
			int end = xmlData.indexOf(varEName, start);
			String var =  xmlData.substring(start + varName.length(), end);
			// A non-numeric var becomes -1.
			int varInt = ECSDKUtils.getInt(var, -1);
			
			// Values in the group push range, bounds included, go to the notice parser. Other
			// values are ignored.
			if(varInt == ParseMatrix.PushVar.VAR_RECEIVE_INSTANCE_MSG) {
				onPushMediaMessageArrived(xmlData);
			}else if(varInt >= ParseMatrix.GroupPushVar.VAR_APPLY_JOIN_GROUP_MSG 
					&& varInt <= ParseMatrix.GroupPushVar.VAR_REPLY_GROUP_APPLY) {
				onPushGroupNoticeMessageArrived(xmlData);
			}

			break;
		default:
			break;
		}
	}

	private void onPushGroupNoticeMessageArrived(String msgReceipt) {
		if(mPushTextMessageImpl != null) {
			try {
				// The result is cast to ECGroupNotice. A parse failure is printed and nothing is
				// delivered.
				final ECGroupNotice notice = (ECGroupNotice)mPushVarOrMediaMessageParserImpl.doParser(980107, new ByteArrayInputStream(msgReceipt.getBytes()));
				final OnChatReceiveListener listener = ECControlManager.sInstance.mChatReceiveListener;
				if(listener != null) {
					ECHandlerHelper.postRunnOnUI(new Runnable() {
						@Override
						public void run() {
							listener.OnReceiveGroupNoticeMessage(notice);
						}
					});
				}
			} catch (CCPXmlParserException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 处理接收推送下载消息
	 * 
	 * @param msgReceipt
	 * 		消息内容
	 */
	private void onPushMediaMessageArrived(String msgReceipt) {
		try {
			if(mPushTextMessageImpl != null) {
				// This uses the same parser and code as group notices. Unlike the text path, the
				// message type is left as the parser set it.
				final ECMessage message = (ECMessage)mPushVarOrMediaMessageParserImpl.doParser(980107, new ByteArrayInputStream(msgReceipt.getBytes()));
				message.setDirection(ECMessage.Direction.RECEIVE);
				message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
				message.setSessionId(message.getTo().startsWith("g") ? message.getTo() : message.getForm());
				final OnChatReceiveListener listener = ECControlManager.sInstance.mChatReceiveListener;
				if(listener != null) {
					ECHandlerHelper.postRunnOnUI(new Runnable() {
						@Override
						public void run() {
							listener.OnReceivedMessage(message);
						}
					});
				}
			}
		} catch (CCPXmlParserException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取到原始接收回调文件后，截取文件部分为格式化xml
	 * 
	 * @param recvData
	 * @return
	 */
	String formatXml(String recvData) {
		String startTag = "<";
		int start = recvData.indexOf(startTag);
		return recvData.substring(start, recvData.length());
	}
	

	/**
	 * 连接、注销与发送报告的回调（由 ECControlManager 实现）
	 */
	public interface InnerOnServerConnectListener {
		void onConnect();

		void onDisconnectError(int errorCode);

		void onLogout();

		/**
		 * eventCallBack passes the message head as msgId and the decoded payload as remote.
		 */
		void onMessageSendReport(String msgId, String remote, int code);
	}
}

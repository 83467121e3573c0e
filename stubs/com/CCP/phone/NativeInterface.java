// Stand-in for the IM SDK's native layer (JNI): pure Java over HTTP to the IM part of the backend stand-in.
package com.CCP.phone;

import android.content.Context;

import com.easyframework.core.FrameworkManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synelix.sdk.core.ECControlManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to stubs/apicenter/ImHub (URLs through FrameworkManager.rewriteUrl), polls for arriving
 * messages on a background thread and calls ECControlManager.eventCallBack back as the native layer
 * would: 1 connect, 0 text arrived, 7 send report, 19 logout.
 */
public class NativeInterface {
	private static final String IM_URL = "http://im.example/im/";
	/** 轮询间隔（毫秒） */
	private static final long POLL_INTERVAL = 1000;

	private static volatile ECControlManager callback;
	private static volatile String account;
	private static volatile Thread poller;
	/** 发送与注销依次在这个线程上做，注销事件排在之前的发送之后 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	/** 回调对象就是 ECControlManager，直接调它的 eventCallBack */
	public static void setCallBackParams(Object target, String method, String signature) {
		callback = (ECControlManager) target;
	}

	public static void setAudioContext(Context context) {
	}

	public static void initialize() {
	}

	public static void setTraceFlag(boolean flag) {
	}

	public static void setLogLevel(int level) {
	}

	public static void SetNetworkGroupId(String groupId) {
	}

	public static void setNetworkType(int type, boolean connected, boolean available) {
	}

	/** 向服务器登记帐号；成功（0）后回调连接事件并开始轮询 */
	public static int connectToCCPWithXML(String xml, String sid, String pwd, String control) {
		JsonObject body = new JsonObject();
		body.addProperty("sid", sid);
		int code;
		try {
			code = post("connect", body).getAsJsonObject().get("code").getAsInt();
		} catch (IOException e) {
			return -1;
		}
		if (code == 0) {
			account = sid;
			callBack(1, "", new byte[0], 0);
			poller = new Thread(new Runnable() {
				@Override
				public void run() {
					poll(sid);
				}
			});
			poller.start();
		}
		return code;
	}

	/** 取回发给本帐号的消息，逐条回调；换了轮询线程或停止后结束 */
	private static void poll(String sid) {
		Thread self = Thread.currentThread();
		JsonObject body = new JsonObject();
		body.addProperty("sid", sid);
		while (poller == self) {
			try {
				for (JsonElement element : post("poll", body).getAsJsonArray()) {
					JsonObject msg = element.getAsJsonObject();
					String head = "<sender>" + escape(msg.get("from").getAsString()) + "</sender>"
							+ "<receiver>" + escape(msg.get("to").getAsString()) + "</receiver>"
							+ "<dateCreated>" + msg.get("time").getAsLong() + "</dateCreated>"
							+ "<userData>" + escape(msg.get("userData").getAsString()) + "</userData>";
					callBack(0, head, ("<content>" + escape(msg.get("text").getAsString()) + "</content>").getBytes(), 0);
				}
			} catch (IOException e) {
				// 下一轮再取
			}
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** 在后台发出，返回消息 id；结果以发送报告（事件 7）回调 */
	public static String sendTextMessage(String sessionId, final String to, final String text) {
		final String msgId = UUID.randomUUID().toString();
		final String from = account;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				JsonObject body = new JsonObject();
				body.addProperty("msgId", msgId);
				body.addProperty("from", from);
				body.addProperty("to", to);
				body.addProperty("text", text);
				int code;
				try {
					code = post("send", body).getAsJsonObject().get("code").getAsInt();
				} catch (IOException e) {
					code = -1;
				}
				callBack(7, msgId, to.getBytes(), code);
			}
		});
		return msgId;
	}

	/** 停止轮询，随后回调注销事件 */
	public static void disConnectToCCP() {
		stopPolling();
		worker.execute(new Runnable() {
			@Override
			public void run() {
				callBack(19, "", new byte[0], 0);
			}
		});
	}

	public static void unInitialize() {
		stopPolling();
		callback = null;
		account = null;
	}

	private static void stopPolling() {
		Thread thread = poller;
		poller = null;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private static void callBack(int event, String head, byte[] data, int code) {
		ECControlManager target = callback;
		if (target != null) {
			target.eventCallBack(event, head, data, code);
		}
	}

	/** XML 转义；非 ASCII 与控制字符写成字符引用，回调的数据与默认字符集无关 */
	private static String escape(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); ) {
			int cp = text.codePointAt(i);
			if (cp < 32 || cp > 126 || cp == '<' || cp == '>' || cp == '&') {
				sb.append("&#").append(cp).append(';');
			} else {
				sb.appendCodePoint(cp);
			}
			i += Character.charCount(cp);
		}
		return sb.toString();
	}

	private static JsonElement post(String path, JsonObject body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(FrameworkManager.rewriteUrl(IM_URL + path)).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
		try {
			return JsonParser.parseReader(in);
		} finally {
			in.close();
		}
	}
}

/*
 * Drives the IM SDK's lifecycle for the user stored in CCPAppManager and publishes the connection
 * state. init starts SDK initialization. The SDK then calls onInitialized, which logs in with that
 * user's credentials, and onConnect, onDisconnect or onError move the state to SUCCESS or ERROR.
 * logout clears the user and asks the SDK to log out, and onLogout then uninitializes on the main
 * thread. Each state change goes to the registered OnConnectChange observers, and connect and
 * logout are also broadcast.
 */
package com.garnorio.gameUnion.im.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.gameUnion.im.ui.chatting.IMChattingHelper;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.ECError;
import com.synelix.sdk.ECInitialize;

import java.util.ArrayList;

/**
 * IM SDK 的初始化、登录与注销
 */
public class SDKCoreHelper implements ECDevice.InitListener, ECDevice.OnECDeviceConnectListener,
		ECDevice.OnLogoutListener {

	/** 连接状态 */
	public enum Connect {
		ERROR, CONNECTING, SUCCESS
	}

	/** 连接状态的观察者 */
	public interface OnConnectChange {
		void onChanged(Connect connect);
	}

	/**
	 * Created lazily by getInstance. init and logout use this same instance, so the stored context
	 * and the observers are shared by all callers.
	 */
	private static SDKCoreHelper instance;
	private Context context;
	/**
	 * Starts as ERROR, so anything that asks before init sees the client as not connected.
	 * ChattingActivity refuses to send unless this is SUCCESS.
	 */
	private Connect connect = Connect.ERROR;
	private final ArrayList<OnConnectChange> observers = new ArrayList<OnConnectChange>();

	public synchronized static SDKCoreHelper getInstance() {
		if (instance == null) {
			instance = new SDKCoreHelper();
		}
		return instance;
	}

	/**
	 * 初始化 SDK，然后以 CCPAppManager 的当前用户登录。
	 * SDK 只在初始化后取一次登录帐号，所以已初始化时（另一个用户登录）先反初始化。
	 */
	public static void init(Context context) {
		SDKCoreHelper helper = getInstance();
		// Kept for the broadcasts in onConnect and onLogout, so it has to be set before the SDK
		// can call either of them.
		helper.context = context;
		if (ECDevice.isInitialized()) {
			ECDevice.unInitial();
		}
		// Observers see CONNECTING before the SDK can report any result.
		helper.setConnect(Connect.CONNECTING);
		ECDevice.initial(context, helper);
	}

	/**
	 * 注销：清除当前用户，SDK 回调 onLogout 后反初始化
	 */
	public static void logout() {
		CCPAppManager.setClientUser(null);
		ECDevice.logout(getInstance());
	}

	public static Connect getConnectState() {
		return getInstance().connect;
	}

	public void registerConnectObservable(OnConnectChange observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void unRegisterConnectObservable(OnConnectChange observer) {
		observers.remove(observer);
	}

	private void setConnect(Connect connect) {
		this.connect = connect;
		// Loops over a copy, so an observer may unregister itself inside onChanged without
		// disturbing the loop.
		for (OnConnectChange observer : new ArrayList<OnConnectChange>(observers)) {
			observer.onChanged(connect);
		}
	}

	@Override
	public void onInitialized() {
		// The user is read when this callback runs, so it must already be set in CCPAppManager
		// when init is called and stay set until the SDK finishes initializing.
		ClientUser user = CCPAppManager.getClientUser();
		ECInitialize params = new ECInitialize();
		params.setSid(user.getUserId());
		params.setSidToken(user.getUserToken());
		params.setSubId(user.getSubSid());
		params.setSubToken(user.getSubToken());
		// Incoming chat messages go to IMChattingHelper, and connection events come back to this
		// helper.
		params.setOnChatReceiveListener(IMChattingHelper.getInstance());
		params.setOnECDeviceConnectListener(this);
		ECDevice.login(params);
	}

	@Override
	public void onError(Exception exception) {
		setConnect(Connect.ERROR);
	}

	/**
	 * 连上后通知观察者，并广播 <包名>.inited 让会话列表重新加载
	 */
	@Override
	public void onConnect() {
		setConnect(Connect.SUCCESS);
		context.sendBroadcast(new Intent(context.getPackageName() + ".inited"));
	}

	@Override
	public void onDisconnect(ECError error) {
		setConnect(Connect.ERROR);
	}

	/**
	 * SDK 在自己的线程回调：回到主线程反初始化，并广播注销让会话列表清空
	 */
	@Override
	public void onLogout() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ECDevice.unInitial();
				setConnect(Connect.ERROR);
				context.sendBroadcast(new Intent("com.garnorio.gameUnion.im.ECDemo_logout"));
			}
		});
	}
}

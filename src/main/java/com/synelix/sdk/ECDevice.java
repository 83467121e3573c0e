package com.synelix.sdk;

import android.content.Context;

import com.synelix.sdk.core.ECDeviceControl;

/**
 * Static facade: every call goes to the ECDeviceControl singleton, so all callers in the process
 * share one SDK state.
 */
public abstract class ECDevice {

	/** Log tag */
	public static final String TAG = "ECSDK";

	/**
	 * Get chat management class
	 *
	 * @return the chat manager
	 */
	public static ECChatManager getECChatManager() {
		return ECDeviceControl.getInstance().getECChatManager();
	}

	/**
	 * Get group management class
	 * 
	 * @return the group manager
	 */
	public static ECGroupManager getECGroupManager() {
		return ECDeviceControl.getInstance().getECGroupManager();
	}

	/**
	 * SDK service initialization method.
	 * 
	 * @param context This parameter is the service context, such as: Application, activity, Service
	 * @param listener Initialization listener notice, the main notification initialization is complete or exceptions occur.
	 */
	public static void initial(Context context, ECDevice.InitListener listener) {
		// Both checks run before the control layer is touched, so a null argument changes no
		// state.
		if (context == null) {
			throw new IllegalArgumentException("Context cannot be null");
		}

		if (listener == null) {
			throw new IllegalArgumentException("Listener cannot be null");
		}
		// Call the control layer initialization call
		ECDeviceControl.getInstance().initialize(context, listener);
	}

	/**
	 * Determine whether the initialization has been completed.
	 *
	 * @return Whether the initialization is complete
	 */
	public static boolean isInitialized() {
		return ECDeviceControl.getInstance().isInitialized();
	}

	/**
	 * Implement SDK login
	 *
	 * @param ecInitial
	 * Account login information for identity authentication
	 */
	public static void login(ECInitialize ecInitial) {
		// The public form always passes a null listener; only code in this package can supply one.
		login(ecInitial, null);
	}

	/**
	 * Implement SDK login
	 *
	 * @param ecInitial
	 * Account login information for identity authentication
	 * @param listener login listener, may be null
	 */
	static void login(ECInitialize ecInitial, ECDevice.OnInitializeListener listener) {
		ECDeviceControl.getInstance().login(ecInitial, listener);
	}

	/**
	 * Implement SDK Logout
	 *
	 * @param listener logout listener
	 */
	public static void logout(ECDevice.OnLogoutListener listener) {
		ECDeviceControl.getInstance().logout(listener);
	}

	/**
	 * Uninitialize the SDK service.
	 */
	public static void unInitial() {
		// Shuts down the shared control layer; isInitialized reports its state from then on.
		ECDeviceControl.getInstance().shutdown();
	}

	/**
	 * 初始化结果回调
	 */
	public interface InitListener {
		void onInitialized();

		void onError(Exception exception);
	}

	/**
	 * 登录回调（只在包内传递）
	 */
	public interface OnInitializeListener {
	}

	/**
	 * 注销回调
	 */
	public interface OnLogoutListener {
		void onLogout();
	}

	/**
	 * 连接状态回调
	 */
	public interface OnECDeviceConnectListener {
		void onConnect();

		void onDisconnect(ECError error);
	}

	/**
	 * Connection state of the device; there are only these two values.
	 */
	public enum ECDeviceState {
	    ONLINE,
	    OFFLINE;
	}
}

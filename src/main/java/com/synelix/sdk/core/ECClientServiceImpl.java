/*
 * Ties a Context to the control manager and follows connectivity changes. initialize fetches the
 * ECControlManager instance, keeping any exception it throws, then registers ConnectivityReceiver.
 * Each broadcast goes to needsReconnect, which tells the control manager that the network changed,
 * maps the system type to a NETWORK_ constant and passes it with the connected flag to
 * notifyApnEvents. When connected, handleCheckAction checks the soft switch address and queries it
 * again if it is not normal. destroy undoes initialize and clears mContext, which lets initialize
 * run again.
 */
package com.synelix.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.synelix.sdk.ECChatManager;
import com.synelix.sdk.ECClientService;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.ECGroupManager;
import com.synelix.sdk.core.im.AudioRecordManager;
import com.synelix.sdk.debug.ECLog4Util;
import com.synelix.sdk.platformtools.NetStatusUtil;

public class ECClientServiceImpl {
	private static final String TAG = ECDevice.TAG + "." + ECClientServiceImpl.class.getSimpleName();
	public static final String CHECK_ACTION = "com.ccp.phone.intent.CHECK_ATTIME_ACTION";
	public static final String CONNECT_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	/** Network status: Network is not available **/
	public static final int NETWORK_NONE = 0;
	/** Network status: LAN network **/
	public static final int NETWORK_LAN = 1;
	/** Network status: Wireless network **/
	public static final int NETWORK_WIFI = 2;
	/** Network status: GPRS network**/
	public static final int NETWORK_GPRS = 3;
	/** Network status: 3G network **/
	public static final int NETWORK_3G = 4;
	Context mContext;
	private TelephonyManager mTelephonyManager;
	private ECControlManager controlManager;
	private Exception controlManagerException;
	private ECClientServiceImpl.ConnectivityReceiver connectivityReceiver;

	/**
	 * 处理check alarm 状态的消息
	 * 
	 * @return 软交换地址是否正常
	 */
	private boolean handleCheckAction() {
		boolean networkState = NetStatusUtil.isConnected(mContext);
		boolean cancelAlarm = false;
		// Without a connection or a control manager nothing is checked and the method returns
		// false.
		if (networkState && controlManager != null) {
			boolean softSwitchNormal = controlManager.checkNormalSoftAddress();
			// 网络可用并且软交换地址查询成功
			if (softSwitchNormal) {
				cancelAlarm = true;
				ECLog4Util.i(ECDevice.TAG, "soft switch address normal, so cancel check of alarm.");
			} else {
				// A failing query is only printed, so the caller is not interrupted and the result
				// stays false.
				try {
					controlManager.doQuerySoftSwitchAddress();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// True only when the network is up and the address checks as normal; notifyApnEvents
		// ignores the value.
		return cancelAlarm;
	}

	final void needsReconnect(int type) {
		controlManager.onNetworkChanged();
		boolean networkState = NetStatusUtil.isConnected(mContext);
		notifyApnEvents(transferNetType(type), networkState, networkState);
	}

	private void notifyApnEvents(int type, boolean enable, boolean available) {
		// Anything thrown by the check or by setNetworkType is caught here, so a connectivity
		// broadcast never ends in an exception from this class.
		try {
			ECLog4Util.d(TAG, "[notifyApnEvents] tell so the network changed.");
			// The soft switch check and any new query run only when the network is connected; the
			// native layer is told of every change, loss included.
			if (enable && available) {
				handleCheckAction();
			}
			this.controlManager.setNetworkType(type, enable, available);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 将系统网络类型（-1 无网络，0 移动网络，1 WiFi）转换为本类的网络状态
	private synchronized int transferNetType(int type) {
		// Worked mapping: -1 stays NETWORK_NONE (0); TYPE_WIFI (1) gives NETWORK_WIFI (2);
		// TYPE_MOBILE (0) gives NETWORK_3G (4) on a 3G link, else NETWORK_GPRS (3); any other type
		// is logged and also yields 0.
		int netType = NETWORK_NONE;
		switch (type) {
		case -1:
			break;
		case ConnectivityManager.TYPE_MOBILE:
			netType = NetStatusUtil.is3G(mContext) ? NETWORK_3G : NETWORK_GPRS;
			break;
		case ConnectivityManager.TYPE_WIFI:
			netType = NETWORK_WIFI;
			break;
		default:
			ECLog4Util.e(TAG, "[transferNetType] found a new local net type: " + type);
			break;
		}
		return netType;
	}

	public void destroy() {
		ECLog4Util.e(TAG, "[ECClientServiceImpl - destroy] CCPService destroy.");
		try {
			mContext.unregisterReceiver(connectivityReceiver);
		} catch (Exception e) {
			// 防止重复卸载广播接收事件
		}
		connectivityReceiver = null;
		if (getControlManager() != null) {
			getControlManager().destroy();
			controlManager = null;
		}
		// The audio record manager is a shared singleton and is released whether or not a control
		// manager existed.
		if (getAudioRecordManager() != null) {
			getAudioRecordManager().release();
		}

		controlManager = null;
		controlManagerException = null;
		// initialize refuses to run while mContext is set, so clearing it here is what allows a
		// later initialize.
		mContext = null;
	}

	public AudioRecordManager getAudioRecordManager() {
		return AudioRecordManager.getInstance();
	}

	public ECControlManager getControlManager() {
		return controlManager;
	}

	public Exception getControlManagerError() {
		return controlManagerException;
	}

	public ECChatManager getECChatManager() {
		return ECMessageManager.getInstance();
	}

	public ECGroupManager getECGroupManager() {
		return ECMessageManager.getInstance();
	}

	public void initialize(Context context) {
		// A second initialize without destroy in between is rejected, so the receiver is never
		// registered twice.
		if (mContext != null) {
			throw new RuntimeException("Service initialize() double-called");
		}
		if (context == null) {
			throw new IllegalArgumentException("Context cannot be null");
		}
		mContext = context;
		// A failed lookup does not stop initialization: the receiver is still registered and the
		// exception stays readable through getControlManagerError.
		try {
			controlManager = ECControlManager.getInstance(mContext);
		} catch (Exception e) {
			e.printStackTrace();
			controlManagerException = e;
		}
		connectivityReceiver = new ECClientServiceImpl.ConnectivityReceiver(this);
		IntentFilter filter = new IntentFilter(CONNECT_ACTION);
		mContext.registerReceiver(connectivityReceiver, filter);
	}

	public void restoreState(Intent intent, ECClientService.ECServiceBinder serviceBinder) {
	}

	/**
	 * 网络变化广播：把当前网络类型（-1 无网络，0 移动网络，1 WiFi）交给 needsReconnect
	 */
	static class ConnectivityReceiver extends BroadcastReceiver {
		/**
		 * The service whose needsReconnect each broadcast calls.
		 */
		final ECClientServiceImpl impl;

		ConnectivityReceiver(ECClientServiceImpl impl) {
			this.impl = impl;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// A connected WiFi network passes 1; no active network, or one not connected, passes
			// -1, which needsReconnect reports as NETWORK_NONE.
			impl.needsReconnect(info == null || !info.isConnected() ? -1 : info.getType());
		}
	}
}

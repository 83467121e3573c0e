/*
 * Singleton front end of the SDK that checks the host app's manifest, binds to ECClientService and
 * exposes the managers the service provides. initialize requires the listed permissions and a
 * non-exported ECClientService declaration, then binds. On connection it takes the control, audio
 * record, chat and group managers from the binder, and the sdkIniting and sdkInited flags track
 * this progress. login needs a completed initialize and forwards to ECControlManager.connect, and
 * logout goes through ECControlManager.disconnect. shutdown destroys the control manager, unbinds
 * and stops the service and drops the singleton.
 */
package com.synelix.sdk.core;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.synelix.sdk.ECChatManager;
import com.synelix.sdk.ECClientService;
import com.synelix.sdk.ECClientService.ECServiceBinder;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.ECDevice.InitListener;
import com.synelix.sdk.ECDevice.OnInitializeListener;
import com.synelix.sdk.ECDevice.OnLogoutListener;
import com.synelix.sdk.ECGroupManager;
import com.synelix.sdk.ECInitialize;
import com.synelix.sdk.core.im.AudioRecordManager;
import com.synelix.sdk.debug.ECLog4Util;
import com.synelix.sdk.platformtools.ECApplicationContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 提供ECDevice的内部实现对象<br/>
 * 内部 SDK例如，{@link ECControlManager} 提供 接UI的逻辑处理 其他管理类由此获取上下文<br/>
 */
public class ECDeviceControl {

	/**
	 * These are checked against the permissions the manifest requests, not against permissions
	 * granted at runtime.
	 */
	private static final String[] requiredPermissions = {
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
	
	public static final String PUBLIC_LOG_TAG = "EC_SDK";
	
	private static volatile ECDeviceControl sInstance = null;
	
	protected Context context;
	protected ECControlManager mControlManager;
	protected AudioRecordManager mECRecordManager;
	protected ECChatManager mChatManager;
	protected ECGroupManager mGroupManager;
	boolean sdkIniting;
    boolean sdkInited;
	/**
	 * Weak references let devices be garbage collected, and every access synchronizes on the map
	 * itself.
	 */
	protected final Map<UUID, WeakReference<ECDeviceImpl>> devices = new HashMap<UUID, WeakReference<ECDeviceImpl>>();
	protected ECServiceBinder ecBinder;
	
	public static ECDeviceControl getInstance() {
		if(sInstance == null) {
			synchronized (ECDeviceControl.class) {
				if(sInstance == null) {
					sInstance = new ECDeviceControl();
				}
			}
		}
		return sInstance;
	}

	static void setInstance(ECDeviceControl control) {
		// Replaces the singleton directly, with no locking and no cleanup of the previous
		// instance.
		sInstance = control;
	}
	
	ECDeviceImpl findDeviceByUUID(UUID deviceId) {
        // Returns null for an unknown id and also for a collected device, whose stale entry is
        // removed on lookup.
        synchronized (devices) {
            WeakReference<ECDeviceImpl> deviceRef = devices.get(deviceId);
            if (deviceRef != null) {
                ECDeviceImpl device = deviceRef.get();
                if (device != null) {
                    return device;
                }
                devices.remove(deviceId);
            }

            return null;
        }
    }
	
	boolean isInitializing() {
        return sdkIniting;
    }
	
	public boolean isInitialized() {
        return sdkInited;
    }

	private ServiceConnection serviceConnection;
	
	public void initialize(final Context context, final InitListener listener) {
		
		// A repeat call while binding or after success reports an error through the listener and
		// leaves the state unchanged.
		if (isInitialized() || isInitializing()) {
            listener.onError(new RuntimeException(ECDevice.class.getSimpleName() + ".initialize() already called"));
            return;
        }
		
		// An unsupported API level throws instead of going through the listener.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			throw new RuntimeException("CCP SDK supports the minimum version 8, the current version : " + Build.VERSION.SDK_INT );
		}
		sdkIniting = true;
		
		try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
            // Only the keys matter, and the map is sized to the number of requested permissions.
            Map<String, Boolean> permissions = new HashMap<String, Boolean>(packageInfo.requestedPermissions != null ? packageInfo.requestedPermissions.length : 0);

            if (packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    permissions.put(permission , true);
                }
            }
            List<String> missingPermissions = new LinkedList<String>();
            for (String requiredPermission : requiredPermissions) {
                if (!permissions.containsKey(requiredPermission)) {
                    missingPermissions.add(requiredPermission);
                }
            }
            if (!missingPermissions.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Your app is missing the following required permissions:");
                for (String requiredPermission : missingPermissions) {
                    sb.append(' ').append(requiredPermission);
                }
                throw new RuntimeException(sb.toString());
            }

            // 校验Service
            boolean valid = false;
            // An exported declaration throws as soon as it is found, and a missing declaration
            // throws after the loop.
            if (packageInfo.services != null) {
                for (ServiceInfo serviceInfo : packageInfo.services) {
                    if (serviceInfo.name.equals("com.synelix.sdk.ECClientService")) {
                        if (serviceInfo.exported)
                            throw new RuntimeException("ECClientService is exported.  You must add android:exported=\"false\" to the <service> declaration in AndroidManifest.xml");
                        valid = true;
                    }
                }
            }
            if (!valid) {
                throw new RuntimeException("com.synelix.sdk.ECClientService is not declared in AndroidManifest.xml");
            }
        } catch (Exception e) {
        	// Every failure in these checks reaches the listener and resets both flags, so
        	// initialize can be called again.
        	e.printStackTrace();
        	listener.onError(e);
        	sdkIniting = false;
			sdkInited = false;
        	return;
        }
		// The context is kept only after all checks pass, and ECApplicationContext receives the
		// same context.
		this.context = context;
		ECApplicationContext.setContext(this.context);
		final Intent intent = new Intent(this.context, ECClientService.class);

        serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// The flags switch to initialized before the binder's managers are checked, so a
				// failed service briefly reports as initialized.
				sdkIniting = false;
                sdkInited = true;
                
                // The service is started as well as bound, so in Android it keeps running after an
                // unbind until stopService is called.
                ECDeviceControl.this.context.startService(intent);
                
                ecBinder = (ECServiceBinder) binder;
                mControlManager = ecBinder.getControlManager();
                mECRecordManager = ecBinder.getAudioRecordManager();
                mChatManager = ecBinder.getECChatManager();
                mGroupManager = ecBinder.getECGroupManager();
                if(mControlManager != null) {
                	listener.onInitialized();
                } else {
                	// When the service has no control manager, its stored error is passed on after
                	// unbinding and stopping. onServiceDisconnected is called by hand because
                	// Android does not call it for an unbindService.
                	Exception exception = ecBinder.getError();
                	ECDeviceControl.this.context.unbindService(this);
                	ECDeviceControl.this.context.stopService(intent);
                	onServiceDisconnected(name);
                	ECDeviceControl.this.context = null;
                	listener.onError(exception);
                }
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				sdkIniting = false;
	            sdkInited = false;
	            
	            mControlManager = null;
	            mECRecordManager = null;
	            mChatManager = null;
	            mGroupManager = null;
	            ecBinder = null;
			}
		};
		// If binding fails, the context and the initializing flag are reset and the listener gets
		// an error.
		boolean bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            this.context = null;
            sdkIniting = false;
            listener.onError(new RuntimeException("Failed to start ECClientService.  Please ensure it is declared in AndroidManifest.xml"));
            return;
        }
	}
	
	public void shutdown() {
		// Shutdown only warns when called early and still runs the cleanup below.
		if (!isInitialized()) {
	        if (isInitializing()) {
	            ECLog4Util.w("ECSDK", "CCPImpl.shutdown() called before ECDevice.initialize() has finished");
	        } else {
	            ECLog4Util.w("ECSDK", "CCPImpl.shutdown() called before ECDevice.initialize()");
	        }
	    }
		if(mControlManager != null) {
			mControlManager.destroy();
			mControlManager = null;
		}
		this.ecBinder = null;
		// Skipped when the context was never set or was cleared after a failed start.
		if(this.context != null) {
			this.context.unbindService(serviceConnection);
			this.context.stopService(new Intent(this.context, ECClientService.class));
		}
		this.serviceConnection = null;
		this.sdkIniting = false;
		this.sdkInited = false;
        // Dropping the singleton makes the next getInstance return a new object with no managers,
        // which needs initialize again.
        sInstance = null;
	}

    /**
     * ECDevice.initialize() 成功后调用此方法登录<br/>
     * @param initialize   登录账号信息<br/>
     * @param listener     请求结果回调<br/>
     */
	public void login(ECInitialize initialize , OnInitializeListener listener) {
		// Misuse throws here instead of going through the listener.
		if (!isInitialized()) {
            ECLog4Util.e(PUBLIC_LOG_TAG, "ECDevice.login() called without a successful call to ECDevice.initialize()");
            throw new RuntimeException("ECDevice.login() called without a successful call to ECDevice.initialize()");
        }
		mControlManager.connect(initialize,listener);
	}

    /**
     * 注销帐号并断开与平台的连接<br/>
     * @param logoutListener 正常退出监听
     */
	public void logout(OnLogoutListener logoutListener) {
		
		// With no control manager, the listener is called at once on the calling thread.
		if(mControlManager != null) {
			mControlManager.disconnect(logoutListener);
		}else{
            logoutListener.onLogout();
        }
	}

	public ECControlManager getControlManager() {
		return mControlManager;
	}

	public AudioRecordManager getECRecordManager() {
		return mECRecordManager;
	}

	public ECChatManager getECChatManager() {
		return mChatManager;
	}

	public ECGroupManager getECGroupManager() {
		return mGroupManager;
	}

	/**
	 * Null before initialize passes its checks, after a failed bind and after the service reports
	 * an error.
	 */
	public Context getContext() {
		return context;
	}
}

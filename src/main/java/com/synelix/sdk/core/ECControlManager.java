/*
 * Singleton that connects the app to the native calling library and runs the login sequence.
 * getInstance creates the single instance and registers eventCallBack as the native callback.
 * connect builds the account config from the login parameters, opens a per-account log file and
 * asynchronously queries a soft-switch address. A parsed success is passed to register for native
 * registration, while every failure reaches the connect listener's onDisconnect on the UI thread.
 * Native events come back through eventCallBack into NativeCallBackHandler, which calls onConnect,
 * onDisconnectError, onLogout and onMessageSendReport here; disconnect starts native logout with a
 * 10 second fallback that onLogout cancels.
 */
package com.synelix.sdk.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.CCP.phone.NativeInterface;
import com.synelix.sdk.ECChatManager.OnSendMessageListener;
import com.synelix.sdk.ECDevice.ECDeviceState;
import com.synelix.sdk.ECDevice.OnECDeviceConnectListener;
import com.synelix.sdk.ECDevice.OnInitializeListener;
import com.synelix.sdk.ECDevice.OnLogoutListener;
import com.synelix.sdk.ECError;
import com.synelix.sdk.ECInitialize;
import com.synelix.sdk.OnChatReceiveListener;
import com.synelix.sdk.core.im.IMNativeObject;
import com.synelix.sdk.core.setup.SoftSwitch;
import com.synelix.sdk.core.setup.UserAgentConfig;
import com.synelix.sdk.debug.ECLog4Util;
import com.synelix.sdk.exception.CCPException;
import com.synelix.sdk.exception.ECClientException;
import com.synelix.sdk.net.AsyncECRequestRunner;
import com.synelix.sdk.net.InnerRequestListener;
import com.synelix.sdk.net.innerparse.SoftswitchParserManager;
import com.synelix.sdk.platformtools.Base64;
import com.synelix.sdk.platformtools.ECHandlerHelper;
import com.synelix.sdk.platformtools.UserAgentUtils;
import com.synelix.sdk.platformtools.VoiceUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Control方法的真正实现类
 */
public class ECControlManager implements NativeCallBackHandler.InnerOnServerConnectListener {
	
	private static final String TAG = "ECSDK.ECControlManager";
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	static volatile ECControlManager sInstance = null;

	Context mContext;
	NativeCallBackHandler mNativeCallBackHandler;
	
	CallCommandHandler callCommandHandler;
	UserAgentConfig userAgentConfig;
	SoftSwitch mSwitch;
	
	ECInitialize initialize;
	
	protected OnChatReceiveListener mChatReceiveListener;
	OnECDeviceConnectListener mConnectListener;
	private OnSendMessageListener mOnSendMessageListener;
	private OnLogoutListener mLogoutListener;
	
	/**ECControlManager构造**/
	private ECControlManager(Context context) {
		mContext = context;
		// The handler gets this object as its InnerOnServerConnectListener, so native connection
		// events end up in the callback methods of this class.
		mNativeCallBackHandler = new NativeCallBackHandler(mContext, this);
		ECLog4Util.v(TAG, "ECControlManager constructor ");
	}
	
	/**
	 * 获取 ECControlManager对象
	 * @param context <br/>
	 * @return ECControlManager
	 */
	protected static ECControlManager getInstance(Context context) throws ECClientException{

		// The first check skips locking once the instance exists, and the second check inside the
		// lock stops two racing threads from both constructing and initializing the native
		// library.
		if(sInstance == null)
		synchronized (ECControlManager.class) {
			if(sInstance == null) {
				sInstance = new ECControlManager(context);
				try {
					sInstance.initialize();
				} catch (ECClientException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * 初始化JNI库 native方法
	 */
	protected void initialize() {
		
		// Native code finds the callback by this method name and JNI signature (int, String,
		// byte[], int) returning Object, so renaming eventCallBack or changing its parameters
		// breaks event delivery.
		NativeInterface.setCallBackParams(this, "eventCallBack", 
				"(ILjava/lang/String;[BI)Ljava/lang/Object;");
		
		// Reads the context from the ECDeviceControl singleton, which is set only after
		// ECDeviceControl.initialize passes its manifest checks.
		NativeInterface.setAudioContext(ECDeviceControl.getInstance().getContext());
		
		NativeInterface.initialize();
		
		NativeInterface.setTraceFlag(false);

		NativeInterface.setLogLevel(2);
		
		// The IM native layer is initialized after the core native initialize call.
		IMNativeObject.initIMNative();

		
	}
	
	/**
	 * 外部调用 {@link ECDevice#login(ECInitialize, InitListener)}，启动连接和注册逻辑<br/>
	 * {@link NativeInterface#connectToCCPWithXML(String, String, String, String)}
	 * @param initialize
	 */
	public void connect(ECInitialize initialize , OnInitializeListener listener) {
		
		this.initialize = initialize;
		// The config is built only on the first connect, so a later connect with different
		// parameters keeps the first account's config until destroy clears it.
		if(userAgentConfig == null) {
			userAgentConfig = new UserAgentConfig(this.initialize.getInitializeParams());
		}
		// Listeners are taken fresh from each ECInitialize, replacing those from an earlier
		// connect.
		mChatReceiveListener = this.initialize.getOnChatReceiveListener();
		mConnectListener = this.initialize.getOnDeviceConnectListener();
		
		// The log file is named after the account sid in external storage; if creating it throws
		// IOException, the log output path is not set and connect continues.
		File logFile = new File(Environment.getExternalStorageDirectory(), userAgentConfig.getSid()+".log");
		try {
			logFile.createNewFile();
			ECLog4Util.setOutputPath(logFile.getAbsolutePath(), "sdk" , userAgentConfig.getSid());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The config is stored in Constants before the soft-switch query starts.
		Constants.setUserAgentConfig(userAgentConfig);

		doQuerySoftSwitchAddress();
	}
	
	private void doQuerySoftSwitchAddress(String privateCloud , final String sid ,final String subAccountId ,final String subPassword) {
		final String timestamp = VoiceUtil.formatTimestamp(System.currentTimeMillis());
		StringBuilder softSwitchUrl = Constants.buildMatrixUrl("Switchs");
		if(!TextUtils.isEmpty(privateCloud)) {
			softSwitchUrl.append("/").append(privateCloud);
		}

		// The signature is the MD5 of subAccountId, subPassword and timestamp concatenated, and
		// the Authorization header is Base64 of "subAccountId:timestamp"; both use the same
		// timestamp string.
		softSwitchUrl.append("?sig=").append(VoiceUtil.md5(new StringBuilder().append(subAccountId).append(subPassword).append(timestamp).toString()));
		softSwitchUrl.append("&deviceNo=").append(VoiceUtil.createDeviceNo(mContext));
		softSwitchUrl.append("&ua=").append(Base64.encode(UserAgentUtils.getUser_Agent(mContext).getBytes()));

		final String headAuth = Base64.encode(new StringBuilder().append(subAccountId).append(":").append(timestamp).toString().getBytes());

		final CCPParameters ccpParameters = new CCPParameters();

		ccpParameters.add("Authorization" , headAuth);
		String httpMethod = "GET";

		boolean needPost = false;
		// POST is chosen only when a private cloud name is set, and the name was appended above,
		// so indexOf then matches; for example "abc" gives a URL with "/abc" and a POST carrying
		// validate and voippwd, otherwise a GET with only Authorization.
		if(!TextUtils.isEmpty(privateCloud) && softSwitchUrl.indexOf(privateCloud) != -1) {
			needPost = true;
			httpMethod = "POST";
			ccpParameters.setParamerTagKey("Switch");
			ccpParameters.add("validate" , userAgentConfig.getValidate());
			ccpParameters.add("voippwd" , userAgentConfig.getPassword());
		}
		InnerRequestListener requestListener = new InnerRequestListener() {
			
			@Override
			public void onComplete(String value) {
				try {
					// The parser id depends only on whether the response text contains "clpss".
					Response response = SoftswitchParserManager.getInstance().doParser(value.contains("clpss") ? 910101 : 910100 , new ByteArrayInputStream(value.getBytes()));
					if(response == null) {
						ECLog4Util.e( "ECSDK", "get soft address return null.");
						// A null parse result is reported as code 170002 with a fixed message.
						postDisconnectErrorWithMsg(String.valueOf(170002), "返回包体错误");
					} else {
						if(response.isError()) {
							ECLog4Util.e( "ECSDK", "get soft address return errors: " + response.statusCode);
							postDisconnectErrorWithMsg(response.statusCode , response.statusMsg);
						}else {
							// The stored switch is what checkNormalSoftAddress validates later,
							// and the network group id is passed to native before registration
							// uses it.
							mSwitch = (SoftSwitch)response;
							ECLog4Util.d( "ECSDK", "nwgid " +mSwitch.getNetworkGroupId());
							NativeInterface.SetNetworkGroupId(mSwitch.getNetworkGroupId());
							register(mSwitch);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from parsing or registering is reported as 170009 with the
					// exception's message.
					postDisconnectErrorWithMsg(String.valueOf(170009) , e.getMessage());
				}
			}
			
			@Override
			public void onECRequestException(CCPException exception) {
				exception.printStackTrace();
				// A failed request goes through onDisconnectError, so the listener gets code
				// 170002 with an empty message.
				onDisconnectError(170002);
			}
		};
		
		AsyncECRequestRunner.requestAsyncForEncrypt(softSwitchUrl.toString() , ccpParameters , httpMethod ,needPost, requestListener);
	}
	
	public void doQuerySoftSwitchAddress() {
		// Does nothing until connect has built the config, or after destroy has cleared it.
		if(userAgentConfig != null) {
			doQuerySoftSwitchAddress(userAgentConfig.getPrivateCloud(), userAgentConfig.getSid(), userAgentConfig.getSubaccountid(), userAgentConfig.getSubpassword());
		}
	}
	
	final void register(final SoftSwitch sw) {
		// Only a nonzero return is handled here, as 170003; a zero return is just logged, and the
		// connected state is reported later through onConnect.
		int ret = NativeInterface.connectToCCPWithXML(sw.toXMLBody() ,userAgentConfig.getSid() ,userAgentConfig.getPassword() ,sw.getControl());
		if(ret != 0) {
			postDisconnectErrorWithMsg(String.valueOf(170003) , "注册返回错误码");
		} else {
			ECLog4Util.i("ECSDK" , "[CallControllerManager - register] post register, sid: " + userAgentConfig.getSid());
		}
		
	}
	
	void postDisconnectErrorWithMsg(String code , String errorMsg) {
		final ECError err = new ECError(code , errorMsg);
		// The listener is read when the runnable runs on the UI thread, so a listener cleared by
		// destroy in between receives nothing.
		ECHandlerHelper.postRunnOnUI(new Runnable() {
			
			@Override
			public void run() {
				if(mConnectListener != null) {
					mConnectListener.onDisconnect(err);
				}
			}
		});
	}
	
	@Override
	public void onConnect() {
		ECHandlerHelper.postRunnOnUI(new Runnable() {
			
			@Override
			public void run() {
				if(mConnectListener != null) {
					mConnectListener.onConnect();
				}
			}
		});
	}
	
	@Override
	public void onDisconnectError(int errorCode) {
		postDisconnectErrorWithMsg(String.valueOf(errorCode), "");
	}
	
	@Override
	public void onLogout() {
		ECLog4Util.i(TAG , "logout account " + userAgentConfig.getSid());
		// Removing the pending fallback stops onDisconnect from firing after a logout the native
		// layer confirmed.
		ECHandlerHelper.removeCallbacksRunnOnUI(disconnect);
		if(null != mLogoutListener){
			mLogoutListener.onLogout();
		}
	}
	
	@Override
	public void onMessageSendReport(String msgId, String remote, int code) {
		// Reports are forwarded only once sendTextMessage has stored a listener, and they go to
		// ECMessageManager rather than to that listener.
		if(mOnSendMessageListener != null) {
			ECMessageManager.getInstance().onMessageSendReport(msgId, remote, code);
		}
	}
	
	protected CallCommandHandler getCallCommandHandler() {
		// Created on first use and then reused for every postCommand.
		if (callCommandHandler == null) {
			callCommandHandler = new CallCommandHandlerImpl();
		}
		return callCommandHandler;
	}
	
	protected void postCommand(Runnable runnable) {
		getCallCommandHandler().postCommand(runnable);
	}
	
	/**
	 * Called from native code with each event. It logs the payload and delegates to
	 * NativeCallBackHandler, whose result is returned to native.
	 */
	public Object eventCallBack(int event, String note, byte[] data, int err) {

		if(data != null) {
			ECLog4Util.d("ECSDK", "[CallControllerManager - eventCallBack] event： " + event + " , length : " + data.length + " ,state: " + err );
		}

		// Failures while building the log text are swallowed so the event is still delegated.
		try {
			ECLog4Util.d("ECSDK", "[CallControllerManager - eventCallBack]" + " "+ " event: " + event 
																			+ ", id: " + note 
																			+ ", message: " + (data != null ? new String(data): null)
																			+ ", state: " + err);
		} catch (Exception e) {}
		return mNativeCallBackHandler.eventCallBack(event, note, data, err);
	}
	
	void onNetworkChanged() {
	}
	
	public boolean checkNormalSoftAddress() {
		// True only after a successful soft-switch response has been stored and passes its own
		// validate check.
		return mSwitch != null && mSwitch.validate();
	}



    public void destroy() {
        // Native is uninitialized even when the singleton is already null. Clearing sInstance
        // makes the next getInstance build a new manager and reinitialize native.
        NativeInterface.unInitialize();
        if(sInstance != null) {
            this.initialize = null;
            this.userAgentConfig = null;
            this.mNativeCallBackHandler = null;
            this.mConnectListener = null;
            this.mOnSendMessageListener = null;
            this.mChatReceiveListener = null;
            this.mLogoutListener = null;
            sInstance = null;
        }
    }

    /**
	 * 退出帐号方法<br/>
	 * 10 秒后执行 disconnect<br/>
	 * 或 onLogout() 后 removeCallbacks 来取消执行 disconnect<br/>
	 */
	private final Runnable disconnect = new Runnable() {

        @Override
        public void run() {
            if(mConnectListener != null) {
                // Fallback when no logout response arrives within the delay set by disconnect.
                mConnectListener.onDisconnect(new ECError(ECError.ERROR_NO_RESP_LOGOUT , "发送退出请求，未正常响应，直接disconnect"));
            }
        }
    };
	public void disconnect(OnLogoutListener logoutListener) {
        // The logout listener is stored before the native call so onLogout can reach it, and the
        // same Runnable object is posted so removeCallbacks in onLogout matches it.
        this.mLogoutListener = logoutListener;
		NativeInterface.disConnectToCCP();
		ECHandlerHelper.postDelayedRunnOnUI(disconnect, 10 * 1000);
	}
	
	
	public ECDeviceState getDeviceState() {
		return Constants.getDeviceLineState();
	}
	
	public String sendTextMessage(String sessionId, String to, String text, OnSendMessageListener listener) {
		// Each send replaces the listener, and only its presence decides whether send reports are
		// forwarded.
		this.mOnSendMessageListener = listener;
		return NativeInterface.sendTextMessage(sessionId, to, text);
	}
	
	/**
	 * 设置当前网络类型, 使用java定义的类型值<br/>
	 * @param type Network Type <br/>
	 */
	public void setNetworkType(int type, boolean isConnected, boolean isAvailable){
		ECLog4Util.i("ECSDK" , "[CallControllerManager - setNetworkType] type: " + type + ", connected: " + isConnected  + ", reconnect: " + isAvailable );
		NativeInterface.setNetworkType(type , isConnected , isAvailable);
	}
}

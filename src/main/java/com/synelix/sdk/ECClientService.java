/*
 * Clients that bind get the audio, control, chat and group managers, and the control manager's
 * error, through the binder's getters; each getter delegates to the service's one core instance,
 * which lives from onCreate to onDestroy.
 */
package com.synelix.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.synelix.sdk.core.ECClientServiceImpl;
import com.synelix.sdk.core.ECControlManager;
import com.synelix.sdk.core.im.AudioRecordManager;

/**
 * SDK 的后台服务：创建时建好 ECClientServiceImpl，绑定时返回 ECServiceBinder，销毁时释放。
 */
public class ECClientService extends Service {
	ECClientServiceImpl serviceImpl;

	@Override
	public void onCreate() {
		super.onCreate();
		serviceImpl = new ECClientServiceImpl();
		serviceImpl.initialize(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a fresh binder, and every binder points back at this service, so all of
		// them share one core.
		return new ECServiceBinder(this);
	}

	@Override
	public void onDestroy() {
		serviceImpl.destroy();
		super.onDestroy();
	}

	/**
	 * Keeps the service rather than the core, so each getter reads serviceImpl at the moment it is
	 * called.
	 */
	public static class ECServiceBinder extends Binder {
	    final ECClientService service;
	    public ECServiceBinder(ECClientService service) {
	    	super();
	    	this.service = service;
	    	
	    };
	    
		/**
		 * 获取语音管理器，用于录音的开启，关闭操作
		 */
		public AudioRecordManager getAudioRecordManager() {
			return this.service.serviceImpl.getAudioRecordManager();
		}
		public ECControlManager getControlManager() {
	        return this.service.serviceImpl.getControlManager();
	    }
	    
	    public Exception getError() {
	        return this.service.serviceImpl.getControlManagerError();
	    }
	    
	    public ECChatManager getECChatManager() {
	        return this.service.serviceImpl.getECChatManager();
	    }
	    
	    public ECGroupManager getECGroupManager() {
	        return this.service.serviceImpl.getECGroupManager();
	    }
	}
}

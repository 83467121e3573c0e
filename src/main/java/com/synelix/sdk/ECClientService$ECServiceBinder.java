package com.synelix.sdk;

import android.os.Binder;

import com.synelix.sdk.core.ECControlManager;
import com.synelix.sdk.core.im.AudioRecordManager;

/**
 * Binder returned to clients; each getter reads the service's serviceImpl at call time, so results
 * follow its current state.
 */
public class ECClientService$ECServiceBinder extends Binder {
    final ECClientService service;
    public ECClientService$ECServiceBinder(ECClientService service) {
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
    
    /**
     * The error stored when the control manager failed to build, or null.
     */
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

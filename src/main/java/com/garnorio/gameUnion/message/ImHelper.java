/*
 * A singleton front for the IM layer. init builds a ClientUser from the logged-in user's IM
 * credentials and starts the SDK, and startChat opens ChattingActivity. The notification and
 * delete calls pass straight through to the IM helpers. startChat and logout act only while
 * CCPAppManager.isReady() reports true, so they do nothing before the SDK is ready.
 */
package com.garnorio.gameUnion.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garnorio.gameUnion.im.core.ClientUser;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.im.storage.ConversationSqlManager;
import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;
import com.garnorio.gameUnion.im.ui.chatting.IMChattingHelper;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

/**
 * IM相关的帮助类
 *
 */
public class ImHelper {
	
	private static ImHelper instance;
	
	/**
	 * Created lazily; the synchronized method makes concurrent first calls share one instance.
	 */
	public synchronized static ImHelper getInstance(){
		if(instance == null){
			instance = new ImHelper();
		}
		return instance;
	}
	
	/**
	 * 初始化IM
	 */
	public void init(Context context){
		// The application context is stored before the user check, so it is set even when no user
		// is logged in.
		CCPAppManager.setContext(context.getApplicationContext());
		UserInfo userInfo = UserManager.getUserInfo();
		if(userInfo != null){
			String im_voip_account = userInfo.im_voip_account;
			String im_voip_pwd = userInfo.im_voip_pwd;
			String im_user_id = userInfo.im_user_id;
	        String im_user_token = userInfo.im_user_token;
	        
	        // If any of the four IM credentials is null or empty, init returns before the SDK is
	        // touched.
	        if(TextUtils.isEmpty(im_voip_account)||TextUtils.isEmpty(im_voip_pwd)
	        		||TextUtils.isEmpty(im_user_id)||TextUtils.isEmpty(im_user_token))
	            return;
	        
	        CCPAppManager.setContext(context.getApplicationContext());
	        ClientUser clientUser = new ClientUser(im_voip_account);
	        // The VoIP password goes in as the user token, and the IM user id and token go in as
	        // the sub-account values.
	        clientUser.setUserToken(im_voip_pwd);
	        clientUser.setSubSid(im_user_id);
	        clientUser.setSubToken(im_user_token);
	        clientUser.setUserName(userInfo.display_name);
	        clientUser.setUserIcon(userInfo.icon);
	        
	        CCPAppManager.setClientUser(clientUser);
	        
	        // 初始化 SDK
	        SDKCoreHelper.init(context.getApplicationContext());
		}
	}
	
	/**
	 * 开始单聊
	 * @param context 上下文
	 * @param recipients 对方的IM账号
	 * @param contactUser 对方的昵称
	 * @param toUserIcon 对方的头像
	 */
	public void startChat(Context context,String recipients,String contactUser,String toUserIcon){
		// Both the IM account and the nickname must be non-empty; the icon may be null.
		if(!(TextUtils.isEmpty(recipients) || TextUtils.isEmpty(contactUser))){
			if(CCPAppManager.isReady()){
				Intent it = new Intent(context, ChattingActivity.class);
				it.putExtra("recipients", recipients);
				it.putExtra("contact_user", contactUser);
				it.putExtra("to_user_icon", toUserIcon);
				context.startActivity(it);
			}
		}
	}
	
	/**
	 * 设置是否展示通知
	 */
	public void setShowNotification(boolean isShow){
		IMChattingHelper.setShowNotification(isShow);
	}
	
	/**
	 * 删除对话（根据IM账号）
	 */
	public void deleteMessages(String... receivers){
		ConversationSqlManager.deleteMsgBySessionId(receivers);
	}
	
	/**
	 * 退出IM
	 */
	public void logout(){
		if(CCPAppManager.isReady()){
			SDKCoreHelper.logout();
		}
	}
	
	/**
	 * 是否显示通知
	 */
	public boolean isShowNotification(){
		return IMChattingHelper.isShowNotification();
	}
	
	
}

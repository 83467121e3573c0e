/*
 * Receives broadcasts that carry a sessionId and, unless today's stored flag says no callback is
 * needed, schedules an ImCallbackTask 200 ms later. The task's reply stores the server's flag and
 * today's date in the "imMsgCallBack" preferences, which shouldCallBack reads.
 */
package com.garnorio.gameUnion.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.garnorio.gameUnion.util.AppUtils;

public class MsgSendReceiver extends BroadcastReceiver {
	
	final void saveCallbackState(Context context, boolean needCallback){
		SharedPreferences prefs = context.getSharedPreferences("imMsgCallBack", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("needCallBack", needCallback);
		String currentDate = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
		editor.putString("date", currentDate);
		editor.commit();
	}
	
	private boolean shouldCallBack(Context context){
		SharedPreferences prefs = context.getSharedPreferences("imMsgCallBack", Context.MODE_PRIVATE);
		boolean needCallback = prefs.getBoolean("needCallBack", true);
		String flagDate = prefs.getString("date", "");
		String currentDate = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
		// Example: a false flag stored yesterday gives true because the date differs, while a
		// false flag stored today gives false. With nothing stored, the default true applies.
		if(!currentDate.equals(flagDate) || needCallback) return true;
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String sessionId = intent.getStringExtra("sessionId");
		if(TextUtils.isEmpty(sessionId)) return;
		
		//记录的日期不是今天，或者仍需要回调
		 if(shouldCallBack(context)){
			 new Handler().postDelayed(new ImCallbackTask(this,sessionId,context), 200);
		 }
	}
	
}

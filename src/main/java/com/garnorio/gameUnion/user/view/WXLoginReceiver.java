/*
 * Receives the WeChat login broadcast for a WXLoginBtn and hands its "code" and "status" extras to
 * WXLoginCallbackRunnable on the main thread.
 */
package com.garnorio.gameUnion.user.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 微信登录返回结果监听
 */
class WXLoginReceiver extends BroadcastReceiver {

    final WXLoginBtn wxLoginBtn;

    WXLoginReceiver(WXLoginBtn wxLoginBtn) {
        this.wxLoginBtn = wxLoginBtn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 接收微信Code
        String code = intent.getStringExtra("code");
        // 是否执行
        boolean isExecution = intent.getBooleanExtra("status", false);
        Log.i("aa", " btn status" + isExecution );
        Log.i("aa", " btn status" + isExecution );
        // Posting to the main looper with a 50 ms delay runs the listener on the UI thread; a
        // missing "status" counts as false and a missing "code" arrives as null.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new WXLoginCallbackRunnable(this, isExecution, code), 50L);
    }
}

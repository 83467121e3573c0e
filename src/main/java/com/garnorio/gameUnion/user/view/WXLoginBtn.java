/*
 * Clickable layout that starts a WeChat login and relays its result. While attached to a window it
 * holds a registered WXLoginReceiver for the "lionMarket.wxloginSelf" action, and that receiver
 * passes each result back through the listener set with setWxLoginListener.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.gameUnion.user.action.WeChatLogin;

/**
 * 第三方登录按钮
 */
public class WXLoginBtn extends LinearLayout implements View.OnClickListener {

    private WXLoginReceiver receiver;
    WXLoginListener wxLoginListener;

    public WXLoginBtn(Context context) {
        this(context, null);
    }

    public WXLoginBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置点击监听
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 注册微信广播接收器
        receiver = new WXLoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lionMarket.wxloginSelf");
        // From API 33 the registration passes RECEIVER_NOT_EXPORTED, so other apps cannot deliver
        // this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.getContext().registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onClick(View v) {
        WeChatLogin.loginWithWeChat();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 解除广播接收器注册
        if (receiver != null) {
            // Unregistering here pairs with each registration in onAttachedToWindow, so the
            // receiver does not outlive the view's time in a window.
            this.getContext().unregisterReceiver(receiver);
        }
    }

    public void setWxLoginListener(WXLoginListener wxLoginListener) {
        this.wxLoginListener = wxLoginListener;
    }
}

/*
 * Delivers one WeChat login result to the button's listener; the listener is read when run
 * executes, so if it is null then, the result is dropped.
 */
package com.garnorio.gameUnion.user.view;

class WXLoginCallbackRunnable implements Runnable {
    final WXLoginReceiver owner;
    final boolean success;
    final String code;
    WXLoginCallbackRunnable(WXLoginReceiver owner, boolean success, String code) {
        this.owner = owner;
        this.success = success;
        this.code = code;
    }
    @Override
    public void run() {
        if (owner.wxLoginBtn.wxLoginListener != null) {
            owner.wxLoginBtn.wxLoginListener.onWxLoginResult(success,code);
        }
    }
}

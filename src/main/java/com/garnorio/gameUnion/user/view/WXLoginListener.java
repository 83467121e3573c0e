/*
 * Receives the WeChat login outcome and the code carried by the broadcast.
 */
package com.garnorio.gameUnion.user.view;

public interface WXLoginListener {

    /**
     * 登录结果回调接口
     */
    void onWxLoginResult(boolean isSuccess, String code);

}

/*
 * Starts WeChat sign-in by registering the app id with the WeChat SDK and checking that the
 * installed client supports the needed API level. Only then does it send a SendAuth request. Each
 * helper builds a fresh IWXAPI from the application context, so no API object is shared between
 * calls.
 */
package com.garnorio.gameUnion.user.action;

import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.UnionApplication;
import com.garnorio.gameUnion.c.BaseHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录类
 */
public class WeChatLogin extends BaseHelper {

    /**
     * 注册微信id到微信sdk
     */
    public static void registerWeChat() {
        createWxApi().registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 创建IWXAPI
     */
    public static IWXAPI createWxApi() {
        return WXAPIFactory.createWXAPI(UnionApplication.getInstance().getApplicationContext(), "YOUR_WECHAT_APP_ID");
    }

    /**
     * 设备是否安装了支持的微信客户端
     */
    public static boolean isWxAvailable() {
        boolean isSupport = false;
        IWXAPI iwxapi = createWxApi();
        if (iwxapi.isWXAppInstalled()) {
            // A client reporting a supported API level below this threshold gets a toast and
            // counts as unsupported, the same as a missing client.
            if (iwxapi.getWXAppSupportAPI() < 553779201) {
                Toast.makeText(UnionApplication.getInstance().getApplicationContext(), R.string.wx_tips, Toast.LENGTH_SHORT).show();
            } else {
                isSupport = true;
            }
        } else {
            Toast.makeText(UnionApplication.getInstance().getApplicationContext(), R.string.wx_tips_1, Toast.LENGTH_SHORT).show();
        }
        return isSupport;
    }

    /**
     * 调用微信登录
     *
     */
    public static void loginWithWeChat() {
        // 向微信注册id
        registerWeChat();
        // 是否支持微信功能
        if (isWxAvailable()) {
            IWXAPI iwxapi = createWxApi();
            // 开始调用微信登录
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope, and the state is sent as the fixed string "none".
            req.scope = "snsapi_userinfo";
            req.state = "none";
            iwxapi.sendReq(req);
        }
    }
}

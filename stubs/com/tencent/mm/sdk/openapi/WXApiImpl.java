// Stand-in for the WeChat SDK (not rebuilt): answers as the WeChat app would, signing in at once.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.easyframework.util.Md5Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * sendReq starts the app's {@code <package>.wxapi.WXEntryActivity} with the answer in extras, as
 * WeChat does after the user agrees; handleIntent rebuilds it there. The sign-in code is
 * "wx-" + md5 of this device's ANDROID_ID (the device's WeChat account) + "-" + a random nonce.
 */
final class WXApiImpl implements IWXAPI {

    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";

    private final Context context;

    WXApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 553779201;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req.getType() != SendAuth.COMMAND_SENDAUTH) {
            return false;
        }
        String account = Md5Utils.md5(String.valueOf(Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        String code = "wx-" + account + "-" + UUID.randomUUID().toString().replace("-", "");
        String pkg = context.getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_COMMAND, SendAuth.COMMAND_SENDAUTH)
                .putExtra(EXTRA_ERR_CODE, 0)
                .putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent.getIntExtra(EXTRA_COMMAND, 0) != SendAuth.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        handler.onResp(resp);
        return true;
    }
}

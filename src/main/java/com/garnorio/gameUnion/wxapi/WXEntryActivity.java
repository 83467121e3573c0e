/*
 * Receives the WeChat SDK's callbacks. onCreate and onNewIntent hand the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. An auth response becomes
 * a broadcast, limited to this app, carrying the code and a success flag. Each request or response
 * ends the activity.
 */
package com.garnorio.gameUnion.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		this.wxApi.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the new one, so handleIntent reads
		// this delivery and not the one that first created the activity.
		this.setIntent(intent);
		this.wxApi.handleIntent(this.getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("aa", " 微信activity  req:" + req.getType());
		switch (req.getType()) {	
		default:
			this.finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) { // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
		if (resp instanceof SendAuth.Resp) {
			Log.i("aa", "code:" + ((SendAuth.Resp) resp).code + " status" + 0);
			Log.i("aa", "code:" + ((SendAuth.Resp) resp).code + " status" + 0);
			// The status extra is true only when errCode is 0, so a cancelled or failed login
			// still broadcasts its code, with false.
			sendBroadcast(new Intent("lionMarket.wxloginSelf").setPackage(getPackageName()).putExtra("code",
					((SendAuth.Resp) resp).code).putExtra("status",
					resp.errCode == 0 ? true : false));
		} 
		this.finish();
	}
}

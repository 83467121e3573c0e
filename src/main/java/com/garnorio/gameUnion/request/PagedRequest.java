/*
 * Paged API request that, on its first load, creates guild parameters with page set to 1 under the
 * api name, then leaves the loading itself to the base class. Any finish with requestSucceed false
 * clears the stored user and opens LoginActivity, passing an intent back to the calling context's
 * class.
 */
package com.garnorio.gameUnion.request;

import android.content.Context;
import android.content.Intent;

import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.UserManager;

import java.lang.reflect.Type;

public class PagedRequest extends com.garnorio.api.PagedRequest {
    private Context context;
    private String requestKey;

    public PagedRequest(Context context, Type type, String apiName) {
        super(context, type, apiName);
        this.context = context;
        requestKey = apiName;
    }

    public PagedRequest(Context context, Type type, String apiName, String... extraParams) {
        super(context, type, apiName, extraParams);
        this.context = context;
        requestKey = apiName;
    }

    @Override
    public void loadPage(int page) {
        // Built only while params is null, so later pages reuse the same parameter object.
        if (params == null) {
            //获取请求参数
            params = new GuildRequest();
            params.getOrCreateParams(requestKey).put("page", "1");
        }

        super.loadPage(page);
    }

    @Override
    public void onFinish(boolean requestSucceed) {
        //当用户token失效时
        if (!requestSucceed) {
            UserManager.clearUserInfo();
            //获取当前Activity的class
            Intent intent = new Intent(context, context.getClass());
            // CLEAR_TOP with SINGLE_TOP makes the redirect reuse an existing instance of that
            // screen instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            //跳转到登录页面
            context.startActivity(new Intent(context, LoginActivity.class)
                    .putExtra("redirectIntent", intent));
        }
    }
}

/*
 * Batch request over several api names: the first loadPage creates guild parameters with one entry
 * per name, and the base class does the loading. A finish with requestSucceed false clears the
 * stored user and starts LoginActivity in a new task, handing it an intent back to the context's
 * class.
 */
package com.garnorio.gameUnion.request;

import android.content.Context;
import android.content.Intent;

import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.UserManager;

import java.lang.reflect.Type;

public class ParamsRequest extends com.garnorio.api.BatchRequest {
    /**
     * Copied from the constructor; loadPage reads it to create one parameter entry per name.
     */
    public String[] paramNames;
    private Context context;

    public ParamsRequest(Context context, Type type, boolean showDialog, String dialogMessage, String... paramNames) {
        super(context, type, showDialog, dialogMessage, paramNames);
        this.paramNames = paramNames;
        this.context = context;
    }

    public ParamsRequest(Context context, Type type, String... paramNames) {
        super(context, type, paramNames);
        this.paramNames = paramNames;
        this.context = context;
    }

    @Override
    public void loadPage(int page) {
        if (params == null) {
            params = new GuildRequest();
            //为每个参数名创建请求参数
            for (String paramName : paramNames) {
                // Example: names "a" and "b" give entries keyed a and b, with no values added
                // here.
                params.getOrCreateParams(paramName);
            }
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
            // The redirect reuses an existing instance of the context's screen rather than adding
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            //跳转到登录页面
            // NEW_TASK: UserManager.fetchGuildIndex passes the application context.
            context.startActivity(new Intent(context, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("redirectIntent", intent));
        }
    }
}

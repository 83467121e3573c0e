/*
 * Methods exposed to page JavaScript through @JavascriptInterface, letting a web page close its
 * activity, read the login token and user id, force a fresh login, or start an activity from an
 * intent URI. WebView calls these methods on a background thread, not the main thread.
 */
package com.garnorio.gameUnion.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.garnorio.gameUnion.user.UserManager;

import java.net.URISyntaxException;

public class JsBridge {

    private Context context;

    public static String getJsName() {
        return "lionJs";
    }

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void finish() {
        // When the context is not an Activity, this does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @JavascriptInterface
    public String getToken(boolean needLocalLogin) {
        // Returns an empty string, never null, when the login check fails.
        String token = "";
        if (UserManager.checkLogin(context, needLocalLogin))
            token = UserManager.getToken();
        return token;
    }

    @JavascriptInterface
    public String getUserId() {
        return UserManager.getUserId();
    }

    @JavascriptInterface
    public void login() {
        // User info is cleared first, so checkLogin always sees a logged-out state and goes
        // through login.
        UserManager.clearUserInfo();
        UserManager.checkLogin(context, true);
    }

    @JavascriptInterface
    public void toActivity(String intentUri) {

        Intent intent;
        try {
            // Only URISyntaxException is caught: a bad URI is logged and ignored, but an exception
            // from startActivity reaches the caller.
            intent = Intent.parseUri(intentUri, 0);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
}

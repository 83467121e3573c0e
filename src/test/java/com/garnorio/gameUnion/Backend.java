package com.garnorio.gameUnion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;
import com.google.gson.reflect.TypeToken;
import com.synelix.sdk.ECClientService;
import com.synelix.sdk.ECDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apicenter.ApiServer;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once for the test run and points the app at it (apicenter.url);
 * binds the IM service as Android would; runs the main looper while replies come back from
 * Volley's threads; logs a user in through the app's request classes.
 */
public final class Backend {
    private static ApiServer server;
    private static Application application;

    /**
     * Call first in each test. In a new test (a new application), as in a new process: no IM SDK
     * left running by an earlier test, and the IM service bound afresh.
     */
    public static synchronized ApiServer start() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("apicenter.url", server.baseUrl());
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            if (ECDevice.isInitialized()) {
                ECDevice.unInitial();
            }
            bindImService();
        }
        return server;
    }

    /** Gives bindService of the IM SDK a fresh ECClientService, as Android does. */
    public static void bindImService() {
        Application app = RuntimeEnvironment.getApplication();
        ECClientService service = Robolectric.buildService(ECClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ECClientService.class), service.onBind(null));
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the user in with user.login and stores it as the app does; returns the stored user. */
    public static UserInfo login(String username, String password) {
        Application app = RuntimeEnvironment.getApplication();
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("user.login");
        params.put("username", username);
        params.put("password", password);
        ParamsRequest login = BaseHelper.createRequest(app,
                new TypeToken<Map<String, ResultVo<UserInfo>>>() {}.getType(), "user.login");
        final UserInfo[] user = new UserInfo[1];
        login.setListener(new ResultListener() {
            @Override
            public void onResult(Object response, int page) {
                user[0] = ((ResultVo<UserInfo>) response).results;
            }
        });
        login.setParams(request);
        login.loadPage(1);
        waitFor(() -> user[0] != null);
        UserManager.saveUserInfo(app, user[0]);
        return user[0];
    }
}

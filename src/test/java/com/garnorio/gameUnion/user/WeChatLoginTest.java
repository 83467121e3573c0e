/*
 * Follows a WeChat sign-in from the login button to a signed-in app. The answer intent is caught
 * on the application and WXEntryActivity is built from it. The test then matches the app's user
 * and token against the account in the store, and waits for the IM side to be ready.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apicenter.Store;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void weChatAnswerLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wx_login_btn).performClick();
        // The WeChat stand-in answers by starting the app's entry screen.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The answer intent is read from the application's shadow, not the login activity's,
        // because it is started on the app context.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry screen finishes at once. The login screen closes only after the code has been
        // handed on and the login reply has come back.
        assertTrue(entry.isFinishing());
        // The receiver hands the code on 50 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Backend.waitFor(login::isFinishing);

        Store store = Backend.start().store();
        synchronized (store) {
            // UserManager holds the id as a string, and once parsed it keys the store's users map.
            // The token the app holds must map to this same account, and that account must carry a
            // WeChat id.
            Store.User u = store.users.get(Integer.parseInt(UserManager.getUserId()));
            assertEquals(u.username, UserManager.getUserInfo().username);
            assertTrue(u.wechatId != null && store.tokens.get(UserManager.getToken()) == u.id);
        }
        // Sign-in also has to bring the IM manager up, so the test ends only once it reports
        // ready.
        Backend.waitFor(CCPAppManager::isReady);
    }
}

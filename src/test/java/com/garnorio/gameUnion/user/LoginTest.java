/*
 * Robolectric tests of login against the in-process backend. Opening a login-guarded screen starts
 * LoginActivity. A successful login stores the user and token in UserManager, brings the IM
 * connection to SUCCESS, and remembers the username. Empty fields or a wrong password show a toast
 * and leave the token empty. A server answer of 1010, whether triggered from an activity or from
 * the application context, clears the user and starts LoginActivity.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.app.MySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** A screen behind checkLogin opens the login screen; the user logs in there. */
    private LoginActivity openLogin() {
        // With no one logged in, MySettingActivity starts LoginActivity. The login screen is built
        // from that started intent, so it carries whatever extras the settings screen added.
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity login, String name, String pwd) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.user_pwd)).setText(pwd);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void logsInStoresUserStartsImAndRemembersName() {
        LoginActivity login = openLogin();
        // The name is padded with spaces. The stored user info and the remembered name below are
        // both plain "carol", so the padding must not reach either one.
        type(login, " carol ", "carol123");
        // LoginActivity finishes itself on success; finishing is the signal that the login round
        // trip has completed.
        Backend.waitFor(login::isFinishing);
        String id;
        synchronized (Backend.start().store()) {
            id = String.valueOf(Backend.start().store().user("carol").id);
        }
        // UserManager keeps the user id as the decimal string of the store's integer id.
        assertEquals(id, UserManager.getUserId());
        assertEquals("carol", UserManager.getUserInfo().username);
        assertTrue(UserManager.checkLogin(login, false));
        // After login the IM connection comes up asynchronously, so the test polls for SUCCESS.
        Backend.waitFor(() -> SDKCoreHelper.getConnectState() == SDKCoreHelper.Connect.SUCCESS);

        // A fresh login screen with no intent extras still prefills the last username that logged
        // in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("carol", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void emptyFieldOrWrongPasswordToasts() {
        LoginActivity login = openLogin();
        // A password made only of a space counts as empty. The toast is asserted without waiting,
        // so this check runs before any request is sent.
        type(login, "carol", " ");
        assertEquals(login.getString(R.string.login_null), ShadowToast.getTextOfLatestToast());
        type(login, "carol", "wrong");
        // The wrong password is rejected by the backend, so the test waits for its error toast.
        Backend.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        assertEquals("", UserManager.getToken());
    }

    /** A stale token answers 1010: the user is cleared and the login screen opens. */
    @Test
    public void code1010ClearsUserAndOpensLogin() {
        Backend.login("bob", "bob123");
        // commit() writes the token synchronously, so the next request sends this value, which the
        // backend does not know.
        UserManager.getUserPrefs().edit().putString("token", "stale").commit();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Backend.waitFor(() -> UserManager.getUserInfo() == null);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login intent carries a redirectIntent that points back to the settings screen, so
        // the app can return there after login.
        Intent back = intent.getParcelableExtra("redirectIntent");
        assertEquals(MySettingActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("", UserManager.getToken());

        // Also from the application context that the lottery screens give fetchGuildIndex.
        Backend.login("bob", "bob123");
        UserManager.getUserPrefs().edit().putString("token", "stale").commit();
        // With only the application context, the login start is recorded on the application's
        // shadow instead of an activity's.
        UserManager.fetchGuildIndex(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> UserManager.getUserInfo() == null);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}

/*
 * Walks the password reset by text code through its screens. The forgot link on LoginActivity
 * leads to FindPwdActivity, where the phone is entered, and on to FindPwdCodeActivity. There the
 * SMS code the store recorded and a new password are entered. The test then returns to
 * LoginActivity and logs in with the phone and the new password, checking UserManager's user id.
 * Each screen is built from the Intent the previous one started, checked by next.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.app.FindPwdActivity;
import com.garnorio.gameUnion.user.app.FindPwdCodeActivity;
import com.garnorio.gameUnion.user.app.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Takes the next Intent the screen started and asserts it targets the expected class, so each
     * step fails at the screen that went wrong; with no started Intent it throws on null.
     */
    private static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetsByTextCodeThenLogsInWithNewPassword() {
        // "138" plus eight zero-padded digits of nanoTime; for example a remainder of 12345 gives
        // "13800012345", an eleven-digit number that differs between runs sharing one store.
        String phone = "138" + String.format("%08d", System.nanoTime() % 100000000);
        Store store = Backend.start().store();
        // The store is shared with the backend, so the new user is added and its phone set under
        // the store's lock.
        synchronized (store) {
            store.addUser("fp" + phone, "old", "忘记密码").phone = phone;
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.froget_pwd).performClick();
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                next(login, FindPwdActivity.class)).setup().get();
        set(find, R.id.phone, phone);
        find.findViewById(R.id.login).performClick();
        FindPwdCodeActivity code = Robolectric.buildActivity(FindPwdCodeActivity.class,
                next(find, FindPwdCodeActivity.class)).setup().get();
        // The code is generated after the request reaches the backend, so the test polls for it.
        Backend.waitFor(() -> store.lastSmsCode(phone) != null);
        set(code, R.id.user_pwd, "new1");
        set(code, R.id.user_code, store.lastSmsCode(phone));
        code.findViewById(R.id.login).performClick();
        // The code screen finishing means the reset was accepted.
        Backend.waitFor(code::isFinishing);
        // Back to the login screen, where the new password works.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                next(code, LoginActivity.class)).setup().get();
        set(again, R.id.user_name, phone);
        set(again, R.id.user_pwd, "new1");
        again.findViewById(R.id.login).performClick();
        Backend.waitFor(again::isFinishing);
        // The user is looked up by phone, the name used for the second login.
        synchronized (store) {
            assertEquals(String.valueOf(store.user(phone).id), UserManager.getUserId());
        }
    }
}

/*
 * Robolectric tests of registration, starting from LoginActivity's register button. The phone flow
 * fills the form, moves to ValidateCodeActivity, waits for the SMS code the backend records,
 * checks the 60-second resend timer, submits the code, and checks the stored user and
 * UserManager's session. The email flow switches to EmailRegiserActivity and registers directly.
 * next() checks which activity was started and builds it from the captured intent, so each screen
 * receives its predecessor's extras.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.app.EmailRegiserActivity;
import com.garnorio.gameUnion.user.app.LoginActivity;
import com.garnorio.gameUnion.user.app.PhoneRegiserActivity;
import com.garnorio.gameUnion.user.app.ValidateCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apicenter.Store;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Fails if the next started activity is not of the expected type.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private PhoneRegiserActivity openPhoneRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        return next(login, PhoneRegiserActivity.class);
    }

    @Test
    public void registersByPhoneWithTextCode() {
        // "139" followed by the last 8 digits of nanoTime, zero-padded. For example, a nanoTime
        // ending in 12345 gives "13900012345": always 11 digits, and new on each run.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        PhoneRegiserActivity reg = openPhoneRegister();
        set(reg, R.id.user_phone, phone);
        set(reg, R.id.user_pwd, "pw1");
        set(reg, R.id.user_nickname, "小明");
        reg.findViewById(R.id.login).performClick();
        ValidateCodeActivity code = next(reg, ValidateCodeActivity.class);
        // The code is sent on open; success starts the 60 s timer.
        Store store = Backend.start().store();
        // The code screen requests a code when it opens; the backend records the last code sent to
        // each phone.
        Backend.waitFor(() -> store.lastSmsCode(phone) != null);
        Button getCode = (Button) code.findViewById(R.id.getCode);
        // The resend button stays unclickable while the countdown runs.
        Backend.waitFor(() -> !getCode.isClickable());
        // Advancing the main looper 61 seconds passes the 60-second timer, so the button becomes
        // clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isClickable());

        set(code, R.id.user_code, store.lastSmsCode(phone));
        code.findViewById(R.id.login).performClick();
        Backend.waitFor(code::isFinishing);
        synchronized (store) {
            Store.User u = store.user(phone);
            assertEquals("小明", u.nickName);
            assertEquals(String.valueOf(u.id), UserManager.getUserId());
            // The session token must map to the new user's id in the store.
            assertEquals(u.id, (int) store.tokens.get(UserManager.getToken()));
        }
        // The phone number becomes the username.
        assertEquals(phone, UserManager.getUsername());
    }

    @Test
    public void registersByEmail() {
        // A nanoTime in the address makes each run's email unique.
        String email = "e" + System.nanoTime() + "@example.com";
        PhoneRegiserActivity phoneReg = openPhoneRegister();
        // This button on the phone form leads to email registration.
        phoneReg.findViewById(R.id.froget_email).performClick();
        EmailRegiserActivity reg = next(phoneReg, EmailRegiserActivity.class);
        set(reg, R.id.user_email, email);
        set(reg, R.id.user_pwd, "pw2");
        set(reg, R.id.user_nickname, "小红");
        reg.findViewById(R.id.login).performClick();
        Backend.waitFor(reg::isFinishing);
        Store store = Backend.start().store();
        synchronized (store) {
            Store.User u = store.user(email);
            assertEquals("pw2", u.password);
            assertEquals(String.valueOf(u.id), UserManager.getUserId());
        }
        assertEquals(email, UserManager.getUsername());
        // Email registration also logs the user in, so a token is present afterwards.
        assertFalse(UserManager.getToken().isEmpty());
    }
}

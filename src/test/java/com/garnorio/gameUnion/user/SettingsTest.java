/*
 * Drives the settings screen under Robolectric against the backend that Backend starts, and checks
 * both sides: the rows and toggles the screen shows, and the account fields in the store. setUp
 * adds a fresh account and signs the app in as it. Every test then opens MySettingActivity through
 * openSettings, which returns only once the user setting is cached. The open helper follows a row
 * click to the screen it starts and builds that screen from the recorded intent, so chained
 * screens (binding, then code check) get the extras the app put in. Fields of the user record are
 * read and written inside synchronized (store).
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.app.EmailBindingActivity;
import com.garnorio.gameUnion.user.app.MySettingActivity;
import com.garnorio.gameUnion.user.app.PhoneBindingActivity;
import com.garnorio.gameUnion.user.app.PhoneValidateCodeActivity;
import com.garnorio.gameUnion.user.app.UpdatePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Store store;
    private Store.User user;

    @Before
    public void setUp() {
        store = Backend.start().store();
        // The nanoTime suffix gives each setUp a username no earlier one used, so this account's
        // flags and bindings start from what addUser sets and not from what another test changed.
        String name = "set" + System.nanoTime();
        user = store.addUser(name, "pw", "设置");
        // The app is signed in before any screen is built, so every screen in these tests acts as
        // this account.
        Backend.login(name, "pw");
    }

    /** Opens the settings screen and waits for user.settingForGuild. */
    private MySettingActivity openSettings() {
        MySettingActivity s = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The setting comes back asynchronously; the toggle asserts in the tests rely on it being
        // in UserManager before they run.
        Backend.waitFor(() -> UserManager.getUserSetting() != null);
        return s;
    }

    /**
     * Clicks a row on from and takes the intent that click recorded, since Robolectric only
     * records started activities and launches nothing. It then checks that the intent targets type
     * and builds type from that same intent, so extras such as the type flag passed between the
     * phone screens reach the new screen.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void togglesAreSavedAndSettingIsCached() {
        MySettingActivity s = openSettings();
        ToggleButton friends = (ToggleButton) s.findViewById(R.id.friends_remind_toggle);
        // A new account's friend toggle starts checked, and its label reads as needing
        // verification.
        assertTrue(friends.isChecked());
        assertEquals(s.getString(R.string.is_verification), text(s, R.id.friends_remind));
        // The progress dialog holds the second tap until the first reply.
        friends.performClick();
        // The wait is on the app's cached copy and not on the store, so it passes only after the
        // app has handled the reply, not merely after the server saved it.
        Backend.waitFor(() -> "off".equals(UserManager.getUserSetting().addfriendValidateFlag));
        s.findViewById(R.id.guild_remind_toggle).performClick();
        Backend.waitFor(() -> "off".equals(UserManager.getUserSetting().invinteJoinGuildValidateFlag));
        // Both flags are read while holding the store's monitor, so the reads line up with
        // whichever thread applied the update.
        synchronized (store) {
            assertEquals("off", user.addFriendFlag);
            assertEquals("off", user.inviteFlag);
        }
        // The labels follow the toggles: friends now reads as no verification, and the guild row
        // shows the join_guild text.
        assertEquals(s.getString(R.string.no_verification), text(s, R.id.friends_remind));
        assertEquals(s.getString(R.string.join_guild), text(s, R.id.guild_remind));
        // There is no wait after this click, so the message toggle must switch ImHelper's
        // notification flag and its label synchronously, without a server reply.
        s.findViewById(R.id.msg_remind_toggle).performClick();
        assertFalse(ImHelper.getInstance().isShowNotification());
        assertEquals(s.getString(R.string.remind_no), text(s, R.id.msg_remind));

        // Reopened, the screen shows the cached setting without asking again.
        synchronized (store) {
            // The store now says on for friend verification. A reopened screen that asked the
            // server again would show its friends toggle checked.
            user.addFriendFlag = "on";
        }
        MySettingActivity again = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // This condition is already true, so it adds nothing to wait for. The assert below then
        // tells apart a screen that used the cached off from one that took the store's on.
        Backend.waitFor(() -> true);
        assertFalse(((ToggleButton) again.findViewById(R.id.friends_remind_toggle)).isChecked());
        // The message choice also carries over into the new screen instance.
        assertFalse(((ToggleButton) again.findViewById(R.id.msg_remind_toggle)).isChecked());
    }

    @Test
    public void changesPassword() {
        UpdatePwdActivity pwd = open(openSettings(), R.id.layout_update_pwd, UpdatePwdActivity.class);
        set(pwd, R.id.old_pwd, "pw");
        set(pwd, R.id.new_pwd, "pw2");
        // The password screen's submit button has the id R.id.login, and so do the binding
        // screens' buttons used below.
        pwd.findViewById(R.id.login).performClick();
        // The screen finishing marks a successful reply, and the store is read only after that.
        Backend.waitFor(pwd::isFinishing);
        synchronized (store) {
            assertEquals("pw2", user.password);
        }
    }

    @Test
    public void bindsPhoneThenVerifiesItBeforeAChange() {
        // Builds an 11-digit number: 137 plus the last eight digits of nanoTime, zero padded. For
        // example, nanoTime 98765004321 gives 65004321 and so 13765004321, while a remainder of
        // 1234567 becomes 01234567. A fresh number per run keeps it from clashing with one another
        // account holds.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000);
        MySettingActivity s = openSettings();
        PhoneBindingActivity bind = open(s, R.id.layout_phone, PhoneBindingActivity.class);
        set(bind, R.id.new_phone, phone);
        PhoneValidateCodeActivity code = open(bind, R.id.login, PhoneValidateCodeActivity.class);
        // The code is requested asynchronously, so the test waits until the store has one for this
        // number and then types exactly that value in.
        Backend.waitFor(() -> store.lastSmsCode(phone) != null);
        set(code, R.id.user_code, store.lastSmsCode(phone));
        code.findViewById(R.id.login).performClick();
        Backend.waitFor(code::isFinishing);
        synchronized (store) {
            assertEquals(phone, user.phone);
        }
        // s is the settings screen opened first and never rebuilt, yet it already shows the new
        // number.
        assertEquals(phone, text(s, R.id.phone_remind));
        // On success the code screen also starts MySettingActivity again.
        Intent back = shadowOf(code).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), back.getComponent().getClassName());

        // With a phone bound, the same row first checks the current phone by a text code.
        bind = open(s, R.id.layout_phone, PhoneBindingActivity.class);
        // With a phone bound, the number field on the binding screen is disabled.
        assertFalse(bind.findViewById(R.id.new_phone).isEnabled());
        code = open(bind, R.id.login, PhoneValidateCodeActivity.class);
        Backend.waitFor(() -> store.lastSmsCode(phone) != null);
        set(code, R.id.user_code, store.lastSmsCode(phone));
        code.findViewById(R.id.login).performClick();
        Backend.waitFor(code::isFinishing);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(PhoneBindingActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing type extra fails here just as a wrong one
        // does. The value 1 is what the code screen passes on once the current phone checks out.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void bindsEmail() {
        String email = "b" + System.nanoTime() + "@example.com";
        MySettingActivity s = openSettings();
        // On the email binding screen the address goes into the field whose id is R.id.phone.
        EmailBindingActivity bind = open(s, R.id.layout_email, EmailBindingActivity.class);
        set(bind, R.id.phone, email);
        bind.findViewById(R.id.login).performClick();
        Backend.waitFor(bind::isFinishing);
        synchronized (store) {
            assertEquals(email, user.email);
        }
        // The new address must reach the cached user setting and the still-open settings screen,
        // not only the store.
        assertEquals(email, UserManager.getUserSetting().email);
        assertEquals(email, text(s, R.id.email_remind));
    }
}

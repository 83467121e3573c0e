/*
 * One Robolectric test covers logout from the settings screen. It logs in, starts IM, waits until
 * settings have loaded, and then clicks the exit button. It then checks that the client drops the
 * user, token, settings and IM readiness, that the toggles and labels show their logged-out texts,
 * and that the backend no longer accepts the old token.
 */
package com.garnorio.gameUnion.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.core.SDKCoreHelper;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.message.ImHelper;
import com.garnorio.gameUnion.user.app.MySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void logoutClearsUserImAndSettings() {
        Backend.login("carol", "carol123");
        // Keeps the token so the test can later check that the server revoked it.
        String token = UserManager.getToken();
        // IM is started and awaited here so the test can see logout take the connection from
        // SUCCESS to ERROR.
        ImHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Backend.waitFor(() -> SDKCoreHelper.getConnectState() == SDKCoreHelper.Connect.SUCCESS);
        MySettingActivity s = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // Waits for the settings to load, so that the test can show logout clearing them.
        Backend.waitFor(() -> UserManager.getUserSetting() != null);

        s.findViewById(R.id.exit_login).performClick();
        Backend.waitFor(s::isFinishing);
        assertEquals(s.getString(R.string.isLogin), ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getUserInfo());
        assertEquals("", UserManager.getToken());
        assertNull(UserManager.getUserSetting());
        assertFalse(CCPAppManager.isReady());
        Backend.waitFor(() -> SDKCoreHelper.getConnectState() == SDKCoreHelper.Connect.ERROR);
        assertFalse(((ToggleButton) s.findViewById(R.id.friends_remind_toggle)).isChecked());
        assertEquals(s.getString(R.string.no_verification),
                ((TextView) s.findViewById(R.id.friends_remind)).getText().toString());
        assertEquals(s.getString(R.string.remind_no),
                ((TextView) s.findViewById(R.id.msg_remind)).getText().toString());
        assertEquals(s.getString(R.string.phone_remind),
                ((TextView) s.findViewById(R.id.phone_remind)).getText().toString());
        Store store = Backend.start().store();
        synchronized (store) {
            // The old token must be gone from the store's token map.
            assertFalse(store.tokens.containsKey(token));
        }
    }
}

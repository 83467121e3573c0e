/*
 * Logging in must initialize the IM SDK, put the device ONLINE and send a broadcast whose action
 * is the package name plus ".inited".
 */
package com.garnorio.gameUnion.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garnorio.gameUnion.Backend;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.core.ECDeviceControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImStartTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void loginConnectsTheImSdk() {
        ImUsers.login(ImUsers.newUser());
        assertTrue(ECDevice.isInitialized());
        assertEquals(ECDevice.ECDeviceState.ONLINE, ECDeviceControl.getInstance().getControlManager().getDeviceState());
        Application app = RuntimeEnvironment.getApplication();
        boolean inited = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // The |= makes any one matching broadcast among all those recorded enough to pass.
            inited |= (app.getPackageName() + ".inited").equals(intent.getAction());
        }
        assertTrue(inited);
    }
}

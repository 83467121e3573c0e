/*
 * Checks that MainActivity starts CounterService while a user is logged in. The test builds the
 * service from the recorded start Intent, then waits for its polling thread to take the server's
 * interval and store the forum reply count in the "counter" preferences. Logging out must remove
 * that count, uninitialize the IM SDK and send the logout broadcast. The next resume of
 * MainActivity must then stop the service, and destroying it must clear its running flag.
 */
package com.garnorio.gameUnion.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.app.MainActivity;
import com.synelix.sdk.ECDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class CounterPollingTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void mainPollsTheCounterWhileLoggedInAndLogoutDisconnects() {
        Store.User user = ImUsers.newUser();
        // Seeds four forum replies so the stored "forum" count can be compared with a known value.
        user.forumReplies = 4;
        ImUsers.login(user);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric records startService calls without running them, so the test finds the
        // Intent addressed to CounterService and builds the service from it itself.
        Intent started = shadowOf(app).getAllStartedServices().stream().filter(i ->
                CounterService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();

        ServiceController<CounterService> controller = Robolectric.buildService(CounterService.class, started);
        CounterService service = controller.create().startCommand(0, 1).get();
        // forum.replyToMeCount: the interval the server gives (3 in the seed), the count kept as "forum"
        SharedPreferences counts = app.getSharedPreferences("counter", Context.MODE_PRIVATE);
        // The thread being in TIMED_WAITING means it is asleep between polls; together with the
        // interval this shows a poll round has run before the stored count is read.
        Backend.waitFor(() -> service.interval == 3 && Thread.getAllStackTraces().keySet().stream().anyMatch(t ->
                t instanceof PollingThread && ((PollingThread) t).service == service
                        && t.getState() == Thread.State.TIMED_WAITING));
        assertEquals(4, counts.getInt("forum", -1));

        ImUsers.logout();
        assertFalse(counts.contains("forum"));
        assertFalse(ECDevice.isInitialized());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.garnorio.gameUnion.im.ECDemo_logout".equals(i.getAction())));
        // The pause and resume after logout are what the test expects to stop CounterService.
        main.pause().resume();
        Intent stopped;
        // Stopped services come out in order, so the loop skips the others; if CounterService
        // never appears, stopped becomes null and the test fails on it.
        do { // the log-out stopped ECClientService too
            stopped = shadowOf(app).getNextStoppedService();
        } while (!CounterService.class.getName().equals(stopped.getComponent().getClassName()));
        // Destroying the service must reset running, which the polling thread depends on.
        controller.destroy();
        assertFalse(service.running);
    }
}

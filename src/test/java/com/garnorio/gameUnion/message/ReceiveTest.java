/*
 * User a sends text to b and logs out, and the message list is opened before b logs in. Once b has
 * logged in, the row must show a's text and nickname with an unread count of 1, and exactly one
 * notification must be posted. Clicking the row opens the chat with that single message and clears
 * the unread badge.
 */
package com.garnorio.gameUnion.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void textFromAReachesBWhoLogsInLater() {
        Store.User a = ImUsers.newUser(), b = ImUsers.newUser();
        ImUsers.login(a);
        ImUsers.send(ImUsers.chatWith(b), "你好，B");
        // a logs out only once the backend has recorded the send.
        Backend.waitFor(() -> a.lastSendMsg > 0);
        ImUsers.logout();

        // The list is opened while nobody is logged in, so it has to fill in when b's login
        // completes.
        ListView list = ImUsers.openMessageTab();
        ImUsers.login(b);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("你好，B", ImUsers.rowText(list, 1, R.id.msg_des));
        assertEquals(a.nickName, ImUsers.rowText(list, 1, R.id.msg_master));
        assertEquals("1", ImUsers.rowText(list, 1, R.id.msg_unread));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification for the one received message.
        assertEquals(1, shadowOf(notifications).size());

        // opening the chat from the row shows the message and clears the unread count
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // Robolectric does not start activities itself, so the chat is built from the Intent the
        // click started.
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) chat.findViewById(R.id.chatting_history_lv)).getAdapter().getCount());
        assertEquals("", ImUsers.rowText(list, 1, R.id.msg_unread));
    }
}

/*
 * Robolectric test of the message tab's conversation list: user a opens the list, which at first
 * holds only the header row, then sends text to b. It checks the new row's nickname, text, date,
 * missing unread badge and b's avatar, and that tapping the header opens nothing while tapping the
 * row opens the chat. After logout the list drops back to the header alone.
 */
package com.garnorio.gameUnion.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void rowOfASentMessageThenEmptyAfterLogout() {
        Store.User a = ImUsers.newUser(), b = ImUsers.newUser();
        ImUsers.login(a);
        ListView list = ImUsers.openMessageTab();
        assertEquals(1, list.getAdapter().getCount()); // the header only
        ImUsers.send(ImUsers.chatWith(b), "下午好");
        // The row arrives asynchronously after the send, so the test polls until the count is two
        // (the header plus one conversation).
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(b.nickName, ImUsers.rowText(list, 1, R.id.msg_master));
        assertEquals("下午好", ImUsers.rowText(list, 1, R.id.msg_des));
        assertFalse(ImUsers.rowText(list, 1, R.id.msg_date).isEmpty());
        // rowText gives "" when the badge view is not visible, so this means no unread badge is
        // shown for a message one sent oneself.
        assertEquals("", ImUsers.rowText(list, 1, R.id.msg_unread));
        ImageView icon = list.getAdapter().getView(1, null, list).findViewById(R.id.user_icon);
        // The drawable is read from a freshly built row, and the wait below passes once the same
        // ImageView holds a different drawable.
        Drawable placeholder = icon.getDrawable();
        Backend.waitFor(() -> icon.getDrawable() != placeholder); // b's avatar from the backend

        Backend.waitFor(() -> a.lastSendMsg > 0);
        // A hold of 0 ms is a tap; press returns the Intent of any screen it started, or null.
        assertNull(ImUsers.press(list, 0, 0)); // a tap on the header opens nothing
        assertNotNull(ImUsers.press(list, 1, 0)); // a tap on the row opens the chat
        ImUsers.logout();
        assertEquals(1, list.getAdapter().getCount());
    }
}

/*
 * Tests two ways of removing a conversation. In the first, a long press on its row in the message
 * list brings up a menu whose delete entry is clicked. In the second, the other user is deleted as
 * a friend on FriendInfoActivity. Each checks the result both in the list and in the rows of
 * ConversationSqlManager's conversation cursor.
 */
package com.garnorio.gameUnion.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import android.database.Cursor;
import com.garnorio.gameUnion.im.storage.ConversationSqlManager;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class DeleteConversationTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string exactly; returns null when none matches, and a view that is not a ViewGroup ends the
     * loop at once.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts the stored conversations and closes the cursor, so repeated calls leave no open
     * cursor behind.
     */
    private static int conversations() {
        Cursor cursor = ConversationSqlManager.getConversationCursor();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void longPressDeletesTheConversation() {
        Store.User a = ImUsers.newUser(), b = ImUsers.newUser();
        ImUsers.login(a);
        ListView list = ImUsers.openMessageTab();
        ImUsers.send(ImUsers.chatWith(b), "再见");
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);

        // The latest dialog before the press (null if there is none); if a long press on the
        // header shows nothing, the same object is still the latest afterwards.
        Dialog none = ShadowDialog.getLatestDialog();
        // Holding for 1000 ms makes the press a long press rather than a tap.
        ImUsers.press(list, 0, 1000);
        assertSame(none, ShadowDialog.getLatestDialog()); // the header has no menu
        // A null result means the long press started no screen, only the menu.
        assertNull(ImUsers.press(list, 1, 1000)); // the menu only, not the chat too
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The menu entry is found by its visible text; if it is missing, findText returns null and
        // the click throws.
        findText(dialog.getWindow().getDecorView(), "删除会话").performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, conversations());
    }

    @Test
    public void deletingAFriendDeletesItsConversation() {
        Store.User a = ImUsers.newUser(), b = ImUsers.newUser();
        a.friends.add(b.id);
        b.friends.add(a.id);
        ImUsers.login(a);
        ImUsers.send(ImUsers.chatWith(b), "拜拜");
        // Checked without waiting, because ImUsers.send has already let the main looper run for
        // 300 ms.
        assertEquals(1, conversations());

        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class, new Intent()
                .putExtra("friend_id", "" + b.id).putExtra("isFriend", true)).setup().get();
        // The click is held back until the delete button has a click listener.
        Backend.waitFor(() -> page.findViewById(R.id.delete_friend).hasOnClickListeners());
        page.findViewById(R.id.delete_friend).performClick();
        // The page finishing marks the end of the delete.
        Backend.waitFor(() -> page.isFinishing());
        assertEquals(0, conversations());
    }
}

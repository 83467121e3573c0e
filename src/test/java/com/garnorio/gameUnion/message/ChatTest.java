/*
 * Covers one-to-one and guild group chat: each test opens a profile or guild page, waits until its
 * chat button is wired, sends a message through the chat screen and checks the history and the
 * backend. The group test then switches to the second user and waits for the group message to
 * reach that user's message tab. Backend.start is called in setUp so every test runs against the
 * same running backend.
 */
package com.garnorio.gameUnion.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Clicks the page's chat button once the page has loaded; returns the chat it starts. */
    private static Intent clickChat(Activity page, int button) {
        // The chat button gets its listener only after the page's data loads, so clicking earlier
        // would start nothing.
        Backend.waitFor(() -> page.findViewById(button).hasOnClickListeners());
        page.findViewById(button).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void chatFromAFriendsPageSendsAndReportsOnce() {
        Store.User a = ImUsers.newUser(), b = ImUsers.newUser();
        // Friendship is set both ways before the profile is opened as a friend's.
        a.friends.add(b.id);
        b.friends.add(a.id);
        ImUsers.login(a);
        Activity page = Robolectric.buildActivity(FriendInfoActivity.class, new Intent()
                .putExtra("friend_id", "" + b.id).putExtra("isFriend", true)).setup().get();
        Intent chatIntent = clickChat(page, R.id.send_friend);
        // The private chat is addressed to the friend's VoIP account.
        assertEquals(b.imVoipAccount, chatIntent.getStringExtra("recipients"));

        ChattingActivity chat = ImUsers.send(chatIntent, "在吗？");
        assertEquals(1, ((ListView) chat.findViewById(R.id.chatting_history_lv)).getAdapter().getCount());
        // One history row and an emptied input box show the message was sent from the chat screen.
        assertEquals("", ((EditText) chat.findViewById(R.id.chatting_content_et)).getText().toString());
        // The backend records the sender's send time once the message is reported.
        Backend.waitFor(() -> a.lastSendMsg > 0);
        // the stand-in answers false: no more reports today
        Backend.waitFor(() -> !chat.getSharedPreferences("imMsgCallBack", Context.MODE_PRIVATE).getBoolean("needCallBack", true));
    }

    @Test
    public void guildChatIsTheGroupSessionThatMembersReceive() {
        Store.User a = ImUsers.newUser(), b = ImUsers.newUser();
        Store.Guild guild = Backend.start().store().addGuild("群聊" + a.id, "口号", a);
        synchronized (Backend.start().store()) {
            // The second user joins as a member under the store's lock, so the group has someone
            // to deliver to.
            guild.members.put(b.id, "member");
        }
        ImUsers.login(a);
        Activity page = Robolectric.buildActivity(GuildIndexActivity.class, new Intent()
                .putExtra("guildId", "" + guild.id)).setup().get();
        Intent chatIntent = clickChat(page, R.id.add_guild_btn);
        // Guild chat is addressed to the guild's IM group, titled with the guild name.
        assertEquals(guild.imGroupId, chatIntent.getStringExtra("recipients"));
        assertEquals(guild.name, chatIntent.getStringExtra("contact_user"));

        ChattingActivity chat = ImUsers.send(chatIntent, "大家好");
        assertEquals(1, ((ListView) chat.findViewById(R.id.chatting_history_lv)).getAdapter().getCount());
        assertFalse(chat.isFinishing());
        Backend.waitFor(() -> a.lastSendMsg > 0);
        ImUsers.logout();

        // the stand-in hands the group message to the other members
        ListView list = ImUsers.openMessageTab();
        // Logging in as the member after the tab is open lets the list fill with that user's
        // sessions.
        ImUsers.login(b);
        // Two rows are expected; row 1 is the guild group's session with its latest message.
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("大家好", ImUsers.rowText(list, 1, R.id.msg_des));
        assertEquals(guild.name, ImUsers.rowText(list, 1, R.id.msg_master));
    }
}

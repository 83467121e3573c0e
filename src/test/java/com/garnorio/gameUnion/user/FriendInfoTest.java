/*
 * Tests FriendInfoActivity for a stranger and for a friend, with users added to the shared store
 * under its lock and made unique by a per-test tag. For a stranger, a page for an unknown id must
 * survive a footprint click without opening a screen. A real stranger's page must show name,
 * level, experience still needed, guild and no chat button, and its add button must leave a
 * pending friend request. For a friend opened from MyFriendActivity, footprint opens the browser
 * on their topics and chat opens ChattingActivity. Deleting must empty both friend sets and, once
 * the result reaches the list, the list itself.
 */
package com.garnorio.gameUnion.user;

import static com.garnorio.gameUnion.user.FriendsTest.names;
import static com.garnorio.gameUnion.user.FriendsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.im.ui.chatting.ChattingActivity;
import com.garnorio.gameUnion.im.ui.manager.CCPAppManager;
import com.garnorio.gameUnion.user.app.FriendInfoActivity;
import com.garnorio.gameUnion.user.app.MyFriendActivity;
import com.garnorio.gameUnion.user.view.FriendGuildGameSelectView;
import com.garnorio.gameUnion.user.view.MyFriendListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apicenter.Store;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendInfoTest {
    private Store store;
    /**
     * JUnit builds a new instance for each test, so each test gets its own nanoTime tag and its
     * user names do not clash.
     */
    private final String tag = "" + System.nanoTime();

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    @After
    public void tearDown() {
        // Clears the IM client user after each test so the next one does not start with it.
        CCPAppManager.setClientUser(null);
    }

    /**
     * Text of the TextView with the given id on the page.
     */
    private static String text(FriendInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void strangerGetsFriendRequest() {
        Store.User me, stranger;
        synchronized (store) {
            me = store.addUser("fi" + tag, "pw1234", "看客" + tag);
            stranger = store.addUser("fs" + tag, "pw1234", "路人" + tag);
            // 130 experience is expected to show as level 2 with 70 still needed for Lv.3.
            stranger.experience = 130;
            // The guild is created with the stranger as its third argument; its name is expected
            // in the page's guild box.
            store.addGuild("路会" + tag, "口号", stranger);
        }
        Backend.login(me.username, "pw1234");
        // 资料没取到（无此用户）时点足迹：不崩，也不打开页面
        FriendInfoActivity none = Robolectric.buildActivity(FriendInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                        .putExtra("friend_id", "-1")).setup().get();
        // The toast is what shows the failed load has finished, so the footprint click comes after
        // it.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        none.findViewById(R.id.friend_footprint).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
        // 与 UserManager.openFriendInfo(ctx, id, false, position) 相同的 Intent
        FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendInfoActivity.class)
                        .putExtra("friend_id", "" + stranger.id).putExtra("isFriend", false)
                        .putExtra("position", 0)).setup().get();
        // The page shows the nickname followed by a space, so the wait matches that exact text.
        Backend.waitFor(() -> text(info, R.id.friend_name).equals(stranger.nickName + " "));
        assertEquals("2", text(info, R.id.info_level));
        assertEquals("距离Lv.3还需70经验", text(info, R.id.friend_level));
        assertEquals("路会" + tag, ((TextView) info.findViewById(R.id.guild_game_box)
                .findViewById(R.id.app_title)).getText().toString());
        // The chat button stays hidden for someone who is not a friend.
        assertEquals(View.GONE, info.findViewById(R.id.send_friend).getVisibility());
        // 在玩的游戏先给三款再给一款：第二格不留旧游戏
        FriendGuildGameSelectView games = info.findViewById(R.id.user_choose_game);
        // Empty AppInfo objects suffice, since only the visibility of the cells is checked.
        ArrayList<AppInfo> three = new ArrayList<>(List.of(new AppInfo(), new AppInfo(), new AppInfo()));
        games.setData(three);
        games.setData(new ArrayList<>(three.subList(0, 1)));
        assertEquals(View.INVISIBLE, games.getChildAt(1).getVisibility());

        info.findViewById(R.id.add_friend).performClick();
        // The add button asks for confirmation in a dialog; its confirm button sends the request,
        // after which the page finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Backend.waitFor(info::isFinishing);
        synchronized (store) {
            // A pending friend request from me to the stranger, with a non-empty description.
            assertTrue(store.pending("friend").stream().anyMatch(
                    a -> a.userId == me.id && a.targetId == stranger.id && !a.description.isEmpty()));
        }
    }

    @Test
    public void friendChatFootprintAndDelete() {
        Store.User me, friend;
        synchronized (store) {
            friend = store.addUser("ff" + tag, "pw1234", "好友" + tag);
            me = store.addUser("fm" + tag, "pw1234", "自己" + tag);
            // The friendship is set on both sides, as the delete below must clear both.
            me.friends.add(friend.id);
            friend.friends.add(me.id);
        }
        Backend.login(me.username, "pw1234");
        FriendsTest.imReady();
        MyFriendActivity list = Robolectric.buildActivity(MyFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class)).setup().get();
        // names (from FriendsTest) lists the rows' names; the click waits until the one friend row
        // is shown.
        Backend.waitFor(() -> names(list, MyFriendListItemView.class).size() == 1);
        views(list.getWindow().getDecorView(), MyFriendListItemView.class).get(0).performClick();
        // The list opens the profile for a result, which the test hands back itself at the end.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, opened.intent)
                .setup().get();
        // The chat button turning visible shows the page has loaded the user as a friend.
        Backend.waitFor(() -> info.findViewById(R.id.send_friend).getVisibility() == View.VISIBLE);

        info.findViewById(R.id.friend_footprint).performClick();
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // The footprint URL must end with the friend's id followed by "/topics".
        assertTrue(web.getStringExtra("httpUrl").endsWith("/user/" + friend.id + "/topics"));

        info.findViewById(R.id.send_friend).performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed to the friend's IM account.
        assertEquals(friend.imVoipAccount, chat.getStringExtra("recipients"));

        info.findViewById(R.id.delete_friend).performClick();
        Backend.waitFor(info::isFinishing);
        synchronized (store) {
            // The delete must remove the friendship from both users' friend sets.
            assertTrue(me.friends.isEmpty() && friend.friends.isEmpty());
        }
        // Robolectric does not return results by itself, so the profile's result code and Intent
        // are passed to the list, which must then drop the deleted friend.
        shadowOf(list).receiveResult(opened.intent, shadowOf(info).getResultCode(),
                shadowOf(info).getResultIntent());
        Backend.waitFor(() -> names(list, MyFriendListItemView.class).isEmpty());
    }
}

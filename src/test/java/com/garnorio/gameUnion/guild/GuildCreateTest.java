/*
 * Creates a guild through the UI, starting from a game's detail page, and then invites a friend
 * from the success dialog. Each screen is built by hand from the intent its caller recorded: the
 * game picker's result is handed back with callOnActivityResult, and the picker's search is
 * delivered through newIntent. The store is seeded under its lock with two users who are each
 * other's friends. At the end it must hold the new guild with both games and a pending invitation
 * for the friend.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildCreateActivity;
import com.garnorio.gameUnion.guild.app.GuildSelectGameListActivity;
import com.garnorio.gameUnion.guild.dialog.CreateUnionSuccessDialog;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.user.app.DeleteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildCreateTest {

    /**
     * Waits until the adapter has data rows beyond its headers and footers, and until more than
     * headers + 1 children are laid out. With one header, three or more child views must be on
     * screen, so getChildAt(1) is a data row.
     */
    private static ListView list(Activity a) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount() && lv.getChildCount() > lv.getHeaderViewsCount() + 1);
        return lv;
    }

    @Test
    public void createsGuildWithSearchedGameAndInvitesFriend() {
        Store store = Backend.start().store();
        String name = "create" + System.nanoTime();
        Store.User friend;
        synchronized (store) {
            Store.User me = store.addUser(name, "pw", "会长");
            friend = store.addUser(name + "f", "pw", "好友");
            // Friendship is written on both users so each appears in the other's friend list.
            me.friends.add(friend.id);
            friend.friends.add(me.id);
        }
        Backend.login(name, "pw");
        // from a game's page, as a guild page's game row opens it: that game comes preselected
        AppInfo game = new AppInfo();
        synchronized (store) {
            game.id = 1;
            // The preselected game copies title and icon from game 1 in the store, so it matches
            // what the picker would return for that id.
            game.title = store.games.get(1).get("title").getAsString();
            game.icon = store.games.get(1).get("icon").getAsString();
        }
        // selectGame carries the preselected games as an ArrayList, which is Serializable, so it
        // can travel as an intent extra.
        Intent detail = new Intent().putExtra("appId", "1").putExtra("title", game.title)
                .putExtra("selectGame", new ArrayList<>(List.of(game))).putExtra("currentItem", 1);
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        page.findViewById(R.id.add_guild_btn).performClick();
        // The add button starts the create screen, whose intent carries over the preselected game.
        GuildCreateActivity create = Robolectric.buildActivity(GuildCreateActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();

        // the picker searches, relaunches itself (singleTop) and returns both games
        create.findViewById(R.id.guild_choose_game).performClick();
        // The picker is started for a result, and the request code is kept to hand the result back
        // to the create screen.
        IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        ActivityController<GuildSelectGameListActivity> pc =
                Robolectric.buildActivity(GuildSelectGameListActivity.class, pick.intent).setup();
        GuildSelectGameListActivity picker = pc.get();
        list(picker);
        picker.findViewById(R.id.search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.search_edit)).setText("龙城");
        search.findViewById(R.id.search_btn).performClick();
        // The search starts the picker again; pausing, passing the new intent and resuming
        // delivers it to the same instance, as a singleTop relaunch does.
        pc.pause().newIntent(shadowOf(picker).getNextStartedActivity()).resume();
        // Child 1 is the first data row after the list's header.
        ViewGroup row = (ViewGroup) list(picker).getChildAt(1);
        View empty = row.getChildAt(3); // a row of one game: tapping its empty cells does nothing
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 5 px inside the empty cell, make a tap that must not
        // select anything.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, empty.getLeft() + 5, empty.getTop() + 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, empty.getLeft() + 5, empty.getTop() + 5, 0));
        // Tapping the row's first cell selects the found game. With game 1 already preselected,
        // the result holds two games, which the stored guild's list of 1 and 2 confirms.
        row.getChildAt(0).performClick();
        picker.findViewById(R.id.selectResultView_confirm).performClick();
        // The picker's result code and intent are passed back under the original request code,
        // since Robolectric does not deliver them between hand-built activities.
        shadowOf(create).callOnActivityResult(pick.requestCode, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());

        ((EditText) create.findViewById(R.id.guild_name)).setText(name);
        ((EditText) create.findViewById(R.id.guild_slogan)).setText("一起玩");
        create.findViewById(R.id.create_btn).performClick();
        // The success dialog appears only after the create call has been answered, so the store is
        // read after this wait.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateUnionSuccessDialog);
        Store.Guild guild;
        synchronized (store) {
            guild = store.guild(name);
            assertEquals(List.of(1, 2), guild.games);
        }

        // invite from the success dialog: the friend gets an invitation
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        DeleteFriendActivity friends = Robolectric.buildActivity(DeleteFriendActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        list(friends);
        // The select-all and action buttons pick every friend and send the invitation; the screen
        // finishes once the call returns.
        friends.findViewById(R.id.delete_all).performClick();
        friends.findViewById(R.id.delete).performClick();
        Backend.waitFor(friends::isFinishing);
        synchronized (store) {
            // Among pending invitations, the first one for the new guild must be addressed to the
            // friend; get() throws if there is none.
            assertEquals(friend.id, store.pending("invite").stream().filter(a -> a.targetId == guild.id)
                    .findFirst().get().userId);
        }
    }
}

/*
 * Builds a fresh guild in the store with a president and one member, signs in as the member and
 * opens the guild page. The menu item tagged "2" must open the exit dialog, and confirming it must
 * remove the member. The test waits until the store no longer lists the member and the dialog has
 * closed.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.dialog.ExitUnionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apicenter.Store;

/** A member leaves from the guild page's menu (the dismissal is in GuildSettingTest). */
@RunWith(RobolectricTestRunner.class)
public class GuildLeaveTest {

    @Test
    public void memberLeavesFromTheMenu() {
        Store store = Backend.start().store();
        // The nanoTime suffix keeps names unique in the shared store; the guild name is also the
        // title the page must show.
        String name = "leave" + System.nanoTime();
        Store.Guild guild;
        Store.User member;
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
            member = store.addUser(name + "m", "pw", "成员");
            guild.members.put(member.id, "member");
            // A member needs both a role and a join time; 0 is used as the time.
            guild.joined.put(member.id, 0L);
        }
        Backend.login(name + "m", "pw");
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        // The title equal to the new guild's name shows the page has bound this guild's detail.
        Backend.waitFor(() -> name.equals(((TextView) index.findViewById(R.id.guild_title)).getText().toString()));
        index.findViewById(R.id.right_menu_btn).performClick();
        // The item is found by tag, not by child index, so divider lines do not shift it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("2").performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitUnionDialog);
        exit.findViewById(R.id.confirm).performClick();
        Backend.waitFor(() -> {
            synchronized (store) {
                // Both conditions are read inside one lock, so the removal is observed through the
                // same monitor that writes the store.
                return !guild.members.containsKey(member.id) && !exit.isShowing();
            }
        });
    }
}

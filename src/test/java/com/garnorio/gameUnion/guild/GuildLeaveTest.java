package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.dialog.DismissDialog;
import com.garnorio.gameUnion.guild.dialog.ExitUnionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildLeaveTest {
    private Store store;
    private Store.Guild guild;
    private Store.User president, member;
    private String name;

    @Before
    public void setUp() {
        store = Backend.start().store();
        name = "leave" + System.nanoTime();
        synchronized (store) {
            president = store.addUser(name, "pw", "会长");
            guild = store.addGuild(name, "口号", president);
            member = store.addUser(name + "m", "pw", "成员");
            guild.members.put(member.id, "member");
            guild.joined.put(member.id, 0L);
        }
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    private GuildIndexActivity index() {
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        Backend.waitFor(() -> name.equals(((TextView) index.findViewById(R.id.guild_title)).getText().toString()));
        return index;
    }

    @Test
    public void memberLeavesFromTheMenu() {
        Backend.login(name + "m", "pw");
        GuildIndexActivity index = index();
        index.findViewById(R.id.right_menu_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("2").performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitUnionDialog);
        exit.findViewById(R.id.confirm).performClick();
        stored(() -> !guild.members.containsKey(member.id));
        Backend.waitFor(() -> !exit.isShowing());
    }

    /** The president asks to dismiss from the settings; the guild page closes only on success. */
    @Test
    public void presidentDismissesFromTheSettings() {
        Backend.login(name, "pw");
        GuildIndexActivity index = index();
        index.findViewById(R.id.guild_icon).performClick();
        IntentForResult toSettings = shadowOf(index).getNextStartedActivityForResult();
        GuildSettingActivity settings = Robolectric.buildActivity(GuildSettingActivity.class, toSettings.intent).setup().get();
        Backend.waitFor(() -> ((TextView) settings.findViewById(R.id.guild_id)).length() > 0);

        // refused: the president has changed meanwhile
        synchronized (store) {
            guild.presidentId = member.id;
        }
        settings.findViewById(R.id.add_guild_btn).performClick();
        Dialog dismiss = ShadowDialog.getLatestDialog();
        assertTrue(dismiss instanceof DismissDialog);
        dismiss.findViewById(R.id.confirm).performClick();
        Backend.waitFor(() -> "只有会长可以操作".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
        assertTrue(dismiss.isShowing());

        synchronized (store) {
            guild.presidentId = president.id;
        }
        dismiss.findViewById(R.id.confirm).performClick();
        stored(() -> guild.dismissRequested);
        Backend.waitFor(settings::isFinishing);
        assertEquals(123, shadowOf(settings).getResultCode());
        shadowOf(index).callOnActivityResult(toSettings.requestCode, shadowOf(settings).getResultCode(),
                shadowOf(settings).getResultIntent());
        assertTrue(index.isFinishing());
    }
}

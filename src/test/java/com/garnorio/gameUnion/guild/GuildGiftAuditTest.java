package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GiftBagWaitAuditListActivity;
import com.garnorio.gameUnion.guild.app.GiftBagWaitAuditUserListActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.app.GuildSettingActivity;
import com.garnorio.gameUnion.guild.app.PresidentApplyForGiftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GuildGiftAuditTest {
    private Store store;
    private Store.Guild guild;
    private GuildSettingActivity settings;

    /** A fresh president's guild playing game 2, its settings opened from the guild page. */
    @Before
    public void setUp() {
        store = Backend.start().store();
        String name = "gift" + System.nanoTime();
        synchronized (store) {
            guild = store.addGuild(name, "口号", store.addUser(name, "pw", "会长"));
            guild.games.add(2);
        }
        Backend.login(name, "pw");
        GuildIndexActivity index = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "" + guild.id)).setup().get();
        Backend.waitFor(() -> index.findViewById(R.id.guild_icon).hasOnClickListeners());
        index.findViewById(R.id.guild_icon).performClick();
        settings = Robolectric.buildActivity(GuildSettingActivity.class,
                shadowOf(index).getNextStartedActivityForResult().intent).setup().get();
        Backend.waitFor(() -> ((TextView) settings.findViewById(R.id.guild_id)).length() > 0);
    }

    private void stored(BooleanSupplier c) {
        Backend.waitFor(() -> {
            synchronized (store) {
                return c.getAsBoolean();
            }
        });
    }

    private <T extends Activity> T open(int button, Class<T> screen) {
        settings.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static ListView list(Activity a, int rows) {
        ListView lv = ((CarryLoadingListView) a.findViewById(R.id.CarryLoadingListView)).getListView();
        Backend.waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == rows && lv.getChildCount() > rows);
        return lv;
    }

    private static void pick(Dialog d, int item) {
        ((ViewGroup) d.findViewById(R.id.content)).getChildAt(2 * item + 1).performClick();
    }

    @Test
    public void presidentAppliesForGiftBags() {
        int left;
        synchronized (store) {
            left = store.giftbags.get(3).get("remaining_count").getAsInt();
        }
        PresidentApplyForGiftActivity apply = open(R.id.applyforGift, PresidentApplyForGiftActivity.class);
        // the label opens the games once the list has come
        Backend.waitFor(() -> {
            apply.findViewById(R.id.choose_game).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        pick(ShadowDialog.getLatestDialog(), 0);
        pick(ShadowDialog.getLatestDialog(), 0);
        assertEquals("龙城见面礼", ((TextView) apply.findViewById(R.id.choose_gift)).getText().toString());
        ((EditText) apply.findViewById(R.id.gift_count)).setText("2");
        apply.findViewById(R.id.create_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        stored(() -> store.guildGifts.values().stream().anyMatch(g -> g.guildId == guild.id && g.codes.size() == 2)
                && store.giftbags.get(3).get("remaining_count").getAsInt() == left - 2);
        Backend.waitFor(apply::isFinishing);
    }

    @Test
    public void auditsMembersApplications() {
        Store.Apply[] applies = new Store.Apply[3];
        synchronized (store) {
            Store.GuildGift gg = new Store.GuildGift();
            gg.id = 600000 + store.guildGifts.size();
            gg.guildId = guild.id;
            gg.bag = store.giftbags.get(3);
            gg.codes.add("CODE" + gg.id);
            store.guildGifts.put(gg.id, gg);
            for (int i = 0; i < 3; i++) {
                Store.User u = store.addUser(guild.name + i, "pw", "会员" + i);
                guild.members.put(u.id, "member");
                guild.joined.put(u.id, 0L);
                applies[i] = new Store.Apply();
                applies[i].id = 500000 + store.applies.size();
                applies[i].kind = "gift";
                applies[i].userId = u.id;
                applies[i].targetId = gg.id;
                store.applies.put(applies[i].id, applies[i]);
            }
        }
        GiftBagWaitAuditListActivity bags = open(R.id.waitAuditList, GiftBagWaitAuditListActivity.class);
        list(bags, 1).getChildAt(0).performClick();
        GiftBagWaitAuditUserListActivity users = Robolectric.buildActivity(GiftBagWaitAuditUserListActivity.class,
                shadowOf(bags).getNextStartedActivity()).setup().get();
        ListView lv = list(users, 3);

        lv.getChildAt(0).findViewById(R.id.agree).performClick();
        stored(() -> applies[0].status.equals("agreed"));
        list(users, 2);

        lv.getChildAt(0).findViewById(R.id.menu_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("0").performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.confirm).performClick();
        assertTrue(reject.isShowing());
        pick(reject, 0);
        reject.findViewById(R.id.confirm).performClick();
        stored(() -> applies[1].status.equals("rejected") && "礼包数量不足".equals(applies[1].reason));
        list(users, 1);

        View menu = lv.getChildAt(0).findViewById(R.id.menu_btn);
        menu.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("1").performClick();
        stored(() -> applies[2].status.equals("ignored"));
        list(users, 0);
    }
}

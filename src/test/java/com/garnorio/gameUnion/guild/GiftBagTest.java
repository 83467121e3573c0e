/*
 * Drives the guild gift-bag flow through Robolectric screens against the backend's store. One API
 * call puts a bag into a guild, and a freshly created user joins that guild, opens its page, taps
 * the gift row, takes the bag and then uses it. `call` turns key/value pairs into a GuildRequest
 * sent through BaseHelper, and `detail` builds the detail screen and waits for a given button
 * label, so it serves both the take and the use state. The shared Store is read under its own lock
 * to find the gift's id and the code recorded for the user.
 */
package com.garnorio.gameUnion.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnorio.api.ResultListener;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.c.BaseHelper;
import com.garnorio.gameUnion.guild.app.GuildGifBagDetailActivity;
import com.garnorio.gameUnion.guild.app.GuildIndexActivity;
import com.garnorio.gameUnion.guild.view.GiftBigBtn;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.vo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class GiftBagTest {
    /**
     * The Robolectric application is the context for requests, and its shadow supplies the package
     * manager, the clipboard and the activities started outside any one screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() {
        // Each test takes the store from Backend.start() afresh, and every read or write of it
        // below synchronizes on that object.
        store = Backend.start().store();
    }

    /** Sends one API call as the signed-in user and waits for its answer. */
    private void call(String name, String... kv) {
        GuildRequest request = new GuildRequest();
        Map<String, String> params = request.getOrCreateParams(name);
        // kv is read as key, value pairs, so its length must be even; with an odd length the last
        // key has no value and kv[i + 1] throws. For example ("guild_id", "102") puts guild_id=102
        // into the named call's parameters.
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        // A one-slot array lets the lambda store the answer, since a captured local must be
        // effectively final; a non-null slot marks that the listener has run.
        Object[] result = new Object[1];
        BaseHelper.sendRequest(app, name, request, false, null, (ResultListener) (r, page) -> result[0] = r);
        // The condition turns true once the listener has written a non-null answer, which is what
        // lets a later step rely on the call's effect.
        Backend.waitFor(() -> result[0] != null);
    }

    /** The gift bag detail, once its button shows the label. */
    private static GuildGifBagDetailActivity detail(Intent intent, int label) {
        // setup() drives the activity through create, start and resume so its views exist and it
        // can begin loading.
        GuildGifBagDetailActivity detail = Robolectric.buildActivity(GuildGifBagDetailActivity.class, intent).setup().get();
        Button button = detail.findViewById(R.id.gift_get);
        // label is a string resource id compared with the button's text. Waiting on it means the
        // bag's state has been bound, not only that the layout is inflated.
        Backend.waitFor(() -> button.getText().toString().equals(detail.getString(label)));
        return detail;
    }

    @Test
    public void giftRowOpensDetailThenApplyAndUse() {
        // bob's guild 102 (no gift audit) gets a bag of its game 5; a new member takes one
        Backend.login("bob", "bob123");
        call("guildGiftbag.guildApply", "guild_id", "102", "giftbag_id", "5", "apply_count", "1");
        // The nanoTime suffix keeps the user name unique even though tests share one store.
        String name = "taker" + System.nanoTime();
        synchronized (store) {
            store.addUser(name, "take123", "领礼包");
        }
        UserInfo me = Backend.login(name, "take123");
        call("guildMember.join", "guild_id", "102");
        GuildIndexActivity page = Robolectric.buildActivity(GuildIndexActivity.class,
                new Intent().putExtra("guildId", "102")).setup().get();
        // The gift section becomes visible once the page has bound its gifts, so the row looked up
        // below exists.
        Backend.waitFor(() -> page.findViewById(R.id.guild_gift).getVisibility() == View.VISIBLE);
        String id = "";
        synchronized (store) {
            for (Store.GuildGift gg : store.guildGifts.values()) {
                // The loop keeps the id of the last gift of guild 102 whose bag is 5, as a string.
                // If none matches, id stays empty.
                id = gg.guildId == 102 && gg.bag.get("giftbag_id").getAsInt() == 5 ? "" + gg.id : id;
            }
        }
        // Gift rows are tagged with the gift's id, which is why the id is looked up in the store
        // first.
        page.getWindow().getDecorView().findViewWithTag(id).performClick();
        // The tap starts the detail screen instead of showing it in place, so the recorded intent
        // is used to build it by hand.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(GuildGifBagDetailActivity.class.getName(), intent.getComponent().getClassName());

        GuildGifBagDetailActivity detail = detail(intent, R.string.get_gift);
        assertEquals("《三国群英志》群英招贤礼包", ((TextView) detail.findViewById(R.id.gift_name)).getText().toString());
        detail.findViewById(R.id.gift_get).performClick();
        // Taking goes through a confirmation dialog, and only its confirm button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The latest toast text is null until a toast has shown, so it is checked for null before
        // the substring test.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("激活码"));
        String code;
        synchronized (store) {
            // taken maps a user id to the code handed to that user, which is what the clipboard
            // must hold later.
            code = store.guildGifts.get(Integer.parseInt(id)).taken.get(me.user_id);
        }

        // taken: the button copies the code and launches the installed game
        String game = "com.example.threekingdoms";
        // A launcher activity is registered for the game package so that a launch-intent lookup
        // for it resolves as if the game were installed.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = game;
        info.activityInfo.name = game + ".Main";
        shadowOf(app.getPackageManager()).addPackage(game);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game), info);
        // A second detail screen is built from the same intent; because the bag is now taken, its
        // button shows the use label.
        detail(intent, R.string.use_gift).findViewById(R.id.gift_get).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The game's launch is recorded on the application's shadow, not on the detail activity's.
        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // the button bound to a bag under audit, then to one to take, can be tapped again
        GiftBigBtn button = detail.findViewById(R.id.gift_get);
        GiftBagInfo bag = new GiftBagInfo();
        bag.take_status = "auditing";
        // The same bag object is bound twice, its status changed in between, so the second binding
        // must leave the button enabled after the audit state.
        button.setData("detail", bag);
        bag.take_status = "untake";
        button.setData("detail", bag);
        assertTrue(button.isEnabled());
    }
}

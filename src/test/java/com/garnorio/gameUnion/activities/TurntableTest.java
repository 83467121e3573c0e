/*
 * Drives the lottery wheel screen under Robolectric, reaching it through the main screen's drawer
 * entry as a user would. setUp registers a new user, logs that user in and sets their coins to 100
 * in the shared store. The spin test makes a single prize level drawable by rewriting the seed's
 * prize weights, spins, and follows the result dialog to the winning page. The countdown test
 * moves the lottery's publish date a few seconds ahead. Each test puts its seed edits back in a
 * finally block, so later tests read the original lottery data.
 */
package com.garnorio.gameUnion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.activities.app.TurntableActivity;
import com.garnorio.gameUnion.app.BrowserActivity;
import com.garnorio.gameUnion.app.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apicenter.Store;

/** The lottery wheel, opened from the drawer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TurntableTest {
    private Store store;
    private Store.User user;

    @Before
    public void setUp() {
        store = Backend.start().store();
        // The nanoTime suffix gives every run a fresh user name, so addUser is not handed a name
        // from an earlier run. The nickname takes the name's last four characters: for the name
        // cdj123456789 the suffix is 6789.
        String name = "cdj" + System.nanoTime();
        synchronized (store) {
            user = store.addUser(name, "pw1234", "转盘" + name.substring(name.length() - 4));
        }
        Backend.login(name, "pw1234");
        synchronized (store) {
            // Coins are set to a known 100 so the spin test can expect exactly 90 after one draw
            // that costs 10.
            user.coin = 100;
        }
    }

    @Test
    public void spinWinsPrizeAndOpensItsPage() {
        TurntableActivity wheel = open();
        TextView tips = (TextView) wheel.findViewById(R.id.tips_txt);
        Backend.waitFor(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("每次抽奖消耗10金币", tips.getText().toString());
        assertTrue(text(wheel, R.id.activity_date).matches("活动时间：\\d{4}年\\d+月\\d+日 至 \\d{4}年\\d+月\\d+日"));
        assertTrue(text(wheel, R.id.prizes_description).startsWith("特等奖：游戏手柄\n一等奖：100金币"));
        assertEquals("每次抽奖消耗10金币，100%中奖。", text(wheel, R.id.acitvity_rule));
        // The screen's winning list is expected to match the store's winnings capped at ten rows:
        // 14 stored winnings give 10 rows, and 3 give 3.
        int plays, winners;
        synchronized (store) {
            plays = store.lotteryPlays;
            winners = Math.min(10, store.lotteryWinnings.size());
        }
        assertEquals("已有" + plays + "人参与", text(wheel, R.id.take_part_in_count));
        assertEquals(winners, ((LinearLayout) wheel.findViewById(R.id.Winning_list)).getChildCount());

        // Level "100" gets weight 1 and every other prize gets 0, so the draw can only land on
        // that prize. The old weights are kept and put back in finally, even if the wait below
        // times out.
        JsonElement[] weights = setWeights("100", null);
        try {
            wheel.findViewById(R.id.turntable_btn).performClick();
            // The drop from 100 to 90 coins is the one 10-coin charge. It shows the spin request
            // was handled before the weights are restored.
            Backend.waitFor(() -> {
                synchronized (store) {
                    return user.coin == 90;
                }
            });
        } finally {
            setWeights(null, weights);
        }
        // the reply, then the 5 s turn of the wheel
        Backend.waitFor(() -> {
            // Each pass moves the main looper clock 200 ms so the wheel's delayed steps run. The
            // loop ends once a showing dialog has its content view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("抽奖结果", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("游戏手柄\n奖品将在7个工作日内寄出", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        synchronized (store) {
            assertEquals(90, user.coin);
            // The newest winning is expected at index 0 and to carry this user's nickname.
            assertEquals(user.nickName, store.lotteryWinnings.get(0).get("username"));
        }
        // Confirming the result dialog starts BrowserActivity on the page of this winning, passed
        // in the httpUrl extra.
        dialog.findViewById(R.id.confirm).performClick();
        Intent detail = shadowOf(wheel).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("httpUrl").contains("/lottery/winning/"));

        wheel.findViewById(R.id.more_winning_lists).performClick();
        Intent more = shadowOf(wheel).getNextStartedActivity();
        assertEquals("http://api.vendor.example/web/lottery/1/winnings", more.getStringExtra("httpUrl"));
    }

    @Test
    public void countdownBeforeStartThenShowsCostOnce() throws Exception {
        Intent intent = fromDrawer();
        JsonObject lottery = store.seed.getAsJsonObject("lottery");
        // The publish date is kept in seconds, as the check below multiplies it by 1000 to compare
        // with milliseconds. If now is T seconds, start is T+3.
        long start = System.currentTimeMillis() / 1000 + 3;
        JsonElement publish;
        synchronized (store) {
            publish = lottery.get("publish_date");
            lottery.addProperty("publish_date", start);
        }
        TurntableActivity wheel;
        try {
            // The activity is built while the date lies in the future. The seed is restored as
            // soon as the countdown box shows, because the screen already holds the lottery data
            // by then.
            wheel = Robolectric.buildActivity(TurntableActivity.class, intent).setup().get();
            Backend.waitFor(() -> wheel.findViewById(R.id.count_down_box).getVisibility() == View.VISIBLE);
        } finally {
            synchronized (store) {
                lottery.add("publish_date", publish);
            }
        }
        // The row count is taken now so the end of the countdown can be shown not to add rows to
        // the winning list a second time.
        int rows = ((LinearLayout) wheel.findViewById(R.id.Winning_list)).getChildCount();
        // Tapping before the start only shows the not-started toast; no spin is made.
        wheel.findViewById(R.id.turntable_btn).performClick();
        assertEquals("活动还没有开始", ShadowToast.getTextOfLatestToast());

        // The test first waits for the real clock to pass the start. It then advances the looper 3
        // s so the countdown ticks down and hides its box.
        Backend.waitFor(() -> System.currentTimeMillis() > start * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, wheel.findViewById(R.id.count_down_box).getVisibility());
        assertEquals("每次抽奖消耗10金币", text(wheel, R.id.tips_txt));
        assertEquals(rows, ((LinearLayout) wheel.findViewById(R.id.Winning_list)).getChildCount());
    }

    /**
     * Builds the main screen and taps the drawer's lottery entry. It checks that the started
     * intent targets TurntableActivity and returns that intent, so the wheel gets the same extras
     * the entry gives it.
     */
    private static Intent fromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cdj).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TurntableActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TurntableActivity open() {
        return Robolectric.buildActivity(TurntableActivity.class, fromDrawer()).setup().get();
    }

    private static String text(TurntableActivity wheel, int id) {
        return ((TextView) wheel.findViewById(id)).getText().toString();
    }

    /** Makes the stand-in draw only the prize of this level (or puts the weights back). */
    private JsonElement[] setWeights(String level, JsonElement[] restore) {
        // Every prize's weight is set in one pass under the store's lock. The previous weights are
        // returned in the same index order. When restore is given, restore[i] goes back to prize
        // i, so it must come from an earlier call on the same prize list. For levels "100","1","2"
        // and level "100", the weights become 1,0,0.
        synchronized (store) {
            JsonArray prizes = store.seed.getAsJsonObject("lottery").getAsJsonArray("prizes");
            JsonElement[] old = new JsonElement[prizes.size()];
            for (int i = 0; i < prizes.size(); i++) {
                JsonObject p = prizes.get(i).getAsJsonObject();
                old[i] = p.get("weight");
                p.add("weight", restore != null ? restore[i]
                        : new JsonPrimitive(p.get("level").getAsString().equals(level) ? 1 : 0));
            }
            return old;
        }
    }
}

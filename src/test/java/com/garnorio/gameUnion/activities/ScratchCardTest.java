/*
 * Opens the scratch card from the main screen's drawer and plays it against the local server. The
 * tests cover a win with its payout and the rules page, a miss, a player without enough coins, and
 * a claim that fails and is retried. Each test makes a new user with 100 coins. drawCard forces
 * which prize is drawn by setting the seed weights, scratch wipes the card with touch events, and
 * the two dialog helpers wait for the reply on the main looper.
 */
package com.garnorio.gameUnion.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.activities.app.ActivityExActivity;
import com.garnorio.gameUnion.activities.app.GGKActivity;
import com.garnorio.gameUnion.activities.view.GGKView;
import com.garnorio.gameUnion.app.MainActivity;
import com.garnorio.gameUnion.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apicenter.Store;

import java.util.Map;

/** The scratch card, opened from the drawer of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardTest {
    private Store store;
    private Store.User user;
    private GGKActivity opened;

    @Before
    public void setUp() {
        store = Backend.start().store();
        // nanoTime makes the user name unique, so tests on the shared Store never reuse an
        // account. The last four characters are added to the nickname.
        String name = "ggk" + System.nanoTime();
        synchronized (store) {
            user = store.addUser(name, "pw1234", "刮卡人" + name.substring(name.length() - 4));
        }
        Backend.login(name, "pw1234");
        synchronized (store) {
            // The balance is set on the server after login, so every test starts from 100 coins
            // there.
            user.coin = 100;
        }
    }

    @Test
    public void winningCardIsClaimedAndRulesOpen() {
        int winners;
        synchronized (store) {
            // Putting this user first in the winners list lets the test find their row at index 0.
            store.scratchWinners.add(0, Map.of("username", user.nickName, "title", "10金币"));
            winners = store.scratchWinners.size();
        }
        GGKActivity ggk = open();
        LinearLayout list = (LinearLayout) ggk.findViewById(R.id.win_lists);
        Backend.waitFor(() -> list.getChildCount() > 0);
        // Each winner adds two child views to the list.
        assertEquals(2 * winners, list.getChildCount());
        assertEquals(user.nickName, ((TextView) list.getChildAt(0).findViewById(R.id.win_user_name)).getText().toString());

        drawCard(ggk, "50金币");
        scratch(ggk);
        Dialog dialog = awaitMessageDialog("提示");
        assertEquals("50金币", content(dialog));
        // The result is 100 coins minus the 5 a card costs plus the 50 won, that is 145. The app's
        // stored user has to be updated to the same value.
        Backend.waitFor(() -> UserManager.getUserInfo().coin == 145);
        synchronized (store) {
            assertEquals(145, user.coin);
            // The claim puts this user back at the head of the server's winners list.
            assertEquals(user.nickName, store.scratchWinners.get(0).get("username"));
        }

        ggk.findViewById(R.id.explain_btn).performClick();
        Intent intent = shadowOf(ggk).getNextStartedActivity();
        ActivityExActivity rules = Robolectric.buildActivity(ActivityExActivity.class, intent).setup().get();
        TextView content = (TextView) rules.findViewById(R.id.activity_content);
        // The rules text arrives from the server, so the test waits until it is not empty.
        Backend.waitFor(() -> content.getText().length() > 0);
        assertEquals("每刮一次消耗5金币，刮中的金币即时到账。", content.getText().toString());
    }

    @Test
    public void missShowsItsDialogAndNoCoinsShowReason() {
        GGKActivity ggk = open();
        drawCard(ggk, "谢谢参与");
        scratch(ggk);
        Dialog miss = awaitMessageDialog("很遗憾");
        assertEquals("谢谢参与", content(miss));
        // Closing the miss dialog shows the draw button again.
        miss.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, ggk.findViewById(R.id.get_card_info).getVisibility());

        synchronized (store) {
            // With no coins left, the next draw is refused.
            user.coin = 0;
        }
        ggk.findViewById(R.id.get_card_info).performClick();
        // The test waits for a new dialog that is showing and has a content view, which tells it
        // apart from the miss dialog that is still the latest one.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != miss && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        assertEquals("金币不足，刮一次需要5金币", content(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void failedClaimOffersRetry() {
        GGKActivity ggk = open();
        drawCard(ggk, "10金币");
        String url = System.getProperty("apicenter.url");
        // Points the app at a closed port so that the prize claim gets no answer.
        System.setProperty("apicenter.url", "http://127.0.0.1:1");
        try {
            scratch(ggk);
            awaitMessageDialog("提示");
        } finally {
            // Restored in finally so that later tests, and the retry below, reach the real server
            // even if waiting fails.
            System.setProperty("apicenter.url", url);
        }
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("领奖请求没有响应，是否重试？", content(retry));
        // Confirming the dialog sends the claim again to the server that is back.
        retry.findViewById(R.id.confirm).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != retry
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog win = ShadowDialog.getLatestDialog();
        // The retry returns the same 10-coin prize.
        assertEquals("10金币", content(win));
        // the retry did not give up the card
        assertEquals(View.INVISIBLE, ggk.findViewById(R.id.get_card_info).getVisibility());
        synchronized (store) {
            // 100 minus 5 for the card plus 10 gives 105, so the failed attempt added no second
            // payout.
            assertEquals(105, user.coin);
        }
    }

    /**
     * Goes through the drawer button on MainActivity, then builds GGKActivity from the Intent that
     * was actually started.
     */
    private GGKActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ggk).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GGKActivity.class.getName(), intent.getComponent().getClassName());
        // Stored in opened so that tearDown can stop this card's check thread.
        opened = Robolectric.buildActivity(GGKActivity.class, intent).setup().get();
        return opened;
    }

    /** Stops the card's check thread, which would go on after the test (its sleeps move the clock). */
    @After
    public void tearDown() {
        // opened stays null when a test fails before open, and then there is nothing to stop.
        if (opened != null) {
            ((GGKView) opened.findViewById(R.id.ggk_view)).pauseScratch();
        }
    }

    /** Gets a card from the stand-in, which draws the prize with this title only. */
    private void drawCard(GGKActivity ggk, String prize) {
        JsonElement[] weights;
        synchronized (store) {
            // The store's lock is held only while the weights are changed, not while the app's
            // request runs.
            weights = setWeights(prize, null);
        }
        try {
            ggk.findViewById(R.id.get_card_info).performClick();
            // The draw button turns INVISIBLE once a card has been drawn.
            Backend.waitFor(() -> ggk.findViewById(R.id.get_card_info).getVisibility() == View.INVISIBLE);
        } finally {
            synchronized (store) {
                // The original weights are put back in finally, so other tests draw from the
                // seed's normal odds.
                setWeights(null, weights);
            }
        }
        // The card's hidden text has to be the forced prize title.
        assertEquals(prize, ((GGKView) ggk.findViewById(R.id.ggk_view)).getText().toString());
    }

    private JsonElement[] setWeights(String prize, JsonElement[] restore) {
        // The prize list in the seed JSON is changed in place, so the server sees the new weights
        // on its next draw.
        JsonArray prizes = store.seed.getAsJsonObject("scratchcard").getAsJsonArray("prizes");
        JsonElement[] old = new JsonElement[prizes.size()];
        for (int i = 0; i < prizes.size(); i++) {
            JsonObject p = prizes.get(i).getAsJsonObject();
            old[i] = p.get("weight");
            // Without restore, the matching title gets weight 1 and every other title 0: for
            // prizes A, B, C with prize B the weights become 0, 1, 0. With restore, each entry
            // gets back its weight at the same index.
            p.add("weight", restore != null ? restore[i]
                    : new JsonPrimitive(p.get("title").getAsString().equals(prize) ? 1 : 0));
        }
        return old;
    }

    /** Wipes the card with the finger, row by row, as the screen draws it. */
    private static void scratch(GGKActivity ggk) {
        GGKView view = (GGKView) ggk.findViewById(R.id.ggk_view);
        long t = SystemClock.uptimeMillis();
        // Every event uses the same timestamp t, so the clock is not advanced while scratching.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        // Rows are 40 px apart starting at y 10, with a step of 20 px along each row.
        for (int y = 10; y < view.getHeight(); y += 40) {
            for (int x = 0; x <= view.getWidth(); x += 20) {
                // Rows alternate direction: y 10 gives row 0, drawn left to right, and y 50 gives
                // row 1, drawn from the right edge back.
                int fx = (y / 40) % 2 == 0 ? x : view.getWidth() - x;
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, fx, y, 0));
            }
        }
        // Draws the view once into an offscreen bitmap so the wiped strokes are rendered before
        // the finger lifts.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Lifting the finger ends the scratch.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }

    /**
     * Waits until the newest dialog is showing and has a title view whose text equals the given
     * title, then returns that dialog.
     */
    private static Dialog awaitMessageDialog(String title) {
        Backend.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.title) != null
                    && title.equals(((TextView) d.findViewById(R.id.title)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }
}

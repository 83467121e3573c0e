/*
 * A Robolectric test of the "my gift bags" screen. It seeds guild gifts already taken by one user
 * and registers a launcher activity for only one of the games. When the game is installed, the use
 * button copies the taken code to the clipboard and launches the game. When the game is missing,
 * the button asks for confirmation and then opens GameDetailActivity. A recycled row also has to
 * hide the game name for the second gift of the same game.
 */
package com.garnorio.gameUnion.user;

import static com.garnorio.gameUnion.user.FriendsTest.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.component.CarryLoadingListView;
import com.garnorio.gameUnion.Backend;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.user.app.MyGifBagActivity;
import com.garnorio.gameUnion.user.view.MyGifBagListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import apicenter.Store;

@RunWith(RobolectricTestRunner.class)
public class MyGiftBagTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
    }

    /** 会里发放的礼包，已被 u 领取 */
    private void took(Store.Guild g, int giftbagId, Store.User u, String code) {
        Store.GuildGift gg = new Store.GuildGift();
        gg.id = 820000 + store.guildGifts.size();
        gg.guildId = g.id;
        gg.bag = store.giftbags.get(giftbagId);
        gg.taken.put(u.id, code);
        store.guildGifts.put(gg.id, gg);
    }

    /**
     * Returns the use button of the first row whose game_name equals the title. It returns null
     * while no such row has been rendered, which the wait below uses as its readiness test.
     */
    private static View use(MyGifBagActivity a, String gameTitle) {
        for (MyGifBagListItemView row : views(a.getWindow().getDecorView(), MyGifBagListItemView.class)) {
            if (((TextView) row.findViewById(R.id.game_name)).getText().toString().equals(gameTitle)) {
                return row.findViewById(R.id.use);
            }
        }
        return null;
    }

    @Test
    public void usesTakenCodeOrOpensMissingGame() {
        String tag = "" + System.nanoTime();
        synchronized (store) {
            Store.User me = store.addUser("gb" + tag, "pw1234", "礼" + tag);
            Store.Guild g = store.addGuild("礼会" + tag, "口号", me);
            took(g, 1, me, "STAR-" + tag);
            took(g, 3, me, "DRAGON-" + tag);
            took(g, 2, me, "SHIP-" + tag); // 与礼包 1 同属星海征途
        }
        // 装上星海征途（礼包 1 的游戏），龙城传说不装
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Launcher component for the game package; the test later expects this exact component to
        // be started.
        ComponentName launcher = new ComponentName("com.example.starsea", "com.example.starsea.Main");
        pm.addActivityIfNotPresent(launcher); // 连同它的包一起装上
        // A MAIN/LAUNCHER filter lets the package manager resolve a launchable activity for that
        // package.
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);
        Backend.login("gb" + tag, "pw1234");

        MyGifBagActivity bags = Robolectric.buildActivity(MyGifBagActivity.class,
                new Intent(app, MyGifBagActivity.class)).setup().get();
        Backend.waitFor(() -> use(bags, "星海征途") != null && use(bags, "龙城传说") != null);

        use(bags, "星海征途").performClick();
        // The copied code is the one recorded for gift 1, not the code of the other gift of the
        // same game.
        assertEquals("STAR-" + tag, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("兑换码STAR-" + tag + "已复制，正在打开游戏", ShadowToast.getTextOfLatestToast());
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        use(bags, "龙城传说").performClick();
        // For a game that is not installed, a dialog appears; confirming it leads to the game
        // detail page.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The appId extra carries the game's id as a string.
        assertEquals("2", detail.getStringExtra("appId"));

        // 复用的行：龙城传说的行（有游戏名）换给星海征途的第二个礼包，游戏名收起
        View row = (View) use(bags, "龙城传说").getParent();
        ListView list = ((CarryLoadingListView) bags.findViewById(R.id.CarryLoadingListView)).getListView();
        // Rebinds adapter position 1 into the row that was showing a game name. This checks that
        // binding hides the name again instead of leaving the previous row's state visible.
        list.getAdapter().getView(1, row, list);
        assertEquals("星海公会礼包", ((TextView) row.findViewById(R.id.gifbag_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.game_name).getVisibility());
    }
}

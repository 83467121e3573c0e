/*
 * Lets a guild president apply for a gift bag for the guild. onCreate requests
 * guildGiftbag.getCanApplyList for the guildId extra, and onResult keeps the returned games and
 * builds the game dialog. showGiftList, called with a game's index, fills giftBagList from that
 * game and opens the gift dialog. applyGift reads the chosen gift back from chooseGiftView's tag.
 * It checks the typed count against that gift's remaining_count before showPresidentApply sends
 * the request.
 */
package com.garnorio.gameUnion.guild.app;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.b.ListDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.AppInfo;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.request.GuildRequest;

import java.util.ArrayList;
import java.util.TreeMap;

public class PresidentApplyForGiftActivity extends BaseLoadingActivity implements OnClickListener {

    private EditText giftCountEdit;

    private String guildId;

    /**
     * Games returned by the server, each with the gift bags that can be applied for; null until
     * onResult succeeds.
     */
    private ArrayList<AppInfo> appInfoList;

    TextView chooseGameView;
    TextView chooseGiftView;
    ListDialog gameDialog;
    ListDialog giftDialog;
    /**
     * Gift bags of the game last passed to showGiftList; null when that game has none.
     */
    ArrayList<GiftBagInfo> giftBagList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.gift_detail));
        setContentView(R.layout.guild_president_applyforgift_layout);

        initViews();

        guildId = getIntent().getStringExtra("guildId");
        if (guildId != null && !guildId.equals("")) {
            GuildRequest params = new GuildRequest();
            TreeMap<String, String> stringParams = params.getOrCreateParams("guildGiftbag.getCanApplyList");

            stringParams.put("guild_id", guildId);

            loadData(new AppInfoListTypeToken(this).getType(), params, "guildGiftbag.getCanApplyList");
        }
    }

    private void initViews() {
        chooseGameView = (TextView) findViewById(R.id.choose_game);
        chooseGiftView = (TextView) findViewById(R.id.choose_gift);
        giftCountEdit = (EditText) findViewById(R.id.gift_count);

        chooseGameView.setOnClickListener(this);
        chooseGiftView.setOnClickListener(this);

        findViewById(R.id.create_btn).setOnClickListener(this);

    }

    @Override
    public void onResult(ResultVo<?> result) {
        if (result == null || !result.isSuccess || result.results == null) {
            return;
        }
        appInfoList = (ArrayList<AppInfo>) result.results;
        buildGameDialogIfReady();

    }

    private void buildGameDialogIfReady() {
        // An empty or missing list leaves gameDialog null, so taps on the game field do nothing.
        if (appInfoList != null && appInfoList.size() > 0) {
            buildGameDialog();
        }

    }

    private void buildGameDialog() {
        gameDialog = new ListDialog(this);
        gameDialog.hideBottom();
        gameDialog.setNoCheckIcon();
        gameDialog.setTitleText(getString(R.string.choose_game));
        String[] items = new String[appInfoList.size()];
        for (int i = 0; i < appInfoList.size(); i++) {
            // Each label carries its list index after a tilde; the second game, titled Foo,
            // becomes "Foo~1".
            items[i] = appInfoList.get(i).title + "~" + i;
        }
        gameDialog.setItems(items);
        gameDialog.setItemClickListener(new GamePickerConfirmListener(this));
    }

    /**
     * Package-visible and takes an index into appInfoList. It replaces any earlier gift list and
     * dialog with those of the newly chosen game.
     */
    void showGiftList(int position) {
        giftBagList = appInfoList.get(position).canApplyGiftbagList;
        if (giftBagList == null) {
            Toast.makeText(this, getString(R.string.game_nogiftbag), Toast.LENGTH_SHORT).show();
            chooseGiftView.setText(getString(R.string.gift_type));
            // Clearing the tag drops an earlier gift choice, so applyGift reports that none is
            // selected.
            chooseGiftView.setTag(null);
            return;
        }
        giftDialog = new ListDialog(this);
        giftDialog.hideBottom();
        giftDialog.setNoCheckIcon();
        giftDialog.setTitleText(getString(R.string.choose_gift));
        String[] items = new String[giftBagList.size()];
        for (int m = 0; m < giftBagList.size(); m++) {
            items[m] = giftBagList.get(m).giftbag_name + "~" + m;
        }
        giftDialog.setItems(items);
        giftDialog.setItemClickListener(new GiftPickerConfirmListener(this));
        giftDialog.show();
    }

    private void applyGift() {
        // The tag is expected to hold the chosen GiftBagInfo, or null when none is chosen.
        Object selectedGiftbag = chooseGiftView.getTag();
        if (selectedGiftbag != null) {
            GiftBagInfo giftBagInfo = (GiftBagInfo) selectedGiftbag;
            String giftCount = giftCountEdit.getText().toString();
            // Empty input, or a number too long for an int, stays 0, and the range check below
            // rejects it.
            int currentCount = 0;
            if (giftCount != null && !giftCount.equals("")) {
                try {
                    currentCount = Integer.parseInt(giftCount);
                } catch (NumberFormatException e) {
                }
            }

            // Accepts 1 to remaining_count inclusive. With 5 left, "3" passes, while "0", "6" and
            // an empty field all fail.
            if (currentCount > giftBagInfo.remaining_count || currentCount <= 0) {
                Toast.makeText(this, getString(R.string.gift_count_range, giftBagInfo.remaining_count), Toast.LENGTH_SHORT).show();
                return;
            }

            // The ids and the count are sent as strings.
            GuildActions.showPresidentApply(this, guildId, giftBagInfo.giftbag_id + "", currentCount + "");
        } else {
            Toast.makeText(this, getString(R.string.selected_game_giftbag), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_game:
                if (gameDialog != null) {
                    gameDialog.show();
                }
                break;
            case R.id.choose_gift:
                // The gift dialog opens only after a game with gifts has been chosen; otherwise
                // the no-gift toast is shown.
                if (giftDialog != null & giftBagList != null) {
                    giftDialog.show();
                } else {
                    Toast.makeText(this, getString(R.string.game_nogiftbag), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.create_btn:
                applyGift();
                break;
        }
    }

}

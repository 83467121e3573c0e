/*
 * Runs a scratch-card game. On start it loads a list of recent winners; the get-card button, once
 * the login check passes, asks the server for a card. A successful play hands the card to
 * setupScratchCard, which arms the GGKView with a wipe listener. Scratching past the threshold
 * either claims the prize with requestAward or shows the result dialog. The package-level listener
 * and callback classes hold this activity and call back into its package-visible methods and
 * fields.
 */
package com.garnorio.gameUnion.activities.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.api.BatchRequest;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.activities.view.GGKView;
import com.garnorio.gameUnion.activities.vo.GGKVo;
import com.garnorio.gameUnion.app.BaseLoadingActivity;
import com.garnorio.gameUnion.b.MessageDialog;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.Map;

public class GGKActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Package-visible so GGKWipeListener can reset and pause scratching directly.
     */
    GGKView ggkView;
    /**
     * Package-visible so GGKConfirmClickListener can call performClick on it; it is hidden while a
     * card is in play.
     */
    Button getCardButton;

    /**
     * Set from the winners reply; until then the explain button does nothing.
     */
    private String noteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.ggk_title));
        setContentView(R.layout.user_scratch_off_layout);
        // The winners request carries no parameters, so null is passed as the request.
        loadData(new GGKWinnersTypeToken(this).getType(), null, "scratchcard.winners");

        ggkView = (GGKView) findViewById(R.id.ggk_view);
        findViewById(R.id.explain_btn).setOnClickListener(this);
        getCardButton = (Button) findViewById(R.id.get_card_info);
        getCardButton.setOnClickListener(this);
        // Starts in the idle state: a fresh card view and a visible get-card button.
        resetScratchCard();
    }

    /**
     * Returns to the idle state. Every dialog's close path ends here, and so does the result
     * dialog's confirm; a retry waits for the claim's result.
     */
    final void resetScratchCard() {
        ggkView.initView();
        getCardButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the winners load goes through here; play and claim replies arrive through their own
     * BatchRequest listeners.
     */
    @Override
    public void onResult(ResultVo<?> result) {
        if (result != null && result.isSuccess) {
            // This cast matches GGKWinnersTypeToken's ResultVo<GGKVo>.
            GGKVo results = (GGKVo) result.results;
            noteUrl = results.note_url;
            showWinners(results);
        }
    }

    private void showWinners(GGKVo winnerData) {
        // A reply without a winner list leaves the container as laid out.
        if (winnerData == null || winnerData.winners == null) {
            return;
        }

        LinearLayout listContainer = (LinearLayout) findViewById(R.id.win_lists);

        // Each winner adds two children: a row with its "username" and "title" values, then a
        // 1-pixel divider. So n winners add 2n views, and the list ends with a divider.
        for (Map<String, String> item : winnerData.winners) {
            View root = getLayoutInflater().inflate(R.layout.user_scratch_off_win_item, listContainer, false);
            TextView userText = (TextView) root.findViewById(R.id.win_user_name);
            TextView contentText = (TextView) root.findViewById(R.id.win_content);

            userText.setText(item.get("username"));
            contentText.setText(item.get("title"));

            listContainer.addView(root);

            View line = new View(this);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // The top byte 0xFF makes the divider fully opaque.
            line.setBackgroundColor(0xFFBEBEC0);
            listContainer.addView(line);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_card_info:
                // A false return from checkLogin stops here, and no play request is sent.
                if (UserManager.checkLogin(this, true)) {
                    requestPlay();
                }
                break;
            case R.id.explain_btn:
                // Null until the winners reply supplies note_url.
                if (noteUrl != null) {
                    Intent intent = new Intent(GGKActivity.this, ActivityExActivity.class);
                    intent.putExtra("note_url", noteUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    private void requestPlay() {
        GuildRequest request = new GuildRequest();
        // No parameters are added; only the entry for the play key is obtained.
        request.getOrCreateParams("scratchcard.play");
        // The reply is parsed as ResultVo<Map<String, String>>, and page 1 is loaded once;
        // GGKPlayCallback handles the outcome.
        BatchRequest batchRequest = new BatchRequest(GGKActivity.this, new GGKPlayTypeToken(this).getType(),
                true, null, new String[]{"scratchcard.play"});
        batchRequest.setParams(request);
        batchRequest.setListener(new GGKPlayCallback(this));
        batchRequest.loadPage(1);
    }

    /**
     * A null card does nothing. Otherwise this shows the card's title in the view, re-enables
     * scratching and binds a wipe listener to this card's data. It also hides the get-card button
     * while the card is open.
     */
    final void setupScratchCard(Map<String, String> card) {
        if (card != null) {
            ggkView.setText(card.get("title"));
            ggkView.resumeScratch();
            ggkView.setOnWipeListener(new GGKWipeListener(this, card));
            getCardButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Result dialog. Confirm resets the card and runs the get-card click again; cancel only
     * resets. The claim path and the no-prize path pass different titles through titleRes.
     */
    final void showWinDialog(String msg, int titleRes) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitleText(getString(titleRes));
        dialog.setMessage(msg);
        dialog.setConfirmText(getString(R.string.ggk_dialog_btn_txt));
        dialog.setConfirmCallback(new GGKConfirmClickListener(this, dialog));
        dialog.setCancelCallback(new GGKCancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Plain message with no buttons set here; any dismissal resets the card through
     * GGKDismissListener.
     */
    final void showMessageDialog(String msg) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage(msg);
        dialog.setOnDismissListener(new GGKDismissListener(this));
        dialog.show();
    }

    /**
     * Claims the prize for signcode, the value taken from the card's "signcode" entry.
     * GGKAwardCallback keeps the same code so that a null reply can be retried.
     */
    final void requestAward(String signcode) {
        GuildRequest request = new GuildRequest();
        request.getOrCreateParams("scratchcard.award").put("signcode", signcode);
        BatchRequest batchRequest = new BatchRequest(GGKActivity.this, new GGKAwardTypeToken(this).getType(),
                true, null, new String[]{"scratchcard.award"});
        batchRequest.setParams(request);
        batchRequest.setListener(new GGKAwardCallback(this, signcode));
        batchRequest.loadPage(1);
    }

    /**
     * Shown when the claim reply is null. Confirm re-sends requestAward with the same signcode;
     * cancel closes the dialog and resets.
     */
    final void showRetryDialog(String signcode) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitleText(getString(R.string.ggk_dialog_title));
        dialog.setMessage(getString(R.string.ggk_dialog3_msg));
        dialog.setConfirmText(getString(R.string.ggk_dialog3_btn_txt));
        dialog.setConfirmCallback(new GGKAwardClickListener(this, signcode, dialog));
        dialog.setCancelCallback(new GGKCloseClickListener(this, dialog));
        dialog.show();
    }
}

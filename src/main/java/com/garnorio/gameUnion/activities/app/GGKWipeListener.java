/*
 * Reacts to scratch progress on one card. Once progress passes 30, it stops scratching and either
 * claims the prize or shows the no-prize result.
 */
package com.garnorio.gameUnion.activities.app;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.activities.view.OnWipeListener;

import java.util.Map;

class GGKWipeListener implements OnWipeListener {
    final GGKActivity activity;
    final Map prizeData;

    GGKWipeListener(GGKActivity activity, Map prizeData) {
        this.activity = activity;
        this.prizeData = prizeData;
    }

    @Override
    public void onProgress(int progress) {
        // The comparison is strict: 30 does nothing and 31 triggers.
        if (progress > 30) {
            activity.ggkView.resetScratch();
            activity.ggkView.pauseScratch();
            // "is_win" must be present, or a NullPointerException follows; only the exact string
            // "true" counts, so "TRUE" goes to the no-prize dialog.
            if (((String) prizeData.get("is_win")).equals("true")) {
                activity.requestAward((String) prizeData.get("signcode"));
            } else {
                activity.showWinDialog((String) prizeData.get("title"), R.string.ggk_dialog_title4);
            }
        }
    }
}

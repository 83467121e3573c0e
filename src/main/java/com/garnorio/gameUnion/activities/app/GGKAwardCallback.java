/*
 * Handles the reply to a prize claim. Success shows the claimed prize's title in the result dialog
 * and asks UserManager to fetch the guild index. A rejected claim shows the server message as a
 * toast, and a null reply offers a retry with the stored sign code.
 */
package com.garnorio.gameUnion.activities.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;

import java.util.Map;

class GGKAwardCallback implements ResultListener {
    final GGKActivity activity;
    /**
     * Kept only so that a null reply can retry with the same code.
     */
    final String signCode;

    GGKAwardCallback(GGKActivity activity, String signCode) {
        this.activity = activity;
        this.signCode = signCode;
    }

    @Override
    public void onResult(Object data, int page) {
        if (data != null) {
            ResultVo result = (ResultVo) data;
            if (result.isSuccess) {
                Map awardResult = (Map) result.results;
                activity.showWinDialog((String) awardResult.get("title"), R.string.ggk_dialog_title);
                UserManager.fetchGuildIndex(activity.getApplicationContext());
            } else {
                Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.showRetryDialog(signCode);
        }
    }
}

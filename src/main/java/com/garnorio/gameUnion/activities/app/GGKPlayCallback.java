/*
 * Handles the reply to a play request with four outcomes: a card, a server message in a dialog, a
 * rejection toast, or a toast_2 toast when the reply data is null.
 */
package com.garnorio.gameUnion.activities.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

import java.util.Map;

class GGKPlayCallback implements ResultListener {
    final GGKActivity activity;

    GGKPlayCallback(GGKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data, int page) {
        if (data != null) {
            ResultVo result = (ResultVo) data;
            if (result.isSuccess) {
                // A successful reply with a count of zero or less carries no card here, so its
                // message is shown instead; dismissing that dialog resets the screen.
                if (result.count > 0) {
                    Map scratchCard = (Map) result.results;
                    activity.setupScratchCard(scratchCard);
                } else {
                    activity.showMessageDialog(result.msg);
                }
            } else {
                Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles the reply to a wheel play. Success spins the wheel to the drawn prize and asks
 * UserManager to fetch the guild index. A rejected play shows the server message, and a null reply
 * shows turntable_info_ee as a long toast.
 */
package com.garnorio.gameUnion.activities.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;

import java.util.Map;

class TurntablePlayCallback implements ResultListener {
    final TurntableActivity activity;

    TurntablePlayCallback(TurntableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data, int page) {
        if (data != null) {
            ResultVo result = (ResultVo) data;
            if (result.isSuccess) {
                Map prize = (Map) result.results;
                // spinWheel ignores a null results map, so in that case neither a spin nor a
                // dialog follows.
                activity.spinWheel(prize);
                UserManager.fetchGuildIndex(activity.getApplicationContext());
            } else {
                Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.turntable_info_ee), Toast.LENGTH_LONG).show();
        }
    }
}

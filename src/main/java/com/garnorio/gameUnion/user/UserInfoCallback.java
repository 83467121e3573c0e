/*
 * Stores the user returned by fetchGuildIndex. Failures are dropped without any message.
 */
package com.garnorio.gameUnion.user;

import android.content.Context;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.user.vo.UserInfo;

final class UserInfoCallback implements ResultListener {
    final Context context;

    UserInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(Object object, int what) {
        if (object != null) {
            ResultVo content = (ResultVo) object;
            // Only the success flag is checked. A successful reply with null results reaches
            // saveUserInfo's null branch, which erases the stored token, user id and settings.
            if (content != null && content.isSuccess) {
                UserInfo vo = (UserInfo) content.results;
                UserManager.saveUserInfo(this.context, vo);
            }
        }

    }
}

/*
 * Handles the user.updateProfile reply for UpdateProfileDialog: on success with a user record it
 * saves that record through UserManager and closes the dialog.
 */
package com.garnorio.gameUnion.user.dialog;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.vo.UserInfo;

class UpdateProfileCallback implements ResultListener {
    final UpdateProfileDialog dialog;
    final String value;
    UpdateProfileCallback(UpdateProfileDialog dialog, String value) { this.dialog = dialog;this.value = value; }

    @Override
    public void onResult(Object result, int requestId)
    {
        if (result!=null)
        {
            ResultVo<UserInfo> vo=(ResultVo<UserInfo>)result;
            // A success without results neither saves nor closes, yet the listener still hears
            // success.
            if (vo.isSuccess&&vo.results!=null)
            {
                UserManager.saveUserInfo(dialog.getContext(), vo.results);
                dialog.dismiss();
            }
            if (dialog.listener!=null)
            {
                // The listener gets the submitted value, not the server's message.
                dialog.listener.onResult(vo.isSuccess, value);
            }
        }else
        {
            // No reply: a toast only, with no listener call.
            Toast.makeText(dialog.getContext(), R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}

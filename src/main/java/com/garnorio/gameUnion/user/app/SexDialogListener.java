/*
 * Handles a pick in the sex dialog. Item 0 or 1 maps to the value sent to the server, the view's
 * tag is set to a label, and an update is sent only when the pick differs from the shown text.
 */
package com.garnorio.gameUnion.user.app;

import android.content.DialogInterface;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.user.action.UserActions;

/** 性别选择对话框，按钮点击事件 */
class SexDialogListener implements DialogInterface.OnClickListener {
    final PersonInfoActivity activity;
    SexDialogListener(PersonInfoActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // value stays empty when the pick matches the current text or which is neither 0 nor 1,
        // and an empty value sends nothing.
        String value = "";
        // The shown text is compared with the male and female labels.
        String oldValue = activity.sexView.getText().toString();
        activity.sexView.setTag(activity.getString(R.string.female));
        switch (which) {
            case 0: // 男
                // 判断点击item是否与已选择item是否相同
                if (!oldValue.equals(activity.getString(R.string.male))) {
                    value = "male";
                    activity.sexView.setTag(activity.getString(R.string.male));
                }
                break;
            case 1: // 女
                // 判断点击item是否与已选择item是否相同
                if (!oldValue.equals(activity.getString(R.string.female))) {
                    value = "female";
                    activity.sexView.setTag(activity.getString(R.string.female));
                }
                break;
        }
        if (!value.equals("")) {
            // 更新将内容提交服务器
            UserActions.updateProfile(activity.context, "sex", value, activity.sexView);
        }
    }
}

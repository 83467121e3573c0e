/*
 * Handles the phone code check reply. Success moves on to PhoneBindingActivity and closes this
 * screen, failure shows the server message, and a null reply shows a generic failure toast.
 */
package com.garnorio.gameUnion.user.app;

import android.content.Intent;
import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

/** 手机验证码验证完毕后回调 */
class PhoneValidateCallback implements ResultListener {
    final PhoneValidateCodeActivity activity;
    PhoneValidateCallback(PhoneValidateCodeActivity a) { activity = a; }
    @Override
    public void onResult(Object result,int flag){
        if (result != null) {
            ResultVo vo = (ResultVo) result;
            if (vo != null && vo.isSuccess) {
                // The next screen gets type 1, the same pwdIntent this screen holds, and a
                // reminder string in the phone extra.
                Intent intent = new Intent(activity.context, PhoneBindingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("pwdIntent", activity.pwdIntent);
                intent.putExtra("phone",activity.getString(R.string.phone_remind));
                activity.startActivity(intent);
                // Finishing removes the code screen, so back navigation skips it.
                activity.finish();
            } else {
                Toast.makeText(activity.context, vo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.toast_2,  Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles the reply to a verification-code request: success toasts and starts the button's
 * countdown, failure toasts the server message, and a null reply toasts a generic string.
 */
package com.garnorio.gameUnion.user.view;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;

class ValidateCodeCallback implements ResultListener {

    final ValidateCodeBtn btn;

    ValidateCodeCallback(ValidateCodeBtn btn) {
        this.btn = btn;
    }

    @Override
    public void onResult(Object result, int page) {

            // 处理返回的结果
            if (result != null) {
                ResultVo vo = (ResultVo) result;
                if (vo != null && vo.isSuccess) {
                    Toast.makeText(btn.context,"验证码已发送", Toast.LENGTH_SHORT).show();
                    // countDownTimer is created in setPhone, so that must have run before the
                    // request was sent.
                    btn.countDownTimer.start();

                } else {
                    Toast.makeText(btn.context,vo.msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(btn.context, R.string.toast_2, Toast.LENGTH_SHORT).show();
            }
    }

}

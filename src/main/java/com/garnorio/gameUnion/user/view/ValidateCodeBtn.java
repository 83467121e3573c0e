/*
 * Button that asks the server to send a verification code to a stored phone number. setPhone must
 * be called first: it attaches the click handler and creates the timer that ValidateCodeCallback
 * starts once the send succeeds.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.VerifyCodeTimer;

public class ValidateCodeBtn extends Button implements View.OnClickListener {

    // 手机号
    private String phone;
    VerifyCodeTimer countDownTimer;
    Context context;

    public ValidateCodeBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public void sendValidateCode() {
        GuildRequest request = new GuildRequest();
        request.getOrCreateParams("user.sendValidateCode").put("phone", phone);

        // The method name "user.sendValidateCode" is both the params key above and the method list
        // here; the response type comes from ValidateCodeTypeToken.
        ParamsRequest paramsRequest = GuildActions.createRequest(context, new ValidateCodeTypeToken(this).getType(), true, "验证码正在发送,请稍后...", new String[]{"user.sendValidateCode"});
        paramsRequest.setListener(new ValidateCodeCallback(this));
        paramsRequest.setParams(request);
        paramsRequest.loadPage(1);
    }

    @Override
    public void onClick(View v) {
        // A null or empty phone makes the click do nothing.
        if (phone != null && !phone.equals("")) {
            // 发送验证码
            sendValidateCode();
        }
    }

    public void setPhone(String phone) {
        this.setOnClickListener(this);
        // 60 * 1000L ms with a 1000 ms interval gives sixty one-second ticks; each setPhone call
        // replaces the timer.
        countDownTimer = new VerifyCodeTimer(60 * 1000L, 1000L);
        countDownTimer.setButton(this);
        this.phone = phone;
    }
}

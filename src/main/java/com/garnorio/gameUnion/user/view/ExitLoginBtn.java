/*
 * Logs the user out from a button, but only once bindClick has attached the click handler. A click
 * when no one is logged in just shows a toast. Otherwise logout builds a "user.logout" request
 * that carries the current token and sends it through GuildActions.createRequest, and
 * ExitLoginCallback receives the reply.
 */
package com.garnorio.gameUnion.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;
import com.garnorio.gameUnion.user.action.UserActions;

public class ExitLoginBtn extends Button implements OnClickListener {
	Context context;
	public ExitLoginBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

    public void bindClick(){
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(!UserActions.isLogin()){
            Toast.makeText(context, R.string.login_no,Toast.LENGTH_SHORT).show();
            return;
        }
        logout();
    }

    private void logout(){
		GuildRequest request = new GuildRequest();
        request.getOrCreateParams("user.logout")
                .put("authorization_token",UserManager.getUserInfo().token);
		// The method name in the array matches the one the parameters were stored under above.
		ParamsRequest paramsRequest = GuildActions.createRequest(context, new ExitLoginTypeToken(this).getType(), true, getContext().getString(R.string.exit_login), new String[]{"user.logout"});
		paramsRequest.setListener(new ExitLoginCallback(this));
		paramsRequest.setParams(request);
		paramsRequest.loadPage(1);
    }
}

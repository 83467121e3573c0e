/*
 * Menu button for one gift bag applicant that pops up a drop-down of actions and can send an
 * ignore request. bind stores the apply id together with a reject listener and an ignore callback.
 * A click opens the guild_member_gif_user menu only when an apply id is set, with
 * GuildGifUserMenuBtnListener wrapping this button. ignoreApply sends guildGiftbag.ignoreUserApply
 * for the stored id and the current user.
 */
package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.dialog.RejectResultListener;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.user.UserManager;

import java.util.TreeMap;

/**
 * 礼包申请用户菜单按钮
 */
public class GuildGifUserMenuBtn extends ImageButton implements View.OnClickListener{

    /**
     * These three fields are package-visible, so helper classes built with this button can read
     * them.
     */
    String applyId;
    RejectResultListener rejectListener;
    ResultCallback ignoreCallback;
    
    public GuildGifUserMenuBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String applyId,
                     RejectResultListener rejectListener, ResultCallback ignoreCallback) {
        this.applyId = applyId;
        this.rejectListener = rejectListener;
        this.ignoreCallback = ignoreCallback;
    }
    @Override
    public void onClick(View v) {
        // A null or empty id means bind has not supplied an application, so no menu is shown.
        if (applyId != null && !applyId.equals("")) {
            PopupWindow popupWindow = GuildActions.newGuildWidget(getContext(), R.array.guild_member_gif_user, new GuildGifUserMenuBtnListener
                    (this));
            popupWindow.showAsDropDown(this);
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
    }



    /**
     * Package-private and final; it uses applyId from the last bind call.
     */
    final void ignoreApply() {
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams("guildGiftbag.ignoreUserApply");
        params.put("apply_id", applyId);
        // The current user's id travels alongside the apply id.
        params.put("current_user_id", UserManager.getUserId());
        ParamsRequest paramsRequest = GuildActions.createRequest(
                getContext(),
                new GuildGifUserMenuBtnTypeToken(this).getType(),
                true, null,
                new String[]{"guildGiftbag.ignoreUserApply"}
        );
        paramsRequest.setListener(new GuildGifUserMenuBtnCallback(this));
        paramsRequest.setParams(request);
        // The reply is handled by GuildGifUserMenuBtnCallback, which is given this button.
        paramsRequest.loadPage(1);
    }
}

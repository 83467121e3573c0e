/*
 * Handles the invite button. It closes the dialog, finishes the host screen if the context is an
 * Activity, and always starts DeleteFriendActivity.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.user.app.DeleteFriendActivity;

/**
 * 响应点击事件
 */
class CreateUnionInviteClickListener implements View.OnClickListener {

    final CreateUnionSuccessDialog dialog;

    CreateUnionInviteClickListener(CreateUnionSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.context instanceof Activity) {
            ((Activity) dialog.context).finish();
        }
        Intent intent = new Intent(dialog.context, DeleteFriendActivity.class);
        // isDeleteFriend is false here. The guild id and the goMyGuild flag are carried along as
        // extras so the next screen receives them.
        intent.putExtra("isDeleteFriend", false);
        intent.putExtra("guildId", dialog.guildId);
        intent.putExtra("goMyGuild", dialog.goMyGuild);
        dialog.context.startActivity(intent);
    }

}

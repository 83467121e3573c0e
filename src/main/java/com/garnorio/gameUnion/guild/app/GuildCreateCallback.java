/*
 * Handles the server reply after a guild is created, choosing among three outcomes by success flag
 * and response code.
 */
package com.garnorio.gameUnion.guild.app;

import android.widget.Toast;

import com.garnorio.api.ResultListener;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.dialog.GuildDialogs;
import com.garnorio.gameUnion.guild.vo.GuildInfo;

/**
 * 创建工会后的回调接口
 */
class GuildCreateCallback implements ResultListener {
    final GuildCreateActivity activity;

    GuildCreateCallback(GuildCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, int status) {
        // A null result gets the generic toast.
        if (result != null) {
            ResultVo<GuildInfo> resultVo = (ResultVo) result;
            // A successful reply with code 5006 shows the tip toast and closes the screen.
            if (resultVo.isSuccess && "5006".equals(resultVo.code)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.gift_get_tips1), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            } else if (resultVo.isSuccess && "5005".equals(resultVo.code) && resultVo.results != null) {
                GuildDialogs.showCreateUnionSuccess(this.activity, String.valueOf(resultVo.results.guild_id), this.activity.getIntent().getBooleanExtra("toMyGuild", false));
            } else {
                Toast.makeText(this.activity, resultVo.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, R.string.toast_2, Toast.LENGTH_SHORT).show();
        }
    }
}

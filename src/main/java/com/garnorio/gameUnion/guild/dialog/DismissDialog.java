/*
 * Confirmation dialog for asking to dismiss a guild. The constructor sets the tip text and hides
 * the title. onCreate wires the confirm button to DismissGuildClickListener, which leads to
 * requestDismiss. That method posts "guild.applyDismiss" with the guild id through a
 * ParamsRequest, which parses with DismissGuildTypeToken's type.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.os.Bundle;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.b.MessageDialog;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * 申请解散公会弹出框
 */
public class DismissDialog extends MessageDialog {

    /**
     * The context passed in, kept apart from getContext().
     */
    Context context;
    /**
     * Source of guild_id. A null value makes requestDismiss throw a NullPointerException when it
     * reads guild_id.
     */
    GuildInfo guildInfo;

    public DismissDialog(Context context, GuildInfo guildInfo) {
        super(context);

        String tips = getContext().getResources().getString(R.string.apply_dismiss_tips);
        setMessage(tips);
        hideTitle();

        this.context = context;
        this.guildInfo = guildInfo;
    }

    /**
     * Sends guild.applyDismiss for this guild, and DismissGuildCallback handles the reply. It is
     * called from the confirm button's listener.
     */
    final void requestDismiss() {
        // 请求结果解析类
        Type type = new DismissGuildTypeToken(this).getType();
        // 请求的所有方法
        String[] actions = new String[]{"guild.applyDismiss"};
        // 请求参数
        GuildRequest request = new GuildRequest();
        // The same action name keys both these params and the actions array.
        TreeMap<String, String> params = request.getOrCreateParams("guild.applyDismiss");
        // Concatenating with "" turns the id into the String the params map needs.
        params.put("guild_id", "" + guildInfo.guild_id);

        // 发送请求
        ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), type, true, null, actions);
        paramsRequest.setListener(new DismissGuildCallback(this));
        paramsRequest.setParams(request);
        // The request goes out as page 1.
        paramsRequest.loadPage(1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The confirm listener is attached after the base dialog's own setup has run.
        super.onCreate(savedInstanceState);

        // 确定按钮监听器
        findViewById(R.id.confirm).setOnClickListener(
                new DismissGuildClickListener(this));
    }

}

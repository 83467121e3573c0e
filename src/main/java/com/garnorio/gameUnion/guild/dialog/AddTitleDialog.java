/*
 * Shows a list of title strings taken from resources. Picking one sends a guildMember.addTitle
 * request for the stored guild and user, and AddTitleCallback reports the outcome. The constructor
 * fills the list and stores the ids, onCreate attaches AddTitleClickListener, and that listener
 * calls addTitle.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.ListDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.TreeMap;

/**
 * 添加头衔
 */
public class AddTitleDialog extends ListDialog {

    private String userId, guildId;

    public AddTitleDialog(Context context, String guild, String user) {
        super(context);
        Resources resources = getContext().getResources();
        setItems(resources.getStringArray(R.array.honor_txt));
        setTitleText(resources.getString(R.string.add_honor_txt));
        guildId = guild;
        userId = user;
        hideBottom();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate after the parent's setup, so every item click goes straight to
        // addTitle with no separate confirm step in this class.
        setItemClickListener(new AddTitleClickListener(this));
    }

    final void addTitle(String title) {
        GuildRequest guildRequest = new GuildRequest();
        // 得到参数
        TreeMap<String, String> params = guildRequest.getOrCreateParams("guildMember.addTitle");
        params.put("guild_id", guildId);
        params.put("user_id", userId);
        // The title is sent as-is; a null selection is not filtered out here.
        params.put("user_title", title);
        // 开始请求
        TypeToken token = new AddTitleTypeToken(this);
        // The single entry in urls matches the method name used for the parameter map above.
        String urls[] = new String[]{"guildMember.addTitle"};
        ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), token.getType(), true,null, urls);
        // The listener and parameters are attached before loadPage(1), so both are in place when
        // it runs.
        paramsRequest.setListener(new AddTitleCallback(this));
        paramsRequest.setParams(guildRequest);
        paramsRequest.loadPage(1);
    }
}

/*
 * Confirmation dialog for leaving a guild, showing a resource message. onCreate attaches
 * ExitUnionClickListener to the confirm button, and that listener calls exitUnion once guild info
 * is present. exitUnion sends guildMember.exit with the guild id, and ExitUnionCallback reports
 * the reply.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.MessageDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.guild.vo.GuildInfo;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.TreeMap;

/**
 * 退出公会
 */
public class ExitUnionDialog extends MessageDialog {

    GuildInfo guildInfo;

    public ExitUnionDialog(Context context, GuildInfo guildInfo) {
        super(context);
        Resources resources = getContext().getResources();
        setMessage(resources.getString(R.string.exit_union_tips));
        hideTitle();
        this.guildInfo = guildInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.confirm).setOnClickListener(new ExitUnionClickListener(this));
    }

    final void exitUnion() {
        GuildRequest guildRequest = new GuildRequest();
        TreeMap<String, String> params = guildRequest.getOrCreateParams("guildMember.exit");
        // The + "" concatenation turns the id into text, e.g. 7 becomes "7".
        params.put("guild_id", guildInfo.guild_id + "");
        TypeToken token = new ExitUnionTypeToken(this);
        String urls[] = new String[]{"guildMember.exit"};
        ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), token.getType(), true, null, urls);
        // The listener and parameters are attached before loadPage(1), so both are in place when
        // it runs.
        paramsRequest.setListener(new ExitUnionCallback(this));
        paramsRequest.setParams(guildRequest);
        paramsRequest.loadPage(1);
    }
}

/*
 * Confirmation dialog for removing guild members. The constructor stores the guild id, user ids
 * and listener, and onCreate attaches DeleteMemberClickListener to the confirm button. That
 * listener checks both ids and then calls deleteMember, which sends guildMember.delete.
 * DeleteMemberCallback reports the outcome to the OnMemberDeletedListener.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.b.MessageDialog;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.util.TreeMap;

/**
 * 踢出公会成员
 */
public class DeleteMemberDialog extends MessageDialog {

    String guildId;
    /**
     * Sent unchanged as the single userIds parameter; this class does not split or check its
     * contents.
     */
    String userIds;
    /**
     * May be null; DeleteMemberCallback checks it before calling.
     */
    OnMemberDeletedListener callback;

    public DeleteMemberDialog(Context context, String guildId, String userIds, OnMemberDeletedListener callback) {
        super(context);
        Resources resources = getContext().getResources();
        setMessage(resources.getString(R.string.detele_member_tips));
        hideTitle();
        this.guildId = guildId;
        this.userIds = userIds;
        this.callback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.confirm).setOnClickListener(new DeleteMemberClickListener(this));
    }

    final void deleteMember() {
        GuildRequest guildRequest = new GuildRequest();
        TreeMap<String, String> params = guildRequest.getOrCreateParams("guildMember.delete");
        params.put("guild_id", guildId);
        params.put("userIds", userIds);
        TypeToken token = new DeleteMemberTypeToken(this);
        String urls[] = new String[]{"guildMember.delete"};
        // The single entry in urls matches the method name used for the parameter map.
        ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), token.getType(), true, null, urls);
        paramsRequest.setListener(new DeleteMemberCallback(this));
        paramsRequest.setParams(guildRequest);
        paramsRequest.loadPage(1);

    }

}

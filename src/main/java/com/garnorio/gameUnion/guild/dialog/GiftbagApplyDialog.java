/*
 * Confirmation dialog for applying to use a guild gift pack, identified by the id given to the
 * constructor. onCreate wires the confirm button to GiftbagApplyClickListener, which calls
 * applyGiftbag and then dismisses the dialog. GiftbagApplyCallback later reports the reply through
 * toasts only.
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
 * 礼包使用申请
 */
public class GiftbagApplyDialog extends MessageDialog {

    private Resources resources;
    private String giftbagId;

    public GiftbagApplyDialog(Context context, String giftbagId) {
        super(context);
        resources = getContext().getResources();
        // use_tips is a format string, filled here with the argument 1.
        setMessage(resources.getString(R.string.use_tips, 1));
        hideTitle();
        this.giftbagId = giftbagId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.confirm).setOnClickListener(new GiftbagApplyClickListener(this));
    }

    final void applyGiftbag() {
        GuildRequest guildRequest = new GuildRequest();
        TreeMap<String, String> params = guildRequest.getOrCreateParams("guildGiftbag.userApply");
        // The id is sent unchanged; there is no null or empty check before sending.
        params.put("guild_giftbag_id", giftbagId);
        TypeToken token = new GiftbagApplyTypeToken(this);
        String urls[] = new String[]{"guildGiftbag.userApply"};
        // The single entry in urls matches the method name used for the parameter map.
        ParamsRequest paramsRequest = GuildActions.createRequest(getContext(), token.getType(), true, null, urls);
        paramsRequest.setListener(new GiftbagApplyCallback(this));
        paramsRequest.setParams(guildRequest);
        paramsRequest.loadPage(1);
    }
}

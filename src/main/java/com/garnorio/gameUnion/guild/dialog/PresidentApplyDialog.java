/*
 * Confirmation dialog for a guild president applying for a gift bag. The message fills applyCount
 * into a format string. The confirm button, through ApplyConfirmListener, calls requestApply and
 * dismisses. requestApply sends "guildGiftbag.guildApply" with the guild id, the gift-bag id, the
 * count and an empty description through GuildActions.sendRequest, and ApplyCallback finishes the
 * host activity on success.
 */
package com.garnorio.gameUnion.guild.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.b.MessageDialog;

import java.util.TreeMap;

/**
 * 文件描述：会长申请公会礼包
 */
public class PresidentApplyDialog extends MessageDialog {

    Context context;
    private String guildId;
    private String giftbagId;
    private String applyCount;
    /**
     * A field initializer runs after super(context) returns and before the constructor body, so
     * getContext() is already usable here and resources is ready for setMessage.
     */
    private Resources resources = getContext().getResources();

    public PresidentApplyDialog(Context context,String guildId,String giftbagId,String applyCount) {
        super(context);

        setMessage(resources.getString(R.string.president_apply_for_tips,applyCount));
        hideTitle();

        this.context = context;
        this.guildId = guildId;
        this.giftbagId =giftbagId;
        this.applyCount = applyCount;
    }

    final void requestApply() {
        String[] actions = new String[]{"guildGiftbag.guildApply"};

        // 请求参数
        GuildRequest request = new GuildRequest();
        TreeMap<String, String> params = request.getOrCreateParams(actions[0]);
        params.put("guild_id",guildId);
        params.put("giftbag_id",giftbagId);
        params.put("apply_count",applyCount);//申请数量
        // The description is sent empty.
        params.put("apply_description","");//申请描述

        GuildActions.sendRequest(context, actions[0], request, true, null, new ApplyCallback(this,context));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 确定按钮监听器
        findViewById(R.id.confirm).setOnClickListener(new ApplyConfirmListener(this));
    }

}

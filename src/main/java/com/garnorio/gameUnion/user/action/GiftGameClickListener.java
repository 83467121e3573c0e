/*
 * Dialog click handler that opens the game detail screen for a gift bag's game. It passes the
 * game's id, title and forum URL from the given GiftBagInfo.
 */
package com.garnorio.gameUnion.user.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garnorio.gameUnion.guild.app.GameDetailActivity;
import com.garnorio.gameUnion.guild.vo.GiftBagInfo;
import com.garnorio.gameUnion.b.DialogClickCallback;

/**
 * 点击后进入该游戏的详情页
 */
final class GiftGameClickListener implements DialogClickCallback
{

    private final Context context;
    private final GiftBagInfo info;

    GiftGameClickListener(Context context, GiftBagInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(context, GameDetailActivity.class);
        // The numeric package id is sent as a string extra, so 42 becomes "42".
        intent.putExtra("appId", info.package_id + "");
        intent.putExtra("title", info.package_title);
        intent.putExtra("forum_area_url", info.forum_area_url);
        intent.putExtra("currentItem", 1);
        context.startActivity(intent);
    }
}

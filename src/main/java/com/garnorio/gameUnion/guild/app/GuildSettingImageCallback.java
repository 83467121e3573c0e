/*
 * Once the image step reports success, stores the parcelable under the intent's "data" extra as
 * the activity's icon bitmap; an intent without extras fails with NullPointerException.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Intent;

import com.garnorio.gameUnion.guild.action.DoneCallback;

/**
 * 图片选择后的回调接口
 */
class GuildSettingImageCallback implements DoneCallback {
    final GuildSettingActivity activity;
    final Intent intent;

    GuildSettingImageCallback(GuildSettingActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess() {
        this.activity.iconBitmap = this.intent.getExtras().getParcelable("data");
    }
}

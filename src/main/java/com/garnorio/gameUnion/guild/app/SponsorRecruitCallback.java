/*
 * Runs the parent listener's handling first, then closes the activity only when a non-null result
 * reports success; failures and null results leave the screen open.
 */
package com.garnorio.gameUnion.guild.app;

import android.content.Context;

import com.garnorio.api.ToastErrorListener;
import com.garnorio.component.vo.ResultVo;

/**
 * 请求结果回调，成功后关闭页面
 */
class SponsorRecruitCallback extends ToastErrorListener {
    final PresidentSponsorRecruitActivity activity;

    SponsorRecruitCallback(PresidentSponsorRecruitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, int status) {
        super.onResult(result, status);
        if (result != null && ((ResultVo) result).isSuccess) {
            this.activity.finish();
        }
    }
}

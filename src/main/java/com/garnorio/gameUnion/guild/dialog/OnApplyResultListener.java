package com.garnorio.gameUnion.guild.dialog;

/**
 * 申请回调监听器
 */
public interface OnApplyResultListener {
    /**
     * 申请结果回调
     */
    public void onResult(String code);

}

/*
 * Callback that receives whether a profile update succeeded, along with the submitted text.
 */
package com.garnorio.gameUnion.guild.dialog;

/**
 * 公会属性更新回调监听器
 */
public interface OnProfileUpdatedListener {
    void onProfileUpdated(boolean isSuccess, String text);
}

package com.garnorio.gameUnion.guild.dialog;

/**
 * 公会成员删除回调监听器
 */
public interface OnMemberDeletedListener {
    /**
     * 公会成员删除回调
     */
    public void onMemberDeleted(boolean isSuccess);
}

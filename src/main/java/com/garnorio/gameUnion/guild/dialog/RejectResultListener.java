/*
 * Tells the creator of RejectApplyDialog whether the reject request succeeded.
 */
package com.garnorio.gameUnion.guild.dialog;

public interface RejectResultListener {

    /**
     * 结果返回回调
     */
    void onResult(boolean result);
}

/*
 * Callback that receives an outcome as a boxed Boolean.
 */
package com.garnorio.gameUnion.guild.view;

public interface ResultCallback {
    void onResult(Boolean result);
}

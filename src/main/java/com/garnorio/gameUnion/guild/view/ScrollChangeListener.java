package com.garnorio.gameUnion.guild.view;

public interface ScrollChangeListener {
    /**
     * The new and old scroll positions arrive together in one call.
     */
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}

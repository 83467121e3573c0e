package com.garnorio.gameUnion.guild.view;

public interface BoundsChangeListener {
    /**
     * Size and offset arrive together in one call.
     */
    void onBoundsChanged(int width, int height, int offsetX, int offsetY);
}

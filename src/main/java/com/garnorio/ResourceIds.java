package com.garnorio;

/**
 * Resource identifiers used by the component views.
 */
public final class ResourceIds {
    public static final int tab_bar_bg = com.garnorio.gameUnion.R.drawable.tab_bar_bg;
    public static final int tab_bar_color = com.garnorio.gameUnion.R.color.tab_bar_color;
}

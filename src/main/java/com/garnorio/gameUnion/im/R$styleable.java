/*
 * Lists, for each custom attribute set, the array of attribute ids to pass to
 * obtainStyledAttributes together with the index of each attribute in that array, so TypedArray
 * getters such as getInt(index, default) read the right value.
 */
package com.garnorio.gameUnion.im;

public final class R$styleable {
    public static final int[] AppPanel = {2130771977, 2130771978};
    public static final int AppPanel_dot_count = 0;
    public static final int AppPanel_dot_selected = 1;
    public static final int[] MaskLayout = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
    /**
     * Indices follow array position, not declaration order: MaskLayout_content_margin is 1 and so
     * reads the second id, 2130771972, while foreground at 0 reads 2130771971.
     */
    public static final int MaskLayout_content_margin = 1;
    public static final int MaskLayout_content_marginBottom = 5;
    public static final int MaskLayout_content_marginLeft = 2;
    public static final int MaskLayout_content_marginRight = 3;
    public static final int MaskLayout_content_marginTop = 4;
    public static final int MaskLayout_foreground = 0;
    public static final int[] form_input = {2130771979, 2130771980, 2130771981};
    public static final int form_input_form_hint = 2;
    public static final int form_input_form_layout = 0;
    public static final int form_input_form_title = 1;
    public static final int[] setting_info = {2130771983, 2130771984, 2130771985, 2130771986};
    public static final int setting_info_item_accessoryType = 2;
    public static final int setting_info_item_detailText = 1;
    public static final int setting_info_item_showDivider = 3;
    public static final int setting_info_item_titleText = 0;
}

/*
 * Maps names to int identifiers through public static final fields. Four are blank finals set in
 * the static block; the rest are constant expressions copied into callers at compile time.
 */
package com.garnorio;

public final class StringIds {
    /**
     * Fields are listed by name, not by value: abc_action_mode_done holds 2131689601, the lowest
     * abc_ entry, yet sits sixth, so declaration order says nothing about numeric order.
     */
    public static final int abc_action_bar_home_description = 2131689602;
    public static final int abc_action_bar_home_description_format = 2131689606;
    public static final int abc_action_bar_home_subtitle_description_format = 2131689607;
    public static final int abc_action_bar_up_description = 2131689603;
    public static final int abc_action_menu_overflow_description = 2131689604;
    public static final int abc_action_mode_done = 2131689601;
    public static final int abc_activity_chooser_view_see_all = 2131689614;
    public static final int abc_activitychooserview_choose_application = 2131689613;
    public static final int abc_searchview_description_clear = 2131689610;
    public static final int abc_searchview_description_query = 2131689609;
    public static final int abc_searchview_description_search = 2131689608;
    public static final int abc_searchview_description_submit = 2131689611;
    public static final int abc_searchview_description_voice = 2131689612;
    public static final int abc_shareactionprovider_share_with = 2131689616;
    public static final int abc_shareactionprovider_share_with_application = 2131689615;
    public static final int abc_toolbar_collapse_description = 2131689605;
    public static final int app_name = 2131689472;
    /**
     * Assigned in the static block below, like loading_failure_reset, toast_1 and toast_2, so
     * callers read it at run time rather than as a compiled-in constant.
     */
    public static final int load_complete;
    public static final int load_fail_reload = 2131689618;
    public static final int loading = 2131689617;
    public static final int loading_failure_reset;
    public static final int toast_1;
    public static final int toast_2;
    public static final int toast_3 = 2131689623;
    public static final int toast_4 = 2131689624;

    static {
        // With the inline loading and load_fail_reload, these fill the run 2131689617 to
        // 2131689624 that ends with toast_4.
        load_complete = 2131689619;
        loading_failure_reset = 2131689620;
        toast_1 = 2131689621;
        toast_2 = 2131689622;
    }
}

/*
 * Collects named int identifiers as public static final fields of a final class. Most are inline
 * compile-time constants; six are blank finals set in the static block, fixed from class
 * initialization on but not inlined into callers. Several names also appear in LayoutIds with
 * different numbers, so callers must qualify them with the class.
 */
package com.garnorio;

public final class ViewIds {
    /**
     * Entries are ordered by name, not value: action_bar is 2131296310 while the next,
     * action_bar_activity_content, is 2131296262.
     */
    public static final int action_bar = 2131296310;
    public static final int action_bar_activity_content = 2131296262;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296305;
    public static final int action_bar_spinner = 2131296289;
    public static final int action_bar_subtitle = 2131296294;
    public static final int action_bar_title = 2131296293;
    public static final int action_context_bar = 2131296311;
    public static final int action_menu_divider = 2131296263;
    public static final int action_menu_presenter = 2131296264;
    public static final int action_mode_bar = 2131296307;
    public static final int action_mode_bar_stub = 2131296306;
    public static final int action_mode_close_button = 2131296295;
    public static final int activity_chooser_view_content = 2131296296;
    /**
     * Names such as always, never and ifRoom are plain int constants here and carry no behaviour
     * of their own.
     */
    public static final int always = 2131296280;
    public static final int beginning = 2131296285;
    public static final int checkbox = 2131296303;
    public static final int collapseActionView = 2131296282;
    public static final int current_action = 2131296662;
    public static final int decor_content_parent = 2131296308;
    public static final int default_activity_button = 2131296299;
    public static final int dialog = 2131296283;
    public static final int disableHome = 2131296277;
    public static final int dropdown = 2131296284;
    public static final int edit_query = 2131296312;
    public static final int end = 2131296287;
    /**
     * Blank final set in the static block; with network_error_layout 2131296720,
     * setting_network_btn 2131296721 and no_wifi 2131296722 it completes the run ending at
     * 2131296723.
     */
    public static final int error_retrybtn;
    public static final int expand_activities_button = 2131296297;
    public static final int expanded_menu = 2131296302;
    /**
     * LayoutIds.fullscreen_loading_indicator holds 2130903134 instead of 2131296523, so static
     * imports of both classes' members make this name ambiguous.
     */
    public static final int fullscreen_loading_indicator = 2131296523;
    public static final int home = 2131296260;
    public static final int homeAsUp = 2131296274;
    public static final int icon = 2131296301;
    public static final int ifRoom = 2131296279;
    public static final int image = 2131296298;
    public static final int img_content = 2131296725;
    public static final int listMode = 2131296270;
    public static final int list_item = 2131296300;
    /**
     * Also named in LayoutIds with 2130903183; here 2131296660 sits beside loading_smail_box 661,
     * current_action 662 and loading_smail_reload_btn 663.
     */
    public static final int loading_smail = 2131296660;
    public static final int loading_smail_box;
    public static final int loading_smail_reload_btn;
    public static final int middle = 2131296286;
    public static final int network_error_layout = 2131296720;
    public static final int never = 2131296278;
    public static final int no_content;
    public static final int no_wifi = 2131296722;
    public static final int none = 2131296256;
    public static final int normal = 2131296269;
    public static final int progress = 2131296525;
    public static final int progress_circular = 2131296291;
    public static final int progress_horizontal = 2131296292;
    public static final int progress_layout = 2131296524;
    public static final int radio = 2131296259;
    /**
     * The search_ entries, with submit_area at 2131296321, cover 2131296313 through 2131296323,
     * though not in declaration order.
     */
    public static final int search_badge = 2131296314;
    public static final int search_bar = 2131296313;
    public static final int search_button = 2131296315;
    public static final int search_close_btn = 2131296320;
    public static final int search_edit_frame = 2131296316;
    public static final int search_go_btn = 2131296322;
    public static final int search_mag_icon = 2131296317;
    public static final int search_plate = 2131296318;
    public static final int search_src_text = 2131296319;
    public static final int search_voice_btn = 2131296323;
    public static final int setting_network_btn;
    public static final int shortcut = 2131296304;
    public static final int showCustom = 2131296276;
    public static final int showHome = 2131296273;
    public static final int showTitle = 2131296275;
    public static final int split_action_bar = 2131296290;
    public static final int submit_area = 2131296321;
    public static final int tabMode = 2131296271;
    public static final int title = 2131296261;
    /**
     * Assigned 2131296684 in the static block, so, unlike title above, it cannot appear as a
     * switch case label.
     */
    public static final int toask_txt;
    public static final int up = 2131296288;
    public static final int useLogo = 2131296272;
    public static final int withText = 2131296281;
    public static final int wrap_content = 2131296268;

    static {
        // Each of the six blank finals is assigned once here, when ViewIds initializes; a missing
        // or second assignment is a compile error, and reading any of them triggers that
        // initialization.
        error_retrybtn = 2131296723;
        loading_smail_box = 2131296661;
        loading_smail_reload_btn = 2131296663;
        no_content = 2131296726;
        setting_network_btn = 2131296721;
        toask_txt = 2131296684;
    }
}

/*
 * Holds 81 named int identifiers that other code refers to by name. Each is a public static final
 * int with a literal value, so javac inlines it into every class that reads it, and a changed
 * value reaches only classes compiled afterwards. Nothing is computed or stored at run time, and
 * no call order applies.
 */
package com.garnorio.gameUnion.im;

/**
 * The class is final and has no instance state; the implicit public constructor yields an object
 * with nothing in it.
 */
public final class R$layout {
    /**
     * Here, unlike the identifier table in the same package, the values rise strictly with the
     * order of the lines, from 2130903063 at action_option_view to 2130903255 at
     * voice_rcd_hint_window2. This is only how the shown values fall, not a rule the language
     * enforces.
     */
    public static final int action_option_view = 2130903063;
    public static final int activity_account_choose = 2130903064;
    public static final int activity_eclauncher_ui = 2130903065;
    /**
     * Steps between neighbours are not always one. activity_eclauncher_ui is 2130903065, but
     * app_grid is 2130903067, so no field in this class holds 2130903066.
     */
    public static final int app_grid = 2130903067;
    public static final int app_grid_item = 2130903068;
    public static final int app_panel = 2130903069;
    public static final int apply_group_activity = 2130903070;
    /**
     * ccp_activity at 2130903076 follows apply_group_activity at 2130903070, leaving 2130903071 to
     * 2130903075 unused here. From ccp_activity through conversation_item (2130903113), the values
     * then run without a gap.
     */
    public static final int ccp_activity = 2130903076;
    public static final int ccp_alert_input = 2130903077;
    public static final int ccp_big_checkbox = 2130903078;
    public static final int ccp_chatting_footer2 = 2130903079;
    public static final int ccp_edittext = 2130903080;
    public static final int ccp_form_input_clear_et_view = 2130903081;
    public static final int ccp_form_input_pwd_view = 2130903082;
    public static final int ccp_fragment = 2130903083;
    public static final int ccp_preference = 2130903084;
    public static final int ccp_preference_catalog = 2130903085;
    public static final int ccp_preference_checkbox = 2130903086;
    public static final int ccp_preference_child = 2130903087;
    public static final int ccp_preference_dialog_edittext = 2130903088;
    public static final int ccp_preference_screen = 2130903089;
    public static final int ccp_smile_panel = 2130903090;
    public static final int ccppage_control_image = 2130903091;
    public static final int chatting_activity = 2130903092;
    /**
     * The chatting_item_ fields pair a from and a to name, but the pairs are not always adjacent
     * in value: chatting_item_from_picture is 2130903098 and chatting_item_to_picture is
     * 2130903101.
     */
    public static final int chatting_item_avatar_from = 2130903093;
    public static final int chatting_item_avatar_to = 2130903094;
    public static final int chatting_item_file_from = 2130903095;
    public static final int chatting_item_file_to = 2130903096;
    public static final int chatting_item_from = 2130903097;
    public static final int chatting_item_from_picture = 2130903098;
    public static final int chatting_item_from_voice = 2130903099;
    public static final int chatting_item_to = 2130903100;
    public static final int chatting_item_to_picture = 2130903101;
    public static final int chatting_item_to_voice = 2130903102;
    public static final int chatting_list_header = 2130903103;
    public static final int comm_popup_menu = 2130903104;
    public static final int comm_popup_menu_item = 2130903105;
    public static final int common_dialog_generic = 2130903106;
    public static final int common_loading_diloag = 2130903107;
    public static final int common_view_top_bar = 2130903108;
    public static final int contact_display_photo_view = 2130903109;
    public static final int contact_list_item = 2130903110;
    public static final int contacts_activity = 2130903111;
    public static final int conversation = 2130903112;
    public static final int conversation_item = 2130903113;
    public static final int detaillist_item = 2130903116;
    public static final int ec_title_view_base = 2130903121;
    public static final int emoji_item = 2130903123;
    public static final int experience_login_layout = 2130903124;
    public static final int experience_regist_frame = 2130903125;
    public static final int file_explorer = 2130903126;
    public static final int file_explorer_item = 2130903127;
    public static final int group_card_item = 2130903139;
    public static final int group_card_select = 2130903140;
    public static final int group_card_select_item = 2130903141;
    public static final int group_info_activity = 2130903142;
    public static final int group_item = 2130903143;
    public static final int group_member_item = 2130903144;
    public static final int group_notice_activity = 2130903145;
    public static final int group_notice_item = 2130903146;
    public static final int group_profile = 2130903147;
    public static final int groups_activity = 2130903148;
    /**
     * image_preview_activity jumps from 2130903148 (groups_activity) to 2130903177, a step of 29.
     * This is the widest gap between neighbouring lines in this class.
     */
    public static final int image_preview_activity = 2130903177;
    public static final int layout_contact_detail = 2130903178;
    public static final int layout_contact_select = 2130903179;
    public static final int loading_view = 2130903184;
    public static final int login = 2130903185;
    public static final int logout_btn = 2130903187;
    public static final int main = 2130903188;
    public static final int main_tab = 2130903190;
    public static final int main_top_bar = 2130903192;
    public static final int net_warn_item = 2130903213;
    public static final int new_group = 2130903216;
    public static final int pull_to_refresh_view = 2130903225;
    public static final int settings_activity = 2130903234;
    public static final int slide_image = 2130903235;
    public static final int splash_activity = 2130903236;
    public static final int subaccount_list_item = 2130903238;
    public static final int system_message_button = 2130903240;
    public static final int tab_loading_area = 2130903242;
    public static final int voice_rcd_hint_window2 = 2130903255;
}

/*
 * Holds a fixed table of 230 named int identifiers that other code refers to by name instead of by
 * number. Each field is a public static final int set from a literal, so it is a compile-time
 * constant. javac copies the value into every class that reads it, and the field can serve as a
 * case label in a switch. A changed value therefore reaches only classes compiled afterwards;
 * classes built against the old value keep the old number. Nothing is computed or stored at run
 * time, and there is no call order to keep.
 */
package com.garnorio.gameUnion.im;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static.
 */
public final class R$id {
    /**
     * accessory_checked is 2131296473 and the next field, account, is 2131296452, so the lines are
     * not in value order. A field's position says nothing about its number, and finding an unused
     * value means checking every field.
     */
    public static final int accessory_checked = 2131296473;
    public static final int account = 2131296452;
    public static final int account_confrim = 2131296330;
    public static final int account_item_ll = 2131296830;
    public static final int account_list = 2131296329;
    /**
     * action_bar_activity_content, action_menu_divider and action_menu_presenter (2131296262 to
     * 2131296264) sit in one unbroken run with none, arrow, switchbutton, radio, home and title
     * (2131296256 to 2131296261) and with chatting_checkbox, chatting_content_area and
     * chatting_maskview (2131296265 to 2131296267). Consecutive numbers can therefore belong to
     * unrelated names.
     */
    public static final int action_bar_activity_content = 2131296262;
    public static final int action_menu_divider = 2131296263;
    public static final int action_menu_presenter = 2131296264;
    public static final int action_option_button = 2131296325;
    public static final int action_option_style_button = 2131296326;
    public static final int actionBar_back_ll = 2131296681;
    public static final int actionBar_menu_container = 2131296682;
    public static final int address_contactlist = 2131296455;
    /**
     * By value, app_panel_grid (2131296346) comes first, then app_grid_item_icon,
     * app_grid_item_icon_mask and app_grid_item_name (2131296347 to 2131296349), then
     * app_panel_display_view, app_panel_flipper and app_panel_dot (2131296350 to 2131296352). The
     * value run interleaves the two prefixes.
     */
    public static final int app_grid_item_icon = 2131296347;
    public static final int app_grid_item_icon_mask = 2131296348;
    public static final int app_grid_item_name = 2131296349;
    public static final int app_panel_display_view = 2131296350;
    public static final int app_panel_dot = 2131296352;
    public static final int app_panel_flipper = 2131296351;
    public static final int app_panel_grid = 2131296346;
    public static final int arrow = 2131296257;
    /**
     * avatar (2131296831), avatar_iv (2131296450) and avatar_prospect_iv (2131296462) are separate
     * constants with different values. Every field is a plain int, so passing one where another is
     * meant still compiles, and the compiler gives no sign of the mix-up.
     */
    public static final int avatar = 2131296831;
    public static final int avatar_iv = 2131296450;
    public static final int avatar_prospect_iv = 2131296462;
    public static final int btn_left = 2131296436;
    public static final int btn_middle = 2131296439;
    public static final int btn_middle_sub = 2131296440;
    public static final int btn_plus = 2131296683;
    public static final int btn_right = 2131296443;
    public static final int button1 = 2131296675;
    public static final int card_item_tv = 2131296534;
    public static final int ccp_content_fl = 2131296365;
    public static final int ccp_edit = 2131296382;
    public static final int ccp_root_view = 2131296367;
    public static final int ccp_trans_layer = 2131296366;
    public static final int ccppage_control_img = 2131296391;
    /**
     * The chatting_ fields do not share one numeric block. chatting_checkbox,
     * chatting_content_area and chatting_maskview are 2131296265 to 2131296267, and
     * chatting_load_progress is 2131296664. All the other chatting_ fields fall between 2131296370
     * (chatting_foot_bar_group) and 2131296417 (chatting_msg_more_btn).
     */
    public static final int chatting_addcontact_btn = 2131296416;
    public static final int chatting_app_panel = 2131296381;
    public static final int chatting_attach_btn = 2131296378;
    public static final int chatting_avatar_iv = 2131296398;
    public static final int chatting_avatar_mask = 2131296397;
    public static final int chatting_bg_ll = 2131296392;
    public static final int chatting_bottom_panel = 2131296380;
    public static final int chatting_checkbox = 2131296265;
    public static final int chatting_click_area = 2131296405;
    public static final int chatting_content = 2131296393;
    public static final int chatting_content_area = 2131296266;
    public static final int chatting_content_et = 2131296373;
    public static final int chatting_content_itv = 2131296401;
    public static final int chatting_content_iv = 2131296406;
    public static final int chatting_content_mask_iv = 2131296407;
    public static final int chatting_foot_bar_group = 2131296370;
    public static final int chatting_history_lv = 2131296395;
    public static final int chatting_load_progress = 2131296664;
    public static final int chatting_maskview = 2131296267;
    public static final int chatting_mode_btn = 2131296371;
    public static final int chatting_msg_more_btn = 2131296417;
    public static final int chatting_pull_down_view = 2131296394;
    public static final int chatting_send_btn = 2131296379;
    public static final int chatting_send_group = 2131296376;
    public static final int chatting_smiley_btn = 2131296374;
    public static final int chatting_state_iv = 2131296402;
    public static final int chatting_time_tv = 2131296399;
    public static final int chatting_user_tv = 2131296400;
    public static final int chatting_voice_anim = 2131296412;
    public static final int chatting_voice_loading = 2131296409;
    public static final int chatting_voice_play_anim_tv = 2131296411;
    public static final int chatting_voice_play_content = 2131296410;
    public static final int chatting_voice_sending = 2131296415;
    public static final int chatting_voice_sending_bg = 2131296414;
    public static final int chatting_wordcount_tv = 2131296377;
    /**
     * check_box (2131296834) and checkbox (2131296303) differ only by an underscore but hold
     * different values, and chatting_checkbox (2131296265) is a third. Which value a caller gets
     * depends solely on the exact spelling it uses.
     */
    public static final int check_box = 2131296834;
    public static final int checkbox = 2131296303;
    public static final int clear_msg = 2131296541;
    public static final int comm_popup_list = 2131296418;
    public static final int common_top_wrapper = 2131296435;
    public static final int contact_container = 2131296647;
    public static final int contact_fragment = 2131296454;
    public static final int contact_item_ll = 2131296449;
    public static final int contact_nameTv = 2131296644;
    public static final int contact_numer = 2131296645;
    public static final int contact_operation_btn = 2131296545;
    public static final int contactitem_select_cb = 2131296453;
    public static final int content = 2131296385;
    public static final int control_tab = 2131296490;
    public static final int conversation_item_ll = 2131296460;
    public static final int create = 2131296724;
    public static final int desc = 2131296643;
    public static final int description = 2131296763;
    public static final int dialog_layout_button = 2131296428;
    public static final int dialog_layout_content = 2131296426;
    public static final int dialog_layout_root = 2131296423;
    public static final int dialog_layout_title = 2131296424;
    public static final int dialog_tv_message = 2131296427;
    public static final int dialog_tv_title = 2131296425;
    /**
     * dilaog_button1 to dilaog_button3 hold the consecutive values 2131296429 to 2131296431,
     * straight after dialog_tv_message (2131296427) and dialog_layout_button (2131296428).
     * References must use these names exactly as written here.
     */
    public static final int dilaog_button1 = 2131296429;
    public static final int dilaog_button2 = 2131296430;
    public static final int dilaog_button3 = 2131296431;
    public static final int display_photo = 2131296446;
    public static final int divider = 2131296324;
    public static final int downloading_pb = 2131296408;
    public static final int edit_img = 2131296448;
    public static final int edittext = 2131296368;
    public static final int edittext_container = 2131296386;
    public static final int emoji_id = 2131296485;
    public static final int empty_conversation_tv = 2131296459;
    public static final int empty_tip_tv = 2131296456;
    public static final int entrance_chat = 2131296646;
    public static final int experience_login_id = 2131296669;
    public static final int experience_login_submit = 2131296488;
    public static final int experience_regist_id = 2131296670;
    public static final int file_explorer_list_lv = 2131296495;
    public static final int file_icon_iv = 2131296496;
    public static final int file_name_tv = 2131296497;
    public static final int file_summary_tv = 2131296498;
    public static final int footLoading = 2131296816;
    public static final int group_card = 2131296533;
    public static final int group_card_empty_tip_tv = 2131296536;
    public static final int group_card_item_avatar_iv = 2131296537;
    public static final int group_card_item_count_tv = 2131296539;
    public static final int group_card_item_nick = 2131296538;
    public static final int group_card_select_list = 2131296535;
    public static final int group_file = 2131296353;
    public static final int group_id = 2131296549;
    public static final int group_list = 2131296550;
    public static final int group_name = 2131296543;
    public static final int group_notice = 2131296354;
    public static final int group_notice_lv = 2131296547;
    public static final int group_owner = 2131296548;
    public static final int groupitem_avatar_iv = 2131296542;
    public static final int home = 2131296260;
    /**
     * image (2131296298), imageview (2131296433) and imageView1 (2131296857) are three distinct
     * fields. Java names are case-sensitive, so imageview and imageView1 are unrelated despite the
     * similar spelling.
     */
    public static final int image = 2131296298;
    public static final int image_gallery_download_success = 2131296642;
    public static final int image_input_text = 2131296466;
    public static final int image_photo = 2131296814;
    public static final int imageView1 = 2131296857;
    public static final int imageview = 2131296433;
    public static final int item_bottom_divider = 2131296474;
    public static final int join_state = 2131296544;
    public static final int last_msg_tv = 2131296465;
    public static final int laucher_tab_top = 2131296678;
    public static final int loading_failed = 2131296815;
    public static final int loading_tips_area = 2131296836;
    public static final int login_account_auto = 2131296486;
    public static final int login_password_et = 2131296487;
    public static final int main_chatting_lv = 2131296458;
    public static final int main_top_bar = 2131296680;
    public static final int main_ui_container = 2131296457;
    public static final int member_lv = 2131296540;
    public static final int mm_base_view = 2131296383;
    public static final int name_photo = 2131296447;
    public static final int name_tv = 2131296451;
    public static final int nav_footer = 2131296396;
    public static final int nickname_tv = 2131296463;
    /**
     * Across this class the lowest value is none at 2131296256 and the highest is
     * voice_rcd_hint_tooshort at 2131296866. That span of 611 numbers holds 230 fields, so the
     * numbering has gaps, and a number one above an existing value may or may not be taken.
     */
    public static final int none = 2131296256;
    public static final int notice = 2131296327;
    public static final int notice_container = 2131296546;
    public static final int nw_detail = 2131296716;
    public static final int nw_detail_tip = 2131296717;
    public static final int nw_hint_tip = 2131296718;
    public static final int nw_icon = 2131296715;
    public static final int nw_prog = 2131296719;
    public static final int nwview = 2131296714;
    public static final int pager = 2131296679;
    public static final int popup_container = 2131296419;
    public static final int popup_menu_image_red = 2131296422;
    public static final int popup_menu_item_left_image = 2131296420;
    public static final int popup_menu_item_name = 2131296421;
    public static final int process_layout_root = 2131296432;
    public static final int progressBar1 = 2131296865;
    public static final int progress_bar = 2131296762;
    public static final int pull_to_refresh_head = 2131296761;
    public static final int radio = 2131296259;
    public static final int red_btn = 2131296674;
    public static final int right_point = 2131296444;
    public static final int root_tab = 2131296491;
    public static final int root_tab_selector = 2131296492;
    public static final int sdcard_tab = 2131296493;
    public static final int sdcard_tab_selector = 2131296494;
    public static final int setting_exit = 2131296812;
    public static final int setting_switch = 2131296813;
    public static final int settings_new_msg_shake = 2131296811;
    public static final int settings_new_msg_sound = 2131296810;
    /**
     * smiley_panel_display_view, smiley_panel_flipper and smiley_panel_dot are 2131296388,
     * 2131296389 and 2131296390. By value the order is display view, flipper, dot, not the order
     * of these lines, which matches the pattern of the app_panel_ fields.
     */
    public static final int smile_panel_whole_layout = 2131296387;
    public static final int smiley_panel_display_view = 2131296388;
    public static final int smiley_panel_dot = 2131296390;
    public static final int smiley_panel_flipper = 2131296389;
    public static final int switch_login_view = 2131296666;
    public static final int switch_regist_view = 2131296667;
    public static final int switchbutton = 2131296258;
    public static final int text_left = 2131296437;
    public static final int text_panel_ll = 2131296372;
    public static final int text_right = 2131296445;
    public static final int textview = 2131296434;
    public static final int tipcnt_tv = 2131296461;
    public static final int tips_tv = 2131296369;
    public static final int title = 2131296261;
    public static final int top_progressbar = 2131296442;
    public static final int top_right = 2131296441;
    public static final int topbar = 2131296480;
    public static final int topbar_update_point = 2131296438;
    public static final int tvCopyRight = 2131296822;
    public static final int tvVersion = 2131296821;
    public static final int tv_regist_tip1 = 2131296489;
    public static final int tv_tip = 2131296328;
    public static final int tv_voip = 2131296833;
    public static final int update_time_tv = 2131296464;
    public static final int updated_at = 2131296764;
    public static final int uploading_pb = 2131296403;
    public static final int uploading_tv = 2131296413;
    public static final int uploading_view = 2131296404;
    public static final int view_body = 2131296668;
    public static final int view_head = 2131296665;
    public static final int view_top_margin = 2131296384;
    /**
     * The voice_rcd_ fields fill 2131296855 to 2131296866 together with imageView1 (2131296857)
     * and progressBar1 (2131296865), so that block is shared with names outside the prefix.
     * voice_record_bt sits far away, at 2131296375.
     */
    public static final int voice_rcd_hint_anim = 2131296858;
    public static final int voice_rcd_hint_anim_area = 2131296856;
    public static final int voice_rcd_hint_cancel_area = 2131296861;
    public static final int voice_rcd_hint_cancel_icon = 2131296862;
    public static final int voice_rcd_hint_cancel_icon_small = 2131296860;
    public static final int voice_rcd_hint_cancel_text = 2131296863;
    public static final int voice_rcd_hint_loading = 2131296864;
    public static final int voice_rcd_hint_rcding = 2131296855;
    public static final int voice_rcd_hint_tooshort = 2131296866;
    public static final int voice_rcd_normal_wording = 2131296859;
    public static final int voice_record_bt = 2131296375;
    public static final int voip_name = 2131296832;
    public static final int welcome_hint1 = 2131296819;
    public static final int welcome_hint2 = 2131296820;
    public static final int welcome_icon_ll = 2131296817;
    public static final int welcome_logo_iv_dest = 2131296818;
}

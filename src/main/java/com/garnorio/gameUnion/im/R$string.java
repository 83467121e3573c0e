/*
 * Holds the integer identifiers of the app's string resources, one public constant per string,
 * which code passes to Android calls such as Context.getString, Resources.getText or
 * TextView.setText(int) to load localized text at run time. No field holds text itself; each int
 * is only a key into the packaged resource table, so a value means something only while it matches
 * that table. Every field is a static final int with a constant initializer, so the Java compiler
 * copies the value into each class that reads it, and callers built against an older copy keep the
 * old number until they are recompiled.
 */
package com.garnorio.gameUnion.im;

/**
 * Final and made only of static constants, so it is never subclassed and is read purely through
 * its fields, for example R$string.app_name.
 */
public final class R$string {
    /**
     * Fields are ordered by name, not by value: action_settings is 2131689475 while app_name
     * further down is 2131689472, so a field's position says nothing about its number.
     */
    public static final int action_settings = 2131689475;
    public static final int address_group_card_empty_tip = 2131689540;
    public static final int address_history_group_card = 2131689539;
    public static final int address_select_group_card = 2131689541;
    public static final int app_button_create = 2131689531;
    public static final int app_clear = 2131689560;
    public static final int app_file = 2131689575;
    public static final int app_login_auto = 2131689474;
    public static final int app_music = 2131689572;
    /**
     * Passing app_name to getString returns the text stored for that entry in the active locale,
     * whereas concatenating the int into a String would show the digits 2131689472 instead of any
     * text.
     */
    public static final int app_name = 2131689472;
    public static final int app_name_inner = 2131689473;
    public static final int app_panel_file = 2131689506;
    public static final int app_panel_pic = 2131689504;
    public static final int app_panel_tackpic = 2131689505;
    public static final int app_pic = 2131689571;
    public static final int app_set = 2131689533;
    public static final int app_tip = 2131689521;
    public static final int app_title_create_new_group = 2131689532;
    public static final int app_title_image_preview = 2131689566;
    public static final int app_title_notice = 2131689559;
    public static final int app_video = 2131689574;
    public static final int app_voice = 2131689573;
    public static final int avatar_desc = 2131689489;
    public static final int chat_footer_app_btn = 2131689496;
    public static final int chat_footer_smiley_btn = 2131689497;
    public static final int chat_footer_switch_mode_btn = 2131689498;
    public static final int chat_footer_switch_mode_keybord_btn = 2131689500;
    public static final int chat_footer_switch_mode_voice_btn = 2131689499;
    public static final int chatfooter_cancel_rcd = 2131689501;
    public static final int chatfooter_cancel_rcd_release = 2131689502;
    public static final int chatfooter_presstorcd = 2131689494;
    public static final int chatfooter_releasetofinish = 2131689493;
    public static final int chatfooter_too_short = 2131689503;
    public static final int chatting_resend_content = 2131689593;
    public static final int chatting_resend_title = 2131689592;
    public static final int chatting_send = 2131689495;
    public static final int clear_chat = 2131689551;
    public static final int clear_system_notice = 2131689552;
    public static final int common_enter_activity = 2131689484;
    public static final int confirm_dialog_edittext_hint = 2131689478;
    /**
     * A lookup with an id that the packaged resources do not contain throws
     * Resources.NotFoundException, so this value and its neighbours must stay in step with the
     * resource table.
     */
    public static final int connect_server_error = 2131689590;
    public static final int connecting_server = 2131689591;
    public static final int contact_contactDetail = 2131689523;
    public static final int contact_none = 2131689524;
    public static final int create_chatroom_posting = 2131689583;
    public static final int create_group_posting = 2131689582;
    public static final int dialog_btn_cancel = 2131689562;
    public static final int dialog_btn_confim = 2131689561;
    public static final int dialog_ok_button = 2131689543;
    public static final int dialog_title_alert = 2131689563;
    public static final int entrance_chat_tips = 2131689522;
    public static final int errormsg_server = 2131689567;
    public static final int fmt_time_length = 2131689507;
    public static final int group_apply_btn = 2131689558;
    public static final int group_apply_reason = 2131689557;
    public static final int group_exit_posting = 2131689585;
    public static final int group_invite_reason = 2131689556;
    public static final int group_remove_member_posting = 2131689586;
    public static final int hello_world = 2131689476;
    public static final int imgdownload_fail = 2131689568;
    public static final int imgdownload_fail_or_cleaned = 2131689569;
    public static final int imgdownload_hdimg_download_tip = 2131689570;
    public static final int invite_join_group_posting = 2131689584;
    public static final int loading_press = 2131689564;
    public static final int login_account_hint = 2131689508;
    public static final int login_login = 2131689518;
    public static final int login_password_hint = 2131689509;
    public static final int login_posting = 2131689581;
    public static final int login_regist = 2131689517;
    public static final int login_yuntongxun = 2131689516;
    public static final int logout_menu_more = 2131689485;
    public static final int main_contact = 2131689481;
    public static final int main_empty_conversation = 2131689486;
    public static final int main_empty_group = 2131689488;
    public static final int main_empty_notice = 2131689487;
    public static final int main_group = 2131689482;
    public static final int main_plus_chat = 2131689525;
    public static final int main_plus_groupchat = 2131689526;
    public static final int main_plus_settings = 2131689527;
    public static final int main_sending = 2131689512;
    public static final int main_title = 2131689480;
    public static final int main_title_select_account = 2131689528;
    public static final int media_ejected = 2131689490;
    public static final int media_no_memory = 2131689491;
    public static final int miui_font_family = 2131689477;
    public static final int not_updated_yet = 2131689597;
    /**
     * The notification_fmt ids are only keys; whether the stored strings take format arguments
     * depends on the resource text, and getString(id, args) substitutes arguments only where that
     * text has placeholders.
     */
    public static final int notification_fmt_one_filetype = 2131689579;
    public static final int notification_fmt_one_imgtype = 2131689577;
    public static final int notification_fmt_one_txttype = 2131689576;
    public static final int notification_fmt_one_voicetype = 2131689578;
    public static final int plugin_file_explorer_root_tag = 2131689548;
    public static final int plugin_file_explorer_sdcard_tag = 2131689549;
    public static final int plugin_file_explorer_ui_title = 2131689550;
    public static final int plugin_upload_attach_size_tip = 2131689565;
    public static final int posting_logout = 2131689588;
    /**
     * Being plain ints, ids such as this one can be kept in fields, Bundles or switch statements
     * and compared with ==, with the text loaded only when getString is finally called.
     */
    public static final int pull_to_refresh = 2131689594;
    public static final int radar_ok_count = 2131689542;
    public static final int refreshing = 2131689596;
    public static final int release_to_refresh = 2131689595;
    public static final int select_contacts = 2131689534;
    public static final int settings_exit_title = 2131689537;
    public static final int settings_logout = 2131689587;
    public static final int settings_logout_warning_tip = 2131689589;
    public static final int settings_new_msg_notification_shake = 2131689536;
    public static final int settings_new_msg_notification_sound = 2131689535;
    public static final int settings_switch_title = 2131689538;
    public static final int str_group_dissolution = 2131689554;
    public static final int str_group_invite = 2131689555;
    public static final int str_group_members_tips = 2131689546;
    public static final int str_group_name_hint = 2131689529;
    public static final int str_group_notice_hint = 2131689530;
    public static final int str_group_notice_tips = 2131689544;
    public static final int str_group_profile_tips = 2131689545;
    public static final int str_group_quit = 2131689553;
    public static final int str_group_remove = 2131689547;
    public static final int str_no_choice_account = 2131689510;
    public static final int str_start_ex = 2131689511;
    public static final int str_system_message_group_notice = 2131689580;
    public static final int tab_loading = 2131689520;
    public static final int tab_view_name = 2131689479;
    public static final int time_error = 2131689600;
    public static final int tips_login_accountpwd_null = 2131689519;
    public static final int tips_regist_1 = 2131689513;
    public static final int tips_regist_2 = 2131689514;
    public static final int tips_regist_3 = 2131689515;
    public static final int unread_count_overt_100 = 2131689483;
    public static final int updated_at = 2131689598;
    public static final int updated_just_now = 2131689599;
    /**
     * Like every id here, this one is resolved against the current configuration, so the same int
     * can yield different text after the locale changes.
     */
    public static final int voice_cancel_rcd_release = 2131689492;
}

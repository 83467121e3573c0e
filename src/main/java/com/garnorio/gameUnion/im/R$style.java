/*
 * Maps each style and theme the app defines to an integer id, which code hands to Android APIs
 * such as Activity.setTheme, Dialog constructors that take a theme id, ContextThemeWrapper or
 * TextView.setTextAppearance. Each value is only a key into the packaged resource table and stays
 * valid only while that table has a style under the same id. As compile-time constants the ints
 * are copied into every class that reads them, so changes here reach callers only after those
 * callers are recompiled.
 */
package com.garnorio.gameUnion.im;

/**
 * Final class of static constants with no state or methods, read as R$style.Name.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131755008;
    /**
     * When passed to setTheme, this id affects views only if the call comes before setContentView,
     * because views inflated earlier keep the attributes they were built with.
     */
    public static final int AppTheme = 2131755021;
    public static final int BaseAppTheme = 2131755017;
    public static final int BaseAutoCompleteTextViewStyle = 2131755016;
    public static final int BaseButtonStyle = 2131755011;
    public static final int BaseCheckBoxStyle = 2131755013;
    /**
     * An id like this one serves as the theme argument of a Dialog or AlertDialog.Builder
     * constructor; passing 0 there instead falls back to the context's default dialog theme rather
     * than this style.
     */
    public static final int BaseDialog = 2131755077;
    public static final int BaseEditTextStyle = 2131755012;
    public static final int BaseListViewStyle = 2131755019;
    public static final int BaseRadioButtonStyle = 2131755014;
    public static final int BaseTextViewStyle = 2131755010;
    public static final int BaseToggleButtonStyle = 2131755015;
    public static final int CCPAnimation_Activity_Holo = 2131755030;
    public static final int CCPBigButton = 2131755074;
    public static final int CCPBigRedButton = 2131755075;
    public static final int CCPBody = 2131755070;
    public static final int CCPCheckBox = 2131755072;
    public static final int CCPEditText = 2131755057;
    public static final int CCPFontEmptyMsgLarge = 2131755033;
    public static final int CCPFontPreferenceLarge = 2131755022;
    public static final int CCPFontPreferenceSmall = 2131755025;
    public static final int CCPFontPreferenceSummary = 2131755026;
    public static final int CCPFontTimeInList = 2131755039;
    public static final int CCPFontTipInList = 2131755038;
    public static final int CCPFontTitleInList = 2131755037;
    public static final int CCPFooter = 2131755052;
    public static final int CCPFormInputEditPass = 2131755062;
    public static final int CCPFormInputEditText = 2131755058;
    public static final int CCPFormInputTitleTextView = 2131755061;
    public static final int CCPFormInputView = 2131755056;
    public static final int CCPGroupListItem = 2131755067;
    public static final int CCPLineEditPass = 2131755063;
    public static final int CCPLineEditText = 2131755060;
    public static final int CCPList = 2131755065;
    public static final int CCPListItem = 2131755066;
    public static final int CCPListView = 2131755027;
    public static final int CCPPreferenceTextLarge = 2131755023;
    public static final int CCPPreferenceTextSmall = 2131755024;
    public static final int CCPProgressHorizontal = 2131755028;
    public static final int CCPRadioButton = 2131755029;
    public static final int CCPScroll = 2131755069;
    public static final int CCPSmallButton = 2131755031;
    public static final int CCPSmallGreenButton = 2131755032;
    public static final int CCPTheme_Holo_Transparent = 2131755009;
    public static final int ChattingItemSourceTextView = 2131755050;
    public static final int ChattingUIAvatarFrom = 2131755044;
    public static final int ChattingUIAvatarMaskFrom = 2131755043;
    public static final int ChattingUIAvatarMaskTo = 2131755045;
    public static final int ChattingUIAvatarTo = 2131755046;
    public static final int ChattingUIContent = 2131755040;
    public static final int ChattingUISenderText = 2131755041;
    public static final int ChattingUISplit = 2131755051;
    public static final int ChattingUIState = 2131755047;
    public static final int ChattingUIText = 2131755042;
    public static final int ChattingUIVoiceLength = 2131755049;
    public static final int ChattingUIWordCount = 2131755053;
    public static final int DialogButton = 2131755082;
    public static final int DialogButton_Center = 2131755085;
    public static final int DialogButton_Left = 2131755083;
    public static final int DialogButton_Right = 2131755084;
    public static final int DialogTitle = 2131755080;
    public static final int ECAnimation_Activity = 2131755018;
    public static final int NavPage = 2131755034;
    public static final int ShadowedText = 2131755078;
    public static final int ShadowedText_Light = 2131755079;
    public static final int Style_Scrollable = 2131755081;
    public static final int Theme_Light_CustomDialog_Blue = 2131755086;
    public static final int Theme_Light_FullScreenDialogAct = 2131755076;
    public static final int Title_category = 2131755073;
    public static final int UnreadCountTipsStyle = 2131755035;
    public static final int UnreadDotStyle = 2131755036;
    public static final int app_grid_item_name_font = 2131755055;
    public static final int mediumCustomProgressBar = 2131755054;
    public static final int notice_statusbar_appearance = 2131755064;
    /**
     * TextView.setTextAppearance applies only the text-appearance attributes of the given style,
     * such as colour and size, and ignores layout or background attributes the style may also set.
     */
    public static final int primary_text_appearance = 2131755059;
    public static final int recLargeCustomProgressBar = 2131755020;
    public static final int settings_item_layout_single = 2131755071;
    public static final int smallCustomProgressBar = 2131755048;
    /**
     * A style id used where another resource kind is expected, as with getString, does not yield
     * text, because the id names a style entry.
     */
    public static final int style_topbar_textview_shadow = 2131755068;
}

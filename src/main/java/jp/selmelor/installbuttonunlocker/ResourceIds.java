/*
 * Maps each entry name to a fixed int identifier, held as compile-time constants in a nested
 * holder class. Every value shares the high half 0x7f0f and differs only in its low 16 bits. Those
 * bits count up by one, from 0x0000 at the first entry to 0x0188 at the last, so the 393 entries
 * hold 393 distinct values. Entries appear in ASCII order of their names, and each value is base
 * plus that position. Callers read the fields directly; there are no methods, state or call order
 * involved.
 */
package jp.selmelor.installbuttonunlocker;

/**
 * Declares nothing but the nested holder and acts only as a namespace. Being final, it cannot be
 * subclassed, so every reference goes through ResourceIds.StringIds.
 */
public final class ResourceIds {
    /**
     * Each field is static final with a constant initializer, so Java treats it as a compile-time
     * constant. The compiler copies the number into any class that reads it. Such classes keep the
     * old number after a value here changes, until they are recompiled as well. Because the fields
     * are constants, they can also serve as case labels in a switch.
     */
    public static final class StringIds {
        /**
         * The three capitalised names come first because uppercase letters sort before lowercase
         * ones in ASCII (D is 0x44, a is 0x61). Their capitals also keep Default and New distinct
         * from the keywords default and new, which would not compile as field names.
         */
        public static final int Default = 0x7f0f0000;
        public static final int Import = 0x7f0f0001;
        public static final int New = 0x7f0f0002;
        /**
         * This is position four in the sort, so its value is 0x7f0f0000 + 3 = 0x7f0f0003. The same
         * rule, base plus zero-based index, gives every later value.
         */
        public static final int abc_action_bar_home_description = 0x7f0f0003;
        public static final int abc_action_bar_up_description = 0x7f0f0004;
        public static final int abc_action_menu_overflow_description = 0x7f0f0005;
        public static final int abc_action_mode_done = 0x7f0f0006;
        public static final int abc_activity_chooser_view_see_all = 0x7f0f0007;
        public static final int abc_activitychooserview_choose_application = 0x7f0f0008;
        /**
         * Names sharing a prefix stay together because the sort compares character by character.
         * abc_capital_off precedes abc_capital_on since f (0x66) sorts before n (0x6e).
         */
        public static final int abc_capital_off = 0x7f0f0009;
        public static final int abc_capital_on = 0x7f0f000a;
        /**
         * The shortcut_label run is ordered by the middle word: alt, ctrl, delete, enter,
         * function, meta, shift, space, sym.
         */
        public static final int abc_menu_alt_shortcut_label = 0x7f0f000b;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f0f000c;
        public static final int abc_menu_delete_shortcut_label = 0x7f0f000d;
        public static final int abc_menu_enter_shortcut_label = 0x7f0f000e;
        public static final int abc_menu_function_shortcut_label = 0x7f0f000f;
        public static final int abc_menu_meta_shortcut_label = 0x7f0f0010;
        public static final int abc_menu_shift_shortcut_label = 0x7f0f0011;
        public static final int abc_menu_space_shortcut_label = 0x7f0f0012;
        public static final int abc_menu_sym_shortcut_label = 0x7f0f0013;
        /**
         * This entry follows the abc_menu run because p sorts after m. Its index is 20, which
         * gives 0x7f0f0014.
         */
        public static final int abc_prepend_shortcut_label = 0x7f0f0014;
        public static final int abc_search_hint = 0x7f0f0015;
        public static final int abc_searchview_description_clear = 0x7f0f0016;
        public static final int abc_searchview_description_query = 0x7f0f0017;
        public static final int abc_searchview_description_search = 0x7f0f0018;
        public static final int abc_searchview_description_submit = 0x7f0f0019;
        public static final int abc_searchview_description_voice = 0x7f0f001a;
        public static final int abc_shareactionprovider_share_with = 0x7f0f001b;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0f001c;
        public static final int abc_toolbar_collapse_description = 0x7f0f001d;
        /**
         * The abc_ block ends at index 29 (0x1d), and the next prefix starts at 30 (0x7f0f001e).
         * No gap separates groups, so the low half is a dense run with no reserved slots.
         */
        public static final int accessibility_service_description = 0x7f0f001e;
        public static final int accessibility_service_summary = 0x7f0f001f;
        public static final int add_device_admin = 0x7f0f0020;
        public static final int amazon_ads_id = 0x7f0f0021;
        public static final int app_name = 0x7f0f0022;
        /**
         * app_name at index 34 (0x22) sorts before this entry at 35 (0x23) because the underscore,
         * 0x5f, is lower than b, 0x62. A sort that ignored underscores would swap them and break
         * the position rule.
         */
        public static final int appbar_scrolling_view_behavior = 0x7f0f0023;
        public static final int bottom_sheet_behavior = 0x7f0f0024;
        /**
         * Mixed-case names are compared by raw character codes, not case-folded.
         * canRequestEnhanced precedes canRequestFilter because E sorts before F. canRequestTouch
         * precedes canRetrieve because q sorts before t.
         */
        public static final int capability_title_canRequestEnhancedWebAccessibility = 0x7f0f0025;
        public static final int capability_title_canRequestFilterKeyEvents = 0x7f0f0026;
        public static final int capability_title_canRequestTouchExploration = 0x7f0f0027;
        public static final int capability_title_canRetrieveWindowContent = 0x7f0f0028;
        public static final int capability_title_receiveAccessibilityEvents = 0x7f0f0029;
        /**
         * channel_ entries follow every capability_ entry because ca sorts before ch. Within the
         * group, importance_ names precede name_ names since i sorts before n. Index 42 gives
         * 0x7f0f002a.
         */
        public static final int channel_importance_default = 0x7f0f002a;
        public static final int channel_importance_min = 0x7f0f002b;
        public static final int channel_importance_none = 0x7f0f002c;
        public static final int channel_name_high = 0x7f0f002d;
        public static final int channel_name_low = 0x7f0f002e;
        public static final int channel_name_none = 0x7f0f002f;
        /**
         * character_ follows channel_ because, after the shared cha, n sorts before r. Index 48
         * gives 0x7f0f0030.
         */
        public static final int character_counter_content_description = 0x7f0f0030;
        public static final int character_counter_pattern = 0x7f0f0031;
        public static final int checkbox_password = 0x7f0f0032;
        public static final int checkbox_remember = 0x7f0f0033;
        /**
         * The five class_ entries occupy indexes 52 to 56, which is 0x7f0f0034 through 0x7f0f0038.
         */
        public static final int class_admin = 0x7f0f0034;
        public static final int class_grant = 0x7f0f0035;
        public static final int class_install = 0x7f0f0036;
        public static final int class_manage = 0x7f0f0037;
        public static final int class_projection = 0x7f0f0038;
        /**
         * clear_ follows class_ since a sorts before e, close follows clear since e sorts before
         * o, and colon follows close since l sorts before o.
         */
        public static final int clear_activities = 0x7f0f0039;
        public static final int close = 0x7f0f003a;
        public static final int colon = 0x7f0f003b;
        /**
         * The single com_ entry precedes the whole common_ run because, after com, the underscore
         * (0x5f) is lower than m (0x6d).
         */
        public static final int com_crashlytics_android_build_id = 0x7f0f003c;
        /**
         * The common_ run spans indexes 61 to 78 (0x3d to 0x4e). Within it, the play-services
         * names order by the word after the shared prefix: enable, install, notification, unknown,
         * unsupported, update, updating, wear.
         */
        public static final int common_google_play_services_enable_button = 0x7f0f003d;
        public static final int common_google_play_services_enable_text = 0x7f0f003e;
        public static final int common_google_play_services_enable_title = 0x7f0f003f;
        public static final int common_google_play_services_install_button = 0x7f0f0040;
        public static final int common_google_play_services_install_text = 0x7f0f0041;
        public static final int common_google_play_services_install_title = 0x7f0f0042;
        public static final int common_google_play_services_notification_channel_name = 0x7f0f0043;
        public static final int common_google_play_services_notification_ticker = 0x7f0f0044;
        public static final int common_google_play_services_unknown_issue = 0x7f0f0045;
        public static final int common_google_play_services_unsupported_text = 0x7f0f0046;
        public static final int common_google_play_services_update_button = 0x7f0f0047;
        public static final int common_google_play_services_update_text = 0x7f0f0048;
        public static final int common_google_play_services_update_title = 0x7f0f0049;
        /**
         * updating follows update because, after updat, e sorts before i.
         */
        public static final int common_google_play_services_updating_text = 0x7f0f004a;
        public static final int common_google_play_services_wear_update_text = 0x7f0f004b;
        public static final int common_open_on_phone = 0x7f0f004c;
        public static final int common_signin_button_text = 0x7f0f004d;
        /**
         * When one name is a prefix of another, the shorter sorts first, so a name made by adding
         * a suffix lands directly after its base. Here that base sits at index 77 and this entry
         * at 78.
         */
        public static final int common_signin_button_text_long = 0x7f0f004e;
        public static final int copyright = 0x7f0f004f;
        public static final int dark = 0x7f0f0050;
        public static final int data = 0x7f0f0051;
        /**
         * default_assist precedes default_web since a sorts before w. delete follows both because
         * f sorts before l.
         */
        public static final int default_assist_title = 0x7f0f0052;
        public static final int default_web_client_id = 0x7f0f0053;
        public static final int delete = 0x7f0f0054;
        /**
         * The dialog_ run spans indexes 85 to 119 (0x55 to 0x77), 35 entries. Inserting one more
         * name here would shift every value from its slot to the end up by one, moving zero from
         * 0x7f0f0188 to 0x7f0f0189.
         */
        public static final int dialog_accessibility_blocked_message = 0x7f0f0055;
        public static final int dialog_ads_remove_message = 0x7f0f0056;
        public static final int dialog_ads_remove_title = 0x7f0f0057;
        public static final int dialog_billing_error_message = 0x7f0f0058;
        public static final int dialog_caution_title = 0x7f0f0059;
        public static final int dialog_check_subtitle = 0x7f0f005a;
        public static final int dialog_confirmation_title = 0x7f0f005b;
        public static final int dialog_delete_item_message = 0x7f0f005c;
        public static final int dialog_description_subtitle = 0x7f0f005d;
        /**
         * dialog_error precedes dialog_export because, after dialog_e, r sorts before x.
         */
        public static final int dialog_error_title = 0x7f0f005e;
        public static final int dialog_export_methods_title = 0x7f0f005f;
        public static final int dialog_file_choose_title = 0x7f0f0060;
        public static final int dialog_folder_choose_title = 0x7f0f0061;
        public static final int dialog_folder_create_title = 0x7f0f0062;
        public static final int dialog_help_title = 0x7f0f0063;
        public static final int dialog_history_delete_message = 0x7f0f0064;
        public static final int dialog_import_methods_title = 0x7f0f0065;
        public static final int dialog_language_title = 0x7f0f0066;
        public static final int dialog_loading_title = 0x7f0f0067;
        public static final int dialog_localization_import_caution_message = 0x7f0f0068;
        public static final int dialog_localization_overwrite_message = 0x7f0f0069;
        public static final int dialog_localization_restore_message = 0x7f0f006a;
        /**
         * This entry is at index 107 (0x6b). The following paused and permission names order by a
         * before e.
         */
        public static final int dialog_message_button_register = 0x7f0f006b;
        public static final int dialog_paused_selmelor_message = 0x7f0f006c;
        public static final int dialog_permission_blocked_message = 0x7f0f006d;
        public static final int dialog_projection_ignore_disable_message = 0x7f0f006e;
        public static final int dialog_projection_ignore_enable_message = 0x7f0f006f;
        public static final int dialog_selection_title = 0x7f0f0070;
        /**
         * dialog_title sorts between dialog_selection and dialog_translation because s, then ti,
         * then tr ascend.
         */
        public static final int dialog_title_register = 0x7f0f0071;
        public static final int dialog_translation_delete_message = 0x7f0f0072;
        public static final int dialog_translation_discard_message = 0x7f0f0073;
        public static final int dialog_translation_edited_message = 0x7f0f0074;
        public static final int dialog_translation_format_error_message = 0x7f0f0075;
        public static final int dialog_translation_overwrite_message = 0x7f0f0076;
        public static final int dialog_wait_message = 0x7f0f0077;
        /**
         * disable sits at index 120 (0x78) and precedes discard since a sorts before c. dp comes
         * next because i sorts before p.
         */
        public static final int disable = 0x7f0f0078;
        public static final int discard = 0x7f0f0079;
        public static final int dp = 0x7f0f007a;
        public static final int enable = 0x7f0f007b;
        public static final int export = 0x7f0f007c;
        /**
         * The scrim entry precedes the sheet entry because c sorts before h. Its index, 125, gives
         * 0x7d.
         */
        public static final int fab_transformation_scrim_behavior = 0x7f0f007d;
        public static final int fab_transformation_sheet_behavior = 0x7f0f007e;
        /**
         * Indexes 127 to 132 (0x7f to 0x84) cover these six names. Like every field here, they
         * hold only an int identifier.
         */
        public static final int firebase_database_url = 0x7f0f007f;
        public static final int gcm_defaultSenderId = 0x7f0f0080;
        public static final int google_api_key = 0x7f0f0081;
        public static final int google_app_id = 0x7f0f0082;
        public static final int google_crash_reporting_api_key = 0x7f0f0083;
        public static final int google_storage_bucket = 0x7f0f0084;
        /**
         * allow precedes deny because a sorts before d.
         */
        public static final int grant_dialog_button_allow = 0x7f0f0085;
        public static final int grant_dialog_button_deny = 0x7f0f0086;
        public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0087;
        /**
         * install sits at index 136 (0x88), after hide_ (h before i) and before key_ (i before k).
         */
        public static final int install = 0x7f0f0088;
        /**
         * The key_ run spans indexes 137 to 172 (0x89 to 0xac), 36 entries.
         */
        public static final int key_appearance_actionbar = 0x7f0f0089;
        public static final int key_appearance_background = 0x7f0f008a;
        public static final int key_appearance_navigationbar = 0x7f0f008b;
        public static final int key_appearance_statusbar = 0x7f0f008c;
        public static final int key_appearance_theme = 0x7f0f008d;
        public static final int key_backup = 0x7f0f008e;
        public static final int key_blank = 0x7f0f008f;
        public static final int key_button = 0x7f0f0090;
        /**
         * category sorts after button since b precedes c.
         */
        public static final int key_category_user = 0x7f0f0091;
        public static final int key_enable = 0x7f0f0092;
        public static final int key_firstrun = 0x7f0f0093;
        public static final int key_history_enable = 0x7f0f0094;
        /**
         * The six key_localization_ names fill indexes 149 to 154 (0x95 to 0x9a), in the order
         * country, enable, language, name, package, safemode.
         */
        public static final int key_localization_country = 0x7f0f0095;
        public static final int key_localization_enable = 0x7f0f0096;
        public static final int key_localization_language = 0x7f0f0097;
        public static final int key_localization_name = 0x7f0f0098;
        public static final int key_localization_package = 0x7f0f0099;
        public static final int key_localization_safemode = 0x7f0f009a;
        public static final int key_management_backup = 0x7f0f009b;
        public static final int key_management_restore = 0x7f0f009c;
        public static final int key_management_translation = 0x7f0f009d;
        /**
         * The key_option_ names order as color, icon_color, notification, then the two scroll_
         * names, since c, i, n and s ascend.
         */
        public static final int key_option_color = 0x7f0f009e;
        public static final int key_option_icon_color = 0x7f0f009f;
        public static final int key_option_notification = 0x7f0f00a0;
        public static final int key_option_scroll_icon_color = 0x7f0f00a1;
        public static final int key_option_scroll_icon_size = 0x7f0f00a2;
        public static final int key_permission_projection_ignore = 0x7f0f00a3;
        public static final int key_remember_ads = 0x7f0f00a4;
        public static final int key_remember_button = 0x7f0f00a5;
        /**
         * The six key_target_ names fill indexes 166 to 171 (0xa6 to 0xab). accessibility precedes
         * administrator because c sorts before d.
         */
        public static final int key_target_accessibility = 0x7f0f00a6;
        public static final int key_target_administrator = 0x7f0f00a7;
        public static final int key_target_install = 0x7f0f00a8;
        public static final int key_target_permission = 0x7f0f00a9;
        public static final int key_target_projection = 0x7f0f00aa;
        public static final int key_target_vpn = 0x7f0f00ab;
        public static final int key_text = 0x7f0f00ac;
        /**
         * This entry sits at index 173 (0xad). license_is precedes license_list since i sorts
         * before l.
         */
        public static final int license_content_error = 0x7f0f00ad;
        public static final int license_is_loading = 0x7f0f00ae;
        public static final int license_list_is_loading = 0x7f0f00af;
        public static final int light = 0x7f0f00b0;
        public static final int marge = 0x7f0f00b1;
        public static final int market = 0x7f0f00b2;
        /**
         * media_ follows market because a sorts before e. Index 179 gives 0x7f0f00b3.
         */
        public static final int media_projection_action_text = 0x7f0f00b3;
        public static final int media_projection_remember_text = 0x7f0f00b4;
        /**
         * mopub precedes mtrl since o sorts before t.
         */
        public static final int mopub_banner_id = 0x7f0f00b5;
        public static final int mopub_interstitial_id = 0x7f0f00b6;
        public static final int mtrl_chip_close_icon_content_description = 0x7f0f00b7;
        /**
         * no_licenses precedes none because the underscore (0x5f) sorts before n (0x6e). next
         * precedes both since e sorts before o.
         */
        public static final int next = 0x7f0f00b8;
        public static final int no_licenses_available = 0x7f0f00b9;
        public static final int none = 0x7f0f00ba;
        public static final int notification_message_register = 0x7f0f00bb;
        public static final int notification_message_unlocking = 0x7f0f00bc;
        public static final int oss_license_title = 0x7f0f00bd;
        /**
         * The ten package_ names fill indexes 190 to 199 (0xbe to 0xc7).
         */
        public static final int package_alertwindowchecker = 0x7f0f00be;
        public static final int package_android_installer = 0x7f0f00bf;
        public static final int package_donation = 0x7f0f00c0;
        public static final int package_google_installer = 0x7f0f00c1;
        public static final int package_installbuttonunlocker = 0x7f0f00c2;
        public static final int package_settings = 0x7f0f00c3;
        public static final int package_supporttool = 0x7f0f00c4;
        public static final int package_systemui = 0x7f0f00c5;
        public static final int package_translate = 0x7f0f00c6;
        public static final int package_vpn = 0x7f0f00c7;
        /**
         * password_ precedes path_ because s sorts before t. The shortest path_password_eye name
         * then leads its longer variants.
         */
        public static final int password_toggle_content_description = 0x7f0f00c8;
        public static final int path_password_eye = 0x7f0f00c9;
        public static final int path_password_eye_mask_strike_through = 0x7f0f00ca;
        public static final int path_password_eye_mask_visible = 0x7f0f00cb;
        public static final int path_password_strike_through = 0x7f0f00cc;
        /**
         * percent precedes permit since c sorts before m, and point follows both since e sorts
         * before o.
         */
        public static final int percent = 0x7f0f00cd;
        public static final int permit_draw_overlay = 0x7f0f00ce;
        public static final int point = 0x7f0f00cf;
        /**
         * The pref_ run spans indexes 208 to 310 (0xd0 to 0x136), 103 entries. This is the largest
         * group, so edits here renumber the most fields that follow.
         */
        public static final int pref_appearance_actionbar_title = 0x7f0f00d0;
        public static final int pref_appearance_background_title = 0x7f0f00d1;
        public static final int pref_appearance_navigationbar_title = 0x7f0f00d2;
        public static final int pref_appearance_statusbar_title = 0x7f0f00d3;
        public static final int pref_appearance_theme_title = 0x7f0f00d4;
        /**
         * The eleven pref_category_ names order by their suffix, with option, option_button,
         * option_notification and option_scroll kept together by the prefix rule.
         */
        public static final int pref_category_app = 0x7f0f00d5;
        public static final int pref_category_color = 0x7f0f00d6;
        public static final int pref_category_language = 0x7f0f00d7;
        public static final int pref_category_operation = 0x7f0f00d8;
        public static final int pref_category_option = 0x7f0f00d9;
        public static final int pref_category_option_button = 0x7f0f00da;
        public static final int pref_category_option_notification = 0x7f0f00db;
        public static final int pref_category_option_scroll = 0x7f0f00dc;
        public static final int pref_category_target_default = 0x7f0f00dd;
        public static final int pref_category_target_user = 0x7f0f00de;
        public static final int pref_category_user = 0x7f0f00df;
        /**
         * The twelve pref_header_ names fill indexes 224 to 235 (0xe0 to 0xeb).
         */
        public static final int pref_header_appearance = 0x7f0f00e0;
        public static final int pref_header_checker = 0x7f0f00e1;
        public static final int pref_header_general = 0x7f0f00e2;
        public static final int pref_header_history = 0x7f0f00e3;
        public static final int pref_header_information = 0x7f0f00e4;
        public static final int pref_header_management = 0x7f0f00e5;
        public static final int pref_header_option = 0x7f0f00e6;
        public static final int pref_header_permission = 0x7f0f00e7;
        public static final int pref_header_related = 0x7f0f00e8;
        public static final int pref_header_support_tool = 0x7f0f00e9;
        public static final int pref_header_target = 0x7f0f00ea;
        public static final int pref_header_unlock = 0x7f0f00eb;
        /**
         * The thirteen pref_information_ names fill indexes 236 to 248 (0xec to 0xf8). Each
         * summary precedes its title because s sorts before t.
         */
        public static final int pref_information_donation_summary = 0x7f0f00ec;
        public static final int pref_information_donation_title = 0x7f0f00ed;
        public static final int pref_information_feedback_area = 0x7f0f00ee;
        public static final int pref_information_feedback_device = 0x7f0f00ef;
        public static final int pref_information_feedback_summary = 0x7f0f00f0;
        public static final int pref_information_feedback_title = 0x7f0f00f1;
        public static final int pref_information_license_summary = 0x7f0f00f2;
        public static final int pref_information_license_title = 0x7f0f00f3;
        public static final int pref_information_privacy_summary = 0x7f0f00f4;
        public static final int pref_information_privacy_title = 0x7f0f00f5;
        public static final int pref_information_rate_summary = 0x7f0f00f6;
        public static final int pref_information_rate_title = 0x7f0f00f7;
        public static final int pref_information_version_title = 0x7f0f00f8;
        /**
         * The pref_management_ run holds 28 entries, from index 249 (0xf9) to 276 (0x114).
         */
        public static final int pref_management_backup_method = 0x7f0f00f9;
        public static final int pref_management_backup_method_share = 0x7f0f00fa;
        public static final int pref_management_backup_method_storage = 0x7f0f00fb;
        public static final int pref_management_backup_summary = 0x7f0f00fc;
        public static final int pref_management_backup_title = 0x7f0f00fd;
        public static final int pref_management_localization_summary = 0x7f0f00fe;
        /**
         * This is index 255, so its low half is 0x00ff. The next entry, at 256, carries into
         * 0x0100 with no special handling, since the whole value is a plain int.
         */
        public static final int pref_management_localization_title = 0x7f0f00ff;
        public static final int pref_management_reset_discretion = 0x7f0f0100;
        public static final int pref_management_reset_summary = 0x7f0f0101;
        public static final int pref_management_reset_title = 0x7f0f0102;
        public static final int pref_management_restore_databases = 0x7f0f0103;
        public static final int pref_management_restore_discretion = 0x7f0f0104;
        public static final int pref_management_restore_method = 0x7f0f0105;
        public static final int pref_management_restore_method_share = 0x7f0f0106;
        public static final int pref_management_restore_method_storage = 0x7f0f0107;
        public static final int pref_management_restore_method_sync = 0x7f0f0108;
        public static final int pref_management_restore_note = 0x7f0f0109;
        public static final int pref_management_restore_settings = 0x7f0f010a;
        public static final int pref_management_restore_summary = 0x7f0f010b;
        public static final int pref_management_restore_sync_message = 0x7f0f010c;
        public static final int pref_management_restore_title = 0x7f0f010d;
        public static final int pref_management_restore_wait = 0x7f0f010e;
        /**
         * The three sync_summary_ names order by their final word, with a before n before u.
         */
        public static final int pref_management_sync_summary_amazon = 0x7f0f010f;
        public static final int pref_management_sync_summary_none = 0x7f0f0110;
        public static final int pref_management_sync_summary_update = 0x7f0f0111;
        public static final int pref_management_sync_title = 0x7f0f0112;
        public static final int pref_management_translation_summary = 0x7f0f0113;
        public static final int pref_management_translation_title = 0x7f0f0114;
        /**
         * The six pref_option_ names fill indexes 277 to 282 (0x115 to 0x11a).
         */
        public static final int pref_option_button_background_color_title = 0x7f0f0115;
        public static final int pref_option_button_icon_color_title = 0x7f0f0116;
        public static final int pref_option_notification_unlock_summary = 0x7f0f0117;
        public static final int pref_option_notification_unlock_title = 0x7f0f0118;
        public static final int pref_option_scroll_icon_color_title = 0x7f0f0119;
        public static final int pref_option_scroll_icon_size_title = 0x7f0f011a;
        /**
         * The six pref_overlay_layout_ names order as summary, then the four text_ names, then
         * title, because s precedes t and te precedes ti.
         */
        public static final int pref_overlay_layout_summary = 0x7f0f011b;
        public static final int pref_overlay_layout_text_adjust_horizontal = 0x7f0f011c;
        public static final int pref_overlay_layout_text_adjust_vertical = 0x7f0f011d;
        public static final int pref_overlay_layout_text_position_horizontal = 0x7f0f011e;
        public static final int pref_overlay_layout_text_position_vertical = 0x7f0f011f;
        public static final int pref_overlay_layout_title = 0x7f0f0120;
        /**
         * The eight pref_permission_ names fill indexes 289 to 296 (0x121 to 0x128).
         */
        public static final int pref_permission_accessibility_summary = 0x7f0f0121;
        public static final int pref_permission_accessibility_title = 0x7f0f0122;
        public static final int pref_permission_assist_title = 0x7f0f0123;
        public static final int pref_permission_overlay_summary = 0x7f0f0124;
        public static final int pref_permission_overlay_title = 0x7f0f0125;
        public static final int pref_permission_projection_title = 0x7f0f0126;
        public static final int pref_permission_storage_summary = 0x7f0f0127;
        public static final int pref_permission_storage_title = 0x7f0f0128;
        /**
         * The fourteen pref_target_ names fill indexes 297 to 310 (0x129 to 0x136), as summary and
         * title pairs.
         */
        public static final int pref_target_accessibility_summary = 0x7f0f0129;
        public static final int pref_target_accessibility_title = 0x7f0f012a;
        public static final int pref_target_administrator_summary = 0x7f0f012b;
        public static final int pref_target_administrator_title = 0x7f0f012c;
        public static final int pref_target_install_summary = 0x7f0f012d;
        public static final int pref_target_install_title = 0x7f0f012e;
        public static final int pref_target_permission_summary = 0x7f0f012f;
        public static final int pref_target_permission_title = 0x7f0f0130;
        public static final int pref_target_projection_summary = 0x7f0f0131;
        public static final int pref_target_projection_title = 0x7f0f0132;
        public static final int pref_target_user_summary = 0x7f0f0133;
        public static final int pref_target_user_title = 0x7f0f0134;
        public static final int pref_target_vpn_summary = 0x7f0f0135;
        public static final int pref_target_vpn_title = 0x7f0f0136;
        /**
         * This name follows every pref_ name because the underscore (0x5f) sorts before e (0x65).
         * Index 311 gives 0x7f0f0137.
         */
        public static final int preferences_license_summary = 0x7f0f0137;
        /**
         * project follows preferences since e sorts before o, and px follows project since r sorts
         * before x.
         */
        public static final int project_id = 0x7f0f0138;
        public static final int px = 0x7f0f0139;
        /**
         * remove, replace and reset order by their third letter: m, p, s.
         */
        public static final int remove_ads = 0x7f0f013a;
        public static final int remove_device_admin = 0x7f0f013b;
        public static final int replace = 0x7f0f013c;
        public static final int reset = 0x7f0f013d;
        public static final int save = 0x7f0f013e;
        /**
         * The six scheme_ names fill indexes 319 to 324 (0x13f to 0x144). Each longer name follows
         * the shorter one it extends.
         */
        public static final int scheme_https_market = 0x7f0f013f;
        public static final int scheme_https_market_selmelor = 0x7f0f0140;
        public static final int scheme_mailto_developer = 0x7f0f0141;
        public static final int scheme_market = 0x7f0f0142;
        public static final int scheme_market_selmelor = 0x7f0f0143;
        public static final int scheme_package = 0x7f0f0144;
        /**
         * search leads search_menu_title by the prefix rule, and second follows because a sorts
         * before c.
         */
        public static final int search = 0x7f0f0145;
        public static final int search_menu_title = 0x7f0f0146;
        public static final int second = 0x7f0f0147;
        public static final int settings = 0x7f0f0148;
        public static final int share = 0x7f0f0149;
        public static final int sp = 0x7f0f014a;
        public static final int status_bar_notification_info_overflow = 0x7f0f014b;
        public static final int store = 0x7f0f014c;
        /**
         * The toast_ run spans indexes 333 to 383 (0x14d to 0x17f), 51 entries.
         */
        public static final int toast_accepted = 0x7f0f014d;
        public static final int toast_accessibility_allow = 0x7f0f014e;
        public static final int toast_accessibility_deny = 0x7f0f014f;
        public static final int toast_acquisition_failed = 0x7f0f0150;
        public static final int toast_ads = 0x7f0f0151;
        public static final int toast_assist_allow = 0x7f0f0152;
        public static final int toast_assist_clear = 0x7f0f0153;
        public static final int toast_assist_reset = 0x7f0f0154;
        public static final int toast_assist_set = 0x7f0f0155;
        public static final int toast_billed = 0x7f0f0156;
        public static final int toast_build_date = 0x7f0f0157;
        public static final int toast_delete = 0x7f0f0158;
        public static final int toast_delete_failed = 0x7f0f0159;
        public static final int toast_discarded = 0x7f0f015a;
        public static final int toast_emphasis_switch = 0x7f0f015b;
        public static final int toast_history_none = 0x7f0f015c;
        public static final int toast_imported = 0x7f0f015d;
        public static final int toast_localization_error = 0x7f0f015e;
        public static final int toast_localization_unenable = 0x7f0f015f;
        public static final int toast_localization_unfound = 0x7f0f0160;
        public static final int toast_localization_unimported = 0x7f0f0161;
        public static final int toast_note_feedback = 0x7f0f0162;
        public static final int toast_overlay_allow = 0x7f0f0163;
        public static final int toast_projection_allow = 0x7f0f0164;
        /**
         * protection follows projection because, after pro, j sorts before t.
         */
        public static final int toast_protection_deny = 0x7f0f0165;
        public static final int toast_purchased = 0x7f0f0166;
        public static final int toast_register = 0x7f0f0167;
        public static final int toast_registered = 0x7f0f0168;
        public static final int toast_reset_completed = 0x7f0f0169;
        public static final int toast_restore_completed = 0x7f0f016a;
        public static final int toast_restore_error = 0x7f0f016b;
        public static final int toast_restore_failed = 0x7f0f016c;
        public static final int toast_save = 0x7f0f016d;
        public static final int toast_save_failed = 0x7f0f016e;
        public static final int toast_save_path = 0x7f0f016f;
        public static final int toast_storage_deny = 0x7f0f0170;
        public static final int toast_sync_failed = 0x7f0f0171;
        public static final int toast_unavailable = 0x7f0f0172;
        public static final int toast_uncreated_folder = 0x7f0f0173;
        /**
         * toast_unfound leads its four suffixed variants, which then order as filemanager, folder,
         * mailer, market.
         */
        public static final int toast_unfound = 0x7f0f0174;
        public static final int toast_unfound_filemanager = 0x7f0f0175;
        public static final int toast_unfound_folder = 0x7f0f0176;
        public static final int toast_unfound_mailer = 0x7f0f0177;
        public static final int toast_unfound_market = 0x7f0f0178;
        /**
         * uninput, unlocked and unopened order by i, l and o after the shared un.
         */
        public static final int toast_uninput = 0x7f0f0179;
        public static final int toast_unlocked = 0x7f0f017a;
        public static final int toast_unopened_app = 0x7f0f017b;
        public static final int toast_unopened_setting = 0x7f0f017c;
        public static final int toast_unpurchased = 0x7f0f017d;
        public static final int toast_unregister = 0x7f0f017e;
        public static final int toast_unshared_app = 0x7f0f017f;
        /**
         * translation sits at index 384 (0x180) and leads its three import_method_ names by the
         * prefix rule.
         */
        public static final int translation = 0x7f0f0180;
        public static final int translation_import_method_file = 0x7f0f0181;
        public static final int translation_import_method_list = 0x7f0f0182;
        public static final int translation_import_method_original = 0x7f0f0183;
        /**
         * uninstall precedes unknown because, after un, i sorts before k.
         */
        public static final int uninstall_device_admin = 0x7f0f0184;
        public static final int unknown = 0x7f0f0185;
        public static final int value_x = 0x7f0f0186;
        public static final int value_y = 0x7f0f0187;
        /**
         * Last entry, at index 392: 0x7f0f0000 + 392 = 0x7f0f0188, which is 2131689864 in decimal.
         * That stays below Integer.MAX_VALUE (2147483647), so every value here is a positive int.
         */
        public static final int zero = 0x7f0f0188;
    }
}

/*
 * Maps each string resource name of the app to the int ID that Android's resource table uses to
 * find that string's text, so other code passes these IDs to resource lookups instead of holding
 * the text itself. Every field is a public static final int initialised with a literal, which
 * makes it a compile-time constant: the Java compiler copies the number into each class that reads
 * it, and this class carries no state or behavior at run time. All IDs share the high 16 bits
 * 0x7f0e. Their low 16 bits run without gaps from 0x0000 to 0x0186, one per name, in ascending
 * character-code order of the names. The numbers only work while they match the resource table
 * packaged with the app.
 */
package com.cynetor.picsolve;

/**
 * Only holds constants, so nothing needs an instance of it. Because callers inline the numbers at
 * compile time, a value changed here reaches only classes that are recompiled against it. A class
 * that is not recompiled keeps the old number and would fetch a different string or fail the
 * lookup. Being final, the class cannot be subclassed, so no subclass can add or hide names in
 * this table.
 */
public final class R$string {
    /**
     * The low 16 bits are the entry index, starting at 0 here. An underscore (0x5F) sorts before
     * every lowercase letter (0x61 and up), so these three _test_ names take indices 0, 1 and 2,
     * ahead of any name beginning with a letter. For example, this entry's index 0 is the count of
     * names that sort before it.
     */
    public static final int _test_fragmentEnterCode_findMyPhotoButton = 0x7f0e0000;
    public static final int _test_fragmentEnterCode_input = 0x7f0e0001;
    public static final int _test_fragmentEnterCode_whatIsPicsolveButton = 0x7f0e0002;
    /**
     * The abs__ names hold indices 3 through 15 (0x0003 to 0x000F), thirteen consecutive entries.
     * Within the group, activity_chooser_view sorts before activitychooserview because '_' (0x5F)
     * is lower than 'c' (0x63), which is why index 7 precedes index 8.
     */
    public static final int abs__action_bar_home_description = 0x7f0e0003;
    public static final int abs__action_bar_up_description = 0x7f0e0004;
    public static final int abs__action_menu_overflow_description = 0x7f0e0005;
    public static final int abs__action_mode_done = 0x7f0e0006;
    public static final int abs__activity_chooser_view_see_all = 0x7f0e0007;
    public static final int abs__activitychooserview_choose_application = 0x7f0e0008;
    public static final int abs__searchview_description_clear = 0x7f0e0009;
    public static final int abs__searchview_description_query = 0x7f0e000a;
    public static final int abs__searchview_description_search = 0x7f0e000b;
    public static final int abs__searchview_description_submit = 0x7f0e000c;
    public static final int abs__searchview_description_voice = 0x7f0e000d;
    public static final int abs__shareactionprovider_share_with = 0x7f0e000e;
    public static final int abs__shareactionprovider_share_with_application = 0x7f0e000f;
    /**
     * Worked split of one ID: 0x7f0e0010 has top byte 0x7f, the resource package byte shared by
     * every entry here. The next byte, 0x0e, is the resource type shared by every field in this
     * class. The low 16 bits, 0x0010, give entry index 16. The low part of every ID in this class
     * equals its position in the sorted list, counting from zero.
     */
    public static final int action_account_create = 0x7f0e0010;
    public static final int action_account_delete = 0x7f0e0011;
    public static final int action_button_press = 0x7f0e0012;
    public static final int action_cancel = 0x7f0e0013;
    public static final int action_photo_preview = 0x7f0e0014;
    public static final int action_remove = 0x7f0e0015;
    public static final int action_save = 0x7f0e0016;
    public static final int action_settings = 0x7f0e0017;
    public static final int action_share = 0x7f0e0018;
    public static final int action_tweet_open = 0x7f0e0019;
    public static final int action_verify = 0x7f0e001a;
    public static final int activity_account_settings_default_title = 0x7f0e001b;
    public static final int activity_assets_test_title = 0x7f0e001c;
    public static final int activity_menu_back_pressed_message = 0x7f0e001d;
    public static final int activity_menu_default_title = 0x7f0e001e;
    public static final int activity_reset_email_doesnt_exist = 0x7f0e001f;
    public static final int activity_reset_password_button = 0x7f0e0020;
    public static final int activity_reset_password_help = 0x7f0e0021;
    public static final int activity_reset_password_title = 0x7f0e0022;
    public static final int activity_sign_in_email_hint = 0x7f0e0023;
    public static final int activity_sign_in_email_label = 0x7f0e0024;
    public static final int activity_sign_in_forgot_something = 0x7f0e0025;
    public static final int activity_sign_in_password_hint = 0x7f0e0026;
    public static final int activity_sign_in_password_label = 0x7f0e0027;
    public static final int activity_sign_in_reset_password = 0x7f0e0028;
    public static final int activity_sign_in_title = 0x7f0e0029;
    public static final int activity_sign_up_title = 0x7f0e002a;
    public static final int add_photo = 0x7f0e002b;
    public static final int album_no_photos_msg = 0x7f0e002c;
    public static final int api_auth_error = 0x7f0e002d;
    public static final int api_email_already_registered = 0x7f0e002e;
    public static final int api_fb_import_photo = 0x7f0e002f;
    public static final int api_generic_error = 0x7f0e0030;
    public static final int api_invalid_signin = 0x7f0e0031;
    public static final int api_invalid_signin_user = 0x7f0e0032;
    public static final int api_no_connection = 0x7f0e0033;
    public static final int api_photo_deleted = 0x7f0e0034;
    public static final int api_photo_deleted_success = 0x7f0e0035;
    public static final int api_redeem_photo_not_found = 0x7f0e0036;
    public static final int api_request_timeout = 0x7f0e0037;
    /**
     * Index 0x38 is 56, meaning exactly 56 names in this class sort before this one. Renaming or
     * adding any of those 56 names moves this entry to a new number. That is why the constants
     * must be rebuilt together with the resource table rather than edited one at a time.
     */
    public static final int app_name = 0x7f0e0038;
    public static final int app_picker_name = 0x7f0e0039;
    public static final int bookmark_picker_name = 0x7f0e003a;
    public static final int bq_code_quick_tip = 0x7f0e003b;
    public static final int br_module_name = 0x7f0e003c;
    public static final int button_add_calendar = 0x7f0e003d;
    public static final int button_add_contact = 0x7f0e003e;
    public static final int button_book_search = 0x7f0e003f;
    public static final int button_cancel = 0x7f0e0040;
    public static final int button_custom_product_search = 0x7f0e0041;
    public static final int button_dial = 0x7f0e0042;
    public static final int button_email = 0x7f0e0043;
    public static final int button_get_directions = 0x7f0e0044;
    public static final int button_mms = 0x7f0e0045;
    public static final int button_ok = 0x7f0e0046;
    public static final int button_open_browser = 0x7f0e0047;
    public static final int button_product_search = 0x7f0e0048;
    public static final int button_search_book_contents = 0x7f0e0049;
    public static final int button_share_app = 0x7f0e004a;
    public static final int button_share_bookmark = 0x7f0e004b;
    public static final int button_share_by_email = 0x7f0e004c;
    public static final int button_share_by_sms = 0x7f0e004d;
    public static final int button_share_clipboard = 0x7f0e004e;
    public static final int button_share_contact = 0x7f0e004f;
    public static final int button_show_map = 0x7f0e0050;
    public static final int button_sms = 0x7f0e0051;
    public static final int button_web_search = 0x7f0e0052;
    public static final int button_wifi = 0x7f0e0053;
    public static final int camera_unavailable = 0x7f0e0054;
    public static final int cant_save_photo = 0x7f0e0055;
    public static final int category_add = 0x7f0e0056;
    public static final int category_download = 0x7f0e0057;
    public static final int category_edit = 0x7f0e0058;
    public static final int category_photo = 0x7f0e0059;
    public static final int category_redemption = 0x7f0e005a;
    public static final int category_share = 0x7f0e005b;
    public static final int category_user = 0x7f0e005c;
    /**
     * The client_feedback_ names take indices 93 to 96 and are followed directly by client_share_
     * and then client_validation_. The order comes from comparing characters after the shared
     * client_ prefix: 'f' < 's' < 'v'.
     */
    public static final int client_feedback_account_deleted = 0x7f0e005d;
    public static final int client_feedback_account_updated = 0x7f0e005e;
    public static final int client_feedback_password_reset = 0x7f0e005f;
    public static final int client_feedback_password_update = 0x7f0e0060;
    public static final int client_share_option_not_available = 0x7f0e0061;
    public static final int client_validation_details_missing = 0x7f0e0062;
    public static final int client_validation_email_invalid = 0x7f0e0063;
    public static final int client_validation_email_required = 0x7f0e0064;
    public static final int client_validation_password_invalid = 0x7f0e0065;
    public static final int client_validation_password_required = 0x7f0e0066;
    public static final int client_validation_passwords_must_match = 0x7f0e0067;
    public static final int client_validation_short_password = 0x7f0e0068;
    public static final int code_scanner_hint = 0x7f0e0069;
    /**
     * The com_facebook_ names occupy indices 0x6A to 0x83, which is 106 through 131, or 26
     * consecutive entries. Each one is an ordinary string ID like the rest and is looked up the
     * same way.
     */
    public static final int com_facebook_choose_friends = 0x7f0e006a;
    public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0e006b;
    public static final int com_facebook_internet_permission_error_message = 0x7f0e006c;
    public static final int com_facebook_internet_permission_error_title = 0x7f0e006d;
    public static final int com_facebook_loading = 0x7f0e006e;
    public static final int com_facebook_loginview_cancel_action = 0x7f0e006f;
    public static final int com_facebook_loginview_log_in_button = 0x7f0e0070;
    public static final int com_facebook_loginview_log_out_action = 0x7f0e0071;
    public static final int com_facebook_loginview_log_out_button = 0x7f0e0072;
    public static final int com_facebook_loginview_logged_in_as = 0x7f0e0073;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0e0074;
    public static final int com_facebook_logo_content_description = 0x7f0e0075;
    public static final int com_facebook_nearby = 0x7f0e0076;
    public static final int com_facebook_picker_done_button_text = 0x7f0e0077;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0e0078;
    public static final int com_facebook_placepicker_subtitle_format = 0x7f0e0079;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0e007a;
    public static final int com_facebook_requesterror_password_changed = 0x7f0e007b;
    public static final int com_facebook_requesterror_permissions = 0x7f0e007c;
    public static final int com_facebook_requesterror_reconnect = 0x7f0e007d;
    public static final int com_facebook_requesterror_relogin = 0x7f0e007e;
    public static final int com_facebook_requesterror_web_login = 0x7f0e007f;
    public static final int com_facebook_tooltip_default = 0x7f0e0080;
    public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0e0081;
    public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0e0082;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0e0083;
    public static final int confirm_password_label = 0x7f0e0084;
    public static final int contents_contact = 0x7f0e0085;
    public static final int contents_email = 0x7f0e0086;
    public static final int contents_location = 0x7f0e0087;
    public static final int contents_phone = 0x7f0e0088;
    public static final int contents_sms = 0x7f0e0089;
    public static final int contents_text = 0x7f0e008a;
    public static final int crash_report = 0x7f0e008b;
    public static final int data_syncing = 0x7f0e008c;
    public static final int delete = 0x7f0e008d;
    public static final int delete_account_message = 0x7f0e008e;
    public static final int delete_account_title = 0x7f0e008f;
    public static final int delete_photo_message = 0x7f0e0090;
    public static final int delete_photo_title = 0x7f0e0091;
    public static final int deployment = 0x7f0e0092;
    public static final int dialog_cancel = 0x7f0e0093;
    public static final int dialog_ok = 0x7f0e0094;
    public static final int edit = 0x7f0e0095;
    public static final int empty = 0x7f0e0096;
    public static final int feedback_subject = 0x7f0e0097;
    public static final int feedback_title = 0x7f0e0098;
    public static final int feedback_uri = 0x7f0e0099;
    /**
     * fragmentEnterCode_ sorts before fragment_ because uppercase 'E' (0x45) is lower than '_'
     * (0x5F). The ordering is therefore by raw character code and not case-insensitive. Inside the
     * group, stepOne, stepThree and stepTwo take 154, 155 and 156 alphabetically, not in step
     * order, so the numbers say nothing about display sequence.
     */
    public static final int fragmentEnterCode_stepOne = 0x7f0e009a;
    public static final int fragmentEnterCode_stepThree = 0x7f0e009b;
    public static final int fragmentEnterCode_stepTwo = 0x7f0e009c;
    public static final int fragment_account_settings_actionbar_title = 0x7f0e009d;
    public static final int fragment_account_settings_change_password = 0x7f0e009e;
    public static final int fragment_account_settings_delete_button = 0x7f0e009f;
    public static final int fragment_account_settings_first_name_hint = 0x7f0e00a0;
    public static final int fragment_account_settings_first_name_label = 0x7f0e00a1;
    public static final int fragment_account_settings_last_name_hint = 0x7f0e00a2;
    public static final int fragment_account_settings_last_name_label = 0x7f0e00a3;
    public static final int fragment_account_settings_logout_button = 0x7f0e00a4;
    public static final int fragment_account_settings_save_button = 0x7f0e00a5;
    public static final int fragment_account_settings_select_language = 0x7f0e00a6;
    public static final int fragment_change_password_actionbar_title = 0x7f0e00a7;
    public static final int fragment_change_password_save_button = 0x7f0e00a8;
    public static final int fragment_dialog_language_custom_title = 0x7f0e00a9;
    public static final int fragment_dialog_language_title = 0x7f0e00aa;
    public static final int fragment_enter_code_button = 0x7f0e00ab;
    public static final int fragment_enter_code_finding_photo = 0x7f0e00ac;
    public static final int fragment_enter_code_input_hint = 0x7f0e00ad;
    public static final int fragment_enter_code_invalid_code_error = 0x7f0e00ae;
    public static final int fragment_enter_code_login_link = 0x7f0e00af;
    public static final int fragment_enter_code_no_code_error = 0x7f0e00b0;
    public static final int fragment_enter_code_signup_link = 0x7f0e00b1;
    public static final int fragment_enter_code_what_is_picsolve = 0x7f0e00b2;
    public static final int fragment_help_options_title = 0x7f0e00b3;
    public static final int fragment_help_title = 0x7f0e00b4;
    public static final int fragment_privacy_title = 0x7f0e00b5;
    public static final int fragment_profile__actionbar_title = 0x7f0e00b6;
    public static final int fragment_profile_account_settings_button_label = 0x7f0e00b7;
    public static final int fragment_profile_picture_dialog_header = 0x7f0e00b8;
    public static final int fragment_sign_in = 0x7f0e00b9;
    /**
     * The three MessageLine names get indices 186 to 188, before login_label at 189. This holds
     * because uppercase 'M' (0x4D) is lower than lowercase 'l' (0x6C), so capitalised suffixes
     * within a shared prefix come first.
     */
    public static final int fragment_sign_in_options_MessageLine1 = 0x7f0e00ba;
    public static final int fragment_sign_in_options_MessageLine2 = 0x7f0e00bb;
    public static final int fragment_sign_in_options_MessageLine3 = 0x7f0e00bc;
    public static final int fragment_sign_in_options_login_label = 0x7f0e00bd;
    public static final int fragment_sign_in_options_login_link = 0x7f0e00be;
    public static final int fragment_sign_in_options_or_label = 0x7f0e00bf;
    public static final int fragment_sign_in_with_facebook = 0x7f0e00c0;
    public static final int fragment_sign_up = 0x7f0e00c1;
    public static final int fragment_sign_up_with_email = 0x7f0e00c2;
    public static final int fragment_terms_title = 0x7f0e00c3;
    public static final int fragment_verify_myphoto_label = 0x7f0e00c4;
    public static final int fragment_verify_picture_set_label = 0x7f0e00c5;
    public static final int getting_album_photos = 0x7f0e00c6;
    public static final int getting_profile_information = 0x7f0e00c7;
    public static final int help_options_help_and_customer_services = 0x7f0e00c8;
    public static final int help_options_privacy_policy = 0x7f0e00c9;
    public static final int help_options_terms_and_conditions = 0x7f0e00ca;
    public static final int history_clear_one_history_text = 0x7f0e00cb;
    public static final int history_clear_text = 0x7f0e00cc;
    public static final int history_email_title = 0x7f0e00cd;
    public static final int history_empty = 0x7f0e00ce;
    public static final int history_empty_detail = 0x7f0e00cf;
    public static final int history_send = 0x7f0e00d0;
    public static final int history_title = 0x7f0e00d1;
    /**
     * A name that is a prefix of another sorts first. So intro1_line1 takes index 210 and
     * intro1_line1_for_main_screen takes 211, followed by intro1_line2 at 212.
     */
    public static final int intro1_line1 = 0x7f0e00d2;
    public static final int intro1_line1_for_main_screen = 0x7f0e00d3;
    public static final int intro1_line2 = 0x7f0e00d4;
    public static final int intro1_line2_for_main_screen = 0x7f0e00d5;
    public static final int intro2_line1 = 0x7f0e00d6;
    public static final int intro2_line2 = 0x7f0e00d7;
    public static final int intro2_line3 = 0x7f0e00d8;
    public static final int intro3_line1 = 0x7f0e00d9;
    public static final int intro3_line2 = 0x7f0e00da;
    public static final int intro3_line3 = 0x7f0e00db;
    public static final int intro4_line1 = 0x7f0e00dc;
    public static final int intro4_line2 = 0x7f0e00dd;
    public static final int intro4_line3 = 0x7f0e00de;
    public static final int intro5_line1 = 0x7f0e00df;
    public static final int intro5_line2 = 0x7f0e00e0;
    public static final int intro5_line3 = 0x7f0e00e1;
    /**
     * intro5button comes after all intro5_ names because '_' (0x5F) is lower than 'b' (0x62). It
     * lands at index 226 even though it shares the intro5 prefix.
     */
    public static final int intro5button = 0x7f0e00e2;
    public static final int label_add_photo = 0x7f0e00e3;
    public static final int label_add_text = 0x7f0e00e4;
    public static final int label_cancel_photo = 0x7f0e00e5;
    public static final int label_cancel_text = 0x7f0e00e6;
    public static final int label_code_scan = 0x7f0e00e7;
    public static final int label_created = 0x7f0e00e8;
    public static final int label_deleted = 0x7f0e00e9;
    public static final int label_email = 0x7f0e00ea;
    public static final int label_fb = 0x7f0e00eb;
    public static final int label_flickr = 0x7f0e00ec;
    public static final int label_gallery_pick = 0x7f0e00ed;
    public static final int label_gplus = 0x7f0e00ee;
    public static final int label_instagram = 0x7f0e00ef;
    public static final int label_not_me = 0x7f0e00f0;
    public static final int label_pinterest = 0x7f0e00f1;
    public static final int label_removed = 0x7f0e00f2;
    public static final int label_save_photo = 0x7f0e00f3;
    public static final int label_save_text = 0x7f0e00f4;
    public static final int label_savetodisk = 0x7f0e00f5;
    public static final int label_success = 0x7f0e00f6;
    public static final int label_take_photo = 0x7f0e00f7;
    public static final int label_twitter = 0x7f0e00f8;
    public static final int label_twitter_app = 0x7f0e00f9;
    public static final int label_twitter_browser = 0x7f0e00fa;
    public static final int label_verify_loggedin = 0x7f0e00fb;
    public static final int label_verify_loggedout = 0x7f0e00fc;
    public static final int label_wrong_code = 0x7f0e00fd;
    /**
     * The language_ names span 0xFE to 0x10B, indices 254 through 267, fourteen entries. The index
     * carries past 0xFF into 0x100 here without touching the 0x0e type byte. That is because the
     * entry index has the full low 16 bits, which leaves room for up to 65,536 entries of this
     * type.
     */
    public static final int language_arabic = 0x7f0e00fe;
    public static final int language_catalan = 0x7f0e00ff;
    public static final int language_chinese = 0x7f0e0100;
    public static final int language_chinese_tw = 0x7f0e0101;
    public static final int language_english = 0x7f0e0102;
    public static final int language_french = 0x7f0e0103;
    public static final int language_german = 0x7f0e0104;
    public static final int language_italian = 0x7f0e0105;
    public static final int language_japanese = 0x7f0e0106;
    public static final int language_korean = 0x7f0e0107;
    public static final int language_russian = 0x7f0e0108;
    public static final int language_spanish = 0x7f0e0109;
    public static final int language_swedish = 0x7f0e010a;
    public static final int language_thai = 0x7f0e010b;
    /**
     * Only the key is fixed here. The text a lookup returns for this ID, like that of every other
     * field, is chosen at run time from the value set that matches the device's current
     * configuration, so one constant can resolve to different strings.
     */
    public static final int locale = 0x7f0e010c;
    public static final int md__drawerClosedIndicatorDesc = 0x7f0e010d;
    public static final int md__drawerOpenIndicatorDesc = 0x7f0e010e;
    public static final int menu_drawer_add_new_photo = 0x7f0e010f;
    public static final int menu_drawer_albums = 0x7f0e0110;
    public static final int menu_drawer_feedback = 0x7f0e0111;
    public static final int menu_drawer_header = 0x7f0e0112;
    public static final int menu_drawer_help = 0x7f0e0113;
    public static final int menu_drawer_profile = 0x7f0e0114;
    public static final int menu_drawer_what_is_picsolve = 0x7f0e0115;
    public static final int menu_encode_mecard = 0x7f0e0116;
    public static final int menu_encode_vcard = 0x7f0e0117;
    public static final int menu_help = 0x7f0e0118;
    public static final int menu_history = 0x7f0e0119;
    public static final int menu_settings = 0x7f0e011a;
    public static final int menu_share = 0x7f0e011b;
    /**
     * The msg_ names run from 0x11C to 0x135, indices 284 through 309. Within them, msg_sbc_
     * entries group together because they share the longer prefix, and their suffixes then order
     * them: book, failed, no, page, results, searching, snippet.
     */
    public static final int msg_bulk_mode_scanned = 0x7f0e011c;
    public static final int msg_camera_framework_bug = 0x7f0e011d;
    public static final int msg_default_format = 0x7f0e011e;
    public static final int msg_default_meta = 0x7f0e011f;
    public static final int msg_default_mms_subject = 0x7f0e0120;
    public static final int msg_default_status = 0x7f0e0121;
    public static final int msg_default_time = 0x7f0e0122;
    public static final int msg_default_type = 0x7f0e0123;
    public static final int msg_encode_contents_failed = 0x7f0e0124;
    public static final int msg_error = 0x7f0e0125;
    public static final int msg_google_books = 0x7f0e0126;
    public static final int msg_google_product = 0x7f0e0127;
    public static final int msg_intent_failed = 0x7f0e0128;
    public static final int msg_invalid_value = 0x7f0e0129;
    public static final int msg_redirect = 0x7f0e012a;
    public static final int msg_sbc_book_not_searchable = 0x7f0e012b;
    public static final int msg_sbc_failed = 0x7f0e012c;
    public static final int msg_sbc_no_page_returned = 0x7f0e012d;
    public static final int msg_sbc_page = 0x7f0e012e;
    public static final int msg_sbc_results = 0x7f0e012f;
    public static final int msg_sbc_searching_book = 0x7f0e0130;
    public static final int msg_sbc_snippet_unavailable = 0x7f0e0131;
    public static final int msg_share_explanation = 0x7f0e0132;
    public static final int msg_share_text = 0x7f0e0133;
    public static final int msg_sure = 0x7f0e0134;
    public static final int msg_unmount_usb = 0x7f0e0135;
    public static final int new_password_label = 0x7f0e0136;
    public static final int no_storage_card = 0x7f0e0137;
    public static final int not_enough_space = 0x7f0e0138;
    public static final int notification_update_text = 0x7f0e0139;
    public static final int old_password_label = 0x7f0e013a;
    public static final int optin_optout_text = 0x7f0e013b;
    public static final int password_hint = 0x7f0e013c;
    public static final int photo_upload_error = 0x7f0e013d;
    /**
     * The preferences_ names span indices 318 to 356. Among the decode entries, digits sort before
     * uppercase letters. So 1D_industrial (326) and 1D_product (327) come before Aztec (328),
     * Data_Matrix (329), PDF417 (330) and QR (331), since '1' is 0x31 and 'A' is 0x41.
     */
    public static final int preferences_actions_title = 0x7f0e013e;
    public static final int preferences_auto_focus_title = 0x7f0e013f;
    public static final int preferences_auto_open_web_title = 0x7f0e0140;
    public static final int preferences_bulk_mode_summary = 0x7f0e0141;
    public static final int preferences_bulk_mode_title = 0x7f0e0142;
    public static final int preferences_copy_to_clipboard_title = 0x7f0e0143;
    public static final int preferences_custom_product_search_summary = 0x7f0e0144;
    public static final int preferences_custom_product_search_title = 0x7f0e0145;
    public static final int preferences_decode_1D_industrial_title = 0x7f0e0146;
    public static final int preferences_decode_1D_product_title = 0x7f0e0147;
    public static final int preferences_decode_Aztec_title = 0x7f0e0148;
    public static final int preferences_decode_Data_Matrix_title = 0x7f0e0149;
    public static final int preferences_decode_PDF417_title = 0x7f0e014a;
    public static final int preferences_decode_QR_title = 0x7f0e014b;
    public static final int preferences_device_bug_workarounds_title = 0x7f0e014c;
    public static final int preferences_disable_barcode_scene_mode_title = 0x7f0e014d;
    public static final int preferences_disable_continuous_focus_summary = 0x7f0e014e;
    public static final int preferences_disable_continuous_focus_title = 0x7f0e014f;
    public static final int preferences_disable_exposure_title = 0x7f0e0150;
    public static final int preferences_disable_metering_title = 0x7f0e0151;
    public static final int preferences_front_light_auto = 0x7f0e0152;
    public static final int preferences_front_light_off = 0x7f0e0153;
    public static final int preferences_front_light_on = 0x7f0e0154;
    public static final int preferences_front_light_summary = 0x7f0e0155;
    public static final int preferences_front_light_title = 0x7f0e0156;
    public static final int preferences_general_title = 0x7f0e0157;
    public static final int preferences_invert_scan_summary = 0x7f0e0158;
    public static final int preferences_invert_scan_title = 0x7f0e0159;
    public static final int preferences_name = 0x7f0e015a;
    public static final int preferences_orientation_title = 0x7f0e015b;
    public static final int preferences_play_beep_title = 0x7f0e015c;
    public static final int preferences_remember_duplicates_summary = 0x7f0e015d;
    public static final int preferences_remember_duplicates_title = 0x7f0e015e;
    public static final int preferences_result_title = 0x7f0e015f;
    public static final int preferences_scanning_title = 0x7f0e0160;
    public static final int preferences_search_country = 0x7f0e0161;
    public static final int preferences_supplemental_summary = 0x7f0e0162;
    public static final int preferences_supplemental_title = 0x7f0e0163;
    public static final int preferences_vibrate_title = 0x7f0e0164;
    public static final int preparing_card = 0x7f0e0165;
    public static final int profile_action_choose_photo = 0x7f0e0166;
    public static final int profile_action_import_photo = 0x7f0e0167;
    public static final int profile_action_remove_photo = 0x7f0e0168;
    public static final int profile_action_take_photo = 0x7f0e0169;
    public static final int public_private_text = 0x7f0e016a;
    public static final int result_address_book = 0x7f0e016b;
    public static final int result_calendar = 0x7f0e016c;
    public static final int result_email_address = 0x7f0e016d;
    public static final int result_geo = 0x7f0e016e;
    public static final int result_isbn = 0x7f0e016f;
    public static final int result_product = 0x7f0e0170;
    public static final int result_sms = 0x7f0e0171;
    public static final int result_tel = 0x7f0e0172;
    public static final int result_text = 0x7f0e0173;
    public static final int result_uri = 0x7f0e0174;
    public static final int result_wifi = 0x7f0e0175;
    public static final int rotate = 0x7f0e0176;
    public static final int save = 0x7f0e0177;
    public static final int save_photo_completed = 0x7f0e0178;
    public static final int save_photo_failed = 0x7f0e0179;
    public static final int save_photo_message = 0x7f0e017a;
    public static final int saving_image = 0x7f0e017b;
    public static final int sbc_name = 0x7f0e017c;
    public static final int share = 0x7f0e017d;
    public static final int share_photo_subject = 0x7f0e017e;
    public static final int share_photo_text = 0x7f0e017f;
    /**
     * These four ta_ fields are only integer keys. Whatever text they name lives in the packaged
     * resources and is read through a resource lookup at run time, not stored in this class. Their
     * indices 384 to 387 follow share_photo_text because 't' sorts after 's'.
     */
    public static final int ta_access_token = 0x7f0e0180;
    public static final int ta_access_token_secret = 0x7f0e0181;
    public static final int ta_consumer_key = 0x7f0e0182;
    public static final int ta_consumer_secret = 0x7f0e0183;
    public static final int tc_agreement_text = 0x7f0e0184;
    /**
     * Holds only the ID of the string resource, index 389. Changing the text it resolves to means
     * editing the resource value, which leaves this number unchanged, whereas renaming it would
     * shift its position in the sorted order.
     */
    public static final int webservice_host = 0x7f0e0185;
    /**
     * Last entry, index 0x186 = 390, so the class defines 391 IDs numbered 0 to 390. Adding a name
     * that sorts before any existing one pushes every later ID up by one. Each class holding
     * inlined copies of those numbers must then be recompiled to keep pointing at the intended
     * strings.
     */
    public static final int wifi_changing_network = 0x7f0e0186;
}

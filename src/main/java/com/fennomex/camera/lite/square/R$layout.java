/*
 * Gives each layout entry a fixed int ID as a public static final field, so code names a layout by
 * constant instead of by raw number. The fields share no state, and the only constructor is
 * private, so the class is never instantiated. Every value is a compile-time constant that is
 * copied into the referencing code when that code compiles, so editing a number here does not
 * reach callers until they are rebuilt. The values lie between 2131492864 and 2131493428, but they
 * are not contiguous and do not follow declaration order.
 */
package com.fennomex.camera.lite.square;

public final class R$layout {

    /**
     * This is the lowest value in the class. The abc_ fields below it climb by one per field up to
     * 2131492869. Because every field is a constant expression, any of them can serve as a case
     * label in a switch on a layout ID.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
    /**
     * The value jumps from 2131492869 to 2131492872 because abc_screen_chooser_view and
     * abc_screen_chooser_view_list_item, declared further down, hold 2131492870 and 2131492871.
     * Declaration order here follows the names, not the numbers.
     */
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_ikon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    /**
     * This value, 2131492870, is below the 2131492872 held a dozen lines up, so any scan that
     * assumes the values ascend down the class gives wrong answers from here on.
     */
    public static final int abc_screen_chooser_view = 2131492870;
    public static final int abc_screen_chooser_view_list_item = 2131492871;
    /**
     * The run resumes at 2131492884, one past the 2131492883 of abc_popup_menu_item_layout, and
     * continues by one per field to abc_tooltip at 2131492891.
     */
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_ikons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip = 2131492891;
    /**
     * The value jumps from 2131492891 to 2131492935. The screen_ fields near the end of the class
     * take some values inside that gap, for example 2131492902, while the other values in the gap
     * belong to no field here.
     */
    public static final int ad_app_install = 2131492935;
    public static final int ad_banner_choice_layout = 2131492936;
    /**
     * The value 2131492937 is skipped: ad_banner_choice_layout holds 2131492936 and this field
     * holds 2131492938. IDs therefore cannot be derived from each other by arithmetic.
     */
    public static final int ad_banner_view = 2131492938;
    public static final int ad_choice_layout = 2131492939;
    public static final int ad_content = 2131492940;
    public static final int ad_content_inmobi = 2131492941;
    public static final int ad_dialog = 2131492942;
    public static final int ad_dialog_internal_view_card = 2131492943;
    public static final int ad_flow_ad_item = 2131492944;
    public static final int ad_full_style_view = 2131492945;
    public static final int ad_index_view = 2131492946;
    public static final int ad_share_internal_view = 2131492947;
    public static final int ad_short_view_card = 2131492948;
    public static final int ad_shot_view_card_white = 2131492949;
    public static final int ad_sticker_internal_view_card = 2131492950;
    public static final int ad_store_download_view = 2131492951;
    /**
     * The run 2131492952 to 2131492966 has holes at 2131492955, 2131492958 and 2131492962, so the
     * aty_ fields are not consecutive even though they sit together.
     */
    public static final int athene_click_loading_activity = 2131492952;
    public static final int aty_account_kit_profile = 2131492953;
    public static final int aty_account_login_register = 2131492954;
    public static final int aty_crop_photo = 2131492956;
    public static final int aty_edit_content = 2131492957;
    public static final int aty_new_login = 2131492959;
    public static final int aty_profie = 2131492960;
    public static final int aty_select_region = 2131492961;
    public static final int aty_verification_code = 2131492963;
    public static final int banner = 2131492964;
    public static final int browser_actions_context_menu_page = 2131492965;
    public static final int browser_actions_context_menu_row = 2131492966;
    /**
     * The value jumps from 2131492966 to 2131492985. Nothing in this class holds the values in
     * between.
     */
    public static final int cd_loading_progress = 2131492985;
    public static final int coins_amount_layout = 2131492987;
    public static final int coins_get_dialog_layout = 2131492988;
    public static final int coins_present_dialog_layout = 2131492989;
    public static final int com_facebook_device_auth_dialog_fragment = 2131492992;
    public static final int com_facebook_login_fragment = 2131492993;
    /**
     * This field is declared third of its five-field group but holds 2131492991, the lowest of
     * them. The group covers 2131492991 to 2131492995, but in declaration order the values read
     * 992, 993, 991, 994, 995.
     */
    public static final int com_facebook_screen_layout = 2131492991;
    public static final int com_facebook_smart_device_dialog_fragment = 2131492994;
    public static final int com_facebook_tooltip_bubble = 2131492995;
    /**
     * After 2131492995 the next value is 2131493002. From here the design_ fields run one by one
     * from 2131493018 to 2131493031.
     */
    public static final int cost_toast_layout = 2131493002;
    public static final int design_bottom_navigation_item = 2131493018;
    public static final int design_bottom_sheet_dialog = 2131493019;
    public static final int design_layout_snackbar = 2131493020;
    public static final int design_layout_snackbar_include = 2131493021;
    public static final int design_layout_tab_ikon = 2131493022;
    public static final int design_layout_tab_text = 2131493023;
    public static final int design_menu_item_action_area = 2131493024;
    public static final int design_navigation_item = 2131493025;
    public static final int design_navigation_item_header = 2131493026;
    public static final int design_navigation_item_separator = 2131493027;
    public static final int design_navigation_item_subheader = 2131493028;
    public static final int design_navigation_menu = 2131493029;
    public static final int design_navigation_menu_item = 2131493030;
    public static final int design_text_input_password_ikon = 2131493031;
    /**
     * The dialog_ fields hold 2131493032, 2131493033, 2131493042, 2131493043 and 2131493045, so
     * consecutive declarations can differ by as much as nine.
     */
    public static final int dialog_choose_education = 2131493032;
    public static final int dialog_choose_photo = 2131493033;
    public static final int dialog_reward_video_ad_loading = 2131493042;
    public static final int dialog_set_gender = 2131493043;
    public static final int dialog_tips = 2131493045;
    public static final int download_view_layout = 2131493048;
    public static final int flurry_banner = 2131493077;
    public static final int flurry_med_recrt = 2131493078;
    /**
     * The value 2131493085 follows 2131493078 two lines up, and fragment_login jumps again to
     * 2131493092. Within this stretch the gaps vary and are not predictable from the names.
     */
    public static final int fragment_create_account = 2131493085;
    public static final int fragment_login = 2131493092;
    public static final int goods_price_tag_layout = 2131493101;
    public static final int goods_view_layout = 2131493102;
    /**
     * The item_ and layout_ fields from here to 2131493196 have many gaps of different widths, for
     * example 2131493139 to 2131493155.
     */
    public static final int item_edit_address = 2131493131;
    public static final int item_edit_education = 2131493132;
    public static final int item_normal_region = 2131493139;
    public static final int item_share_app = 2131493155;
    public static final int layout_banner_view_native = 2131493161;
    public static final int layout_common_shadow_below_title = 2131493164;
    public static final int layout_dialog_common_confirm = 2131493167;
    public static final int layout_edcation_radio = 2131493169;
    public static final int layout_line = 2131493174;
    public static final int layout_load_more_layout = 2131493175;
    public static final int layout_page_load_error = 2131493181;
    public static final int layout_report_choose_view = 2131493189;
    public static final int layout_report_input_view = 2131493190;
    public static final int layout_tab = 2131493196;
    /**
     * The three loading_ fields form one run, 2131493210 to 2131493212, after a jump from the
     * 2131493196 of layout_tab.
     */
    public static final int loading_alert = 2131493210;
    public static final int loading_dialog_layout = 2131493211;
    public static final int loading_progress = 2131493212;
    public static final int material_unlock_confirm_dialog_layout = 2131493216;
    public static final int member_guide_dialog_layout = 2131493217;
    /**
     * The fields from here run by one from 2131493218 to 2131493228, then continue at 2131493231
     * two lines below the last of them.
     */
    public static final int mintegral_banner = 2131493218;
    public static final int mintegral_feeds_activity = 2131493219;
    public static final int mintegral_feeds_ad_view = 2131493220;
    public static final int mintegral_feeds_player_view = 2131493221;
    public static final int mintegral_interstitial_activity = 2131493222;
    public static final int mintegral_jscommon_authoritylayout = 2131493223;
    public static final int mintegral_nativex_fullbasescreen = 2131493224;
    public static final int mintegral_nativex_fullscreen_top = 2131493225;
    public static final int mintegral_nativex_mtgmediaview = 2131493226;
    public static final int mintegral_nativex_playerview = 2131493227;
    public static final int mintegral_playercommon_player_view = 2131493228;
    public static final int mintegral_reward_clickable_cta = 2131493231;
    public static final int mintegral_reward_endcard_h5 = 2131493232;
    public static final int mintegral_reward_endcard_native_hor = 2131493233;
    public static final int mintegral_reward_endcard_native_land = 2131493234;
    public static final int mintegral_reward_endcard_vast = 2131493235;
    /**
     * This field holds 2131493229 although the field above holds 2131493235. It and the next field
     * fill the two values skipped between 2131493228 and 2131493231.
     */
    public static final int mintegral_reward_screen_video_templete = 2131493229;
    public static final int mintegral_reward_screen_video_templete_transparent = 2131493230;
    public static final int mintegral_reward_videoview_item = 2131493236;
    public static final int mintegral_video_common_alertview = 2131493237;
    public static final int mtrl_layout_snackbar = 2131493239;
    public static final int mtrl_layout_snackbar_include = 2131493240;
    public static final int native_static_ad = 2131493251;
    /**
     * The value 2131493253 lies between native_static_ad at 2131493251 and notification_action at
     * 2131493255, so this field sits in numeric order rather than name order. No field here holds
     * 2131493252 or 2131493254.
     */
    public static final int ellalor_layout_titlebar = 2131493253;
    /**
     * The notification_ fields run without gaps from 2131493255 to 2131493270.
     */
    public static final int notification_action = 2131493255;
    public static final int notification_action_tombstone = 2131493256;
    public static final int notification_default_head_up = 2131493257;
    public static final int notification_media_action = 2131493258;
    public static final int notification_media_cancel_action = 2131493259;
    public static final int notification_template_big_media = 2131493260;
    public static final int notification_template_big_media_custom = 2131493261;
    public static final int notification_template_big_media_narrow = 2131493262;
    public static final int notification_template_big_media_narrow_custom = 2131493263;
    public static final int notification_template_custom_big = 2131493264;
    public static final int notification_template_ikon_group = 2131493265;
    public static final int notification_template_lines_media = 2131493266;
    public static final int notification_template_media = 2131493267;
    public static final int notification_template_media_custom = 2131493268;
    public static final int notification_template_part_chronometer = 2131493269;
    public static final int notification_template_part_time = 2131493270;
    /**
     * The value jumps from 2131493270 to 2131493278. Then paid_, paint_ and permission_ fields run
     * one by one to 2131493283.
     */
    public static final int paid_entrance_layout = 2131493278;
    public static final int paid_entrance_popup_layout = 2131493279;
    public static final int paint_size_choice_bar = 2131493280;
    public static final int permission_guide_float_view = 2131493281;
    public static final int permission_list_dialog = 2131493282;
    public static final int permission_list_item = 2131493283;
    public static final int recy_goods_item = 2131493294;
    public static final int report_layout_choose_item = 2131493296;
    public static final int report_root_layout = 2131493297;
    public static final int rewards_toast_layout = 2131493298;
    /**
     * The five screen_ fields hold 2131492902, 2131492907, 2131492913, 2131492916 and 2131492929,
     * all inside the gap between abc_tooltip (2131492891) and ad_app_install (2131492935). They
     * are far below the 2131493298 just above them.
     */
    public static final int screen_empty = 2131492902;
    public static final int screen_hypr_mediate_test_mode = 2131492907;
    public static final int screen_member_center = 2131492913;
    public static final int screen_pick_share_app = 2131492916;
    public static final int screen_subscription = 2131492929;
    public static final int select_dialog_item_material = 2131493302;
    public static final int select_dialog_multichoice_material = 2131493303;
    public static final int select_dialog_singlechoice_material = 2131493304;
    public static final int share_apps_grid_item = 2131493306;
    public static final int snippet_permission_dialog = 2131493341;
    /**
     * The square_ fields from here to square_winner_view run by one from 2131493367 to 2131493390.
     */
    public static final int square_bright_mission_item_view = 2131493367;
    public static final int square_bright_mission_list_view = 2131493368;
    public static final int square_demand_material_region_view = 2131493369;
    public static final int square_dialog_account_login_layout = 2131493370;
    public static final int square_item_tag = 2131493371;
    public static final int square_main_activity = 2131493372;
    public static final int square_main_index_fragment = 2131493373;
    public static final int square_material_detail_dialog_layout = 2131493374;
    public static final int square_mission_detail_activity = 2131493375;
    public static final int square_mission_detail_view = 2131493376;
    public static final int square_mission_intro_dialog_layout = 2131493377;
    public static final int square_mission_reward_region_view = 2131493378;
    public static final int square_moment_detail_activity = 2131493379;
    public static final int square_reward_detail_dialog_layout = 2131493380;
    /**
     * This field holds 2131493366, one below the first square_ field. Together with it, the
     * square_ group covers 2131493366 through 2131493390 with no gaps, even though this field is
     * declared in the middle of the group.
     */
    public static final int square_screen_report_layout = 2131493366;
    public static final int square_share_item_view = 2131493381;
    public static final int square_sns_share_activity = 2131493382;
    public static final int square_title_bar = 2131493383;
    public static final int square_upload_moment_activity = 2131493384;
    public static final int square_upload_verify_tip_dialog_layout = 2131493385;
    public static final int square_user_moment_item_view = 2131493386;
    public static final int square_widget_gallery_view = 2131493387;
    public static final int square_winner_list_region_view = 2131493388;
    public static final int square_winner_tip_dialog_layout = 2131493389;
    public static final int square_winner_view = 2131493390;
    /**
     * The value 2131493391 continues directly from square_winner_view at 2131493390.
     */
    public static final int stark_native_interstitial_layout = 2131493391;
    public static final int store_load_failed_page = 2131493395;
    public static final int subscription_banner_item = 2131493399;
    public static final int support_simple_spinner_dropdown_item = 2131493400;
    public static final int tag_item = 2131493401;
    /**
     * The value jumps from tag_item at 2131493401 to 2131493409.
     */
    public static final int toolbar = 2131493409;
    public static final int ugc_concise_item_view = 2131493410;
    public static final int ugc_content_list_fragment = 2131493411;
    public static final int um_carouselfigure_view = 2131493412;
    public static final int uma_common_dialog = 2131493413;
    public static final int view_exception_layout = 2131493418;
    public static final int view_tab_item_layout = 2131493424;
    /**
     * The last four fields run from 2131493425 to 2131493428. The final one is the highest value
     * in the class, well below Integer.MAX_VALUE.
     */
    public static final int wx_default_list_item = 2131493425;
    public static final int wx_default_list_item_check = 2131493426;
    public static final int wx_default_list_item_large_ikon = 2131493427;
    public static final int wx_default_list_item_switch = 2131493428;

    /**
     * The constructor is private and the class holds only static constants, so no instance can be
     * made.
     */
    private R$layout() {
    }
}

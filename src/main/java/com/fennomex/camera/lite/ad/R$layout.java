/*
 * Maps layout names to int identifiers held as static final fields, with no methods and no state
 * beyond them. Most fields are compile-time constants, so javac copies their values into every
 * class that reads them, and changing a value here means recompiling those readers. Eleven fields
 * are blank finals set in the static block instead. Reading one of those first triggers
 * initialization of R$layout, and its value is fetched at run time rather than copied.
 */
package com.fennomex.camera.lite.ad;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated, and
 * callers reach the fields through the class name alone.
 */
public final class R$layout {
    /**
     * The abc_ fields up to abc_tooltip form one unbroken run from 2131492864 to 2131492891, which
     * gives 28 values for 28 fields.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
    public static final int abc_screen_chooser_view = 2131492870;
    public static final int abc_screen_chooser_view_list_item = 2131492871;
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
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_ikons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip = 2131492891;
    /**
     * Values jump here from 2131492891 to 2131492935, so the numbers in this class are not
     * contiguous, and a new field's value cannot be inferred from its neighbours.
     */
    public static final int ad_app_install = 2131492935;
    public static final int ad_banner_choice_layout = 2131492936;
    /**
     * Skips 2131492937: ad_banner_choice_layout above is 2131492936, and no field in this class
     * holds the value in between.
     */
    public static final int ad_banner_view = 2131492938;
    public static final int ad_choice_layout = 2131492939;
    public static final int ad_content = 2131492940;
    public static final int ad_content_inmobi = 2131492941;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once, or the class does not compile. Because it is not a constant expression, it
     * also cannot serve as a switch case label.
     */
    public static final int ad_dialog;
    public static final int ad_dialog_internal_view_card;
    public static final int ad_flow_ad_item;
    public static final int ad_full_style_view;
    public static final int ad_index_view;
    public static final int ad_share_internal_view;
    public static final int ad_short_view_card;
    public static final int ad_shot_view_card_white;
    public static final int ad_sticker_internal_view_card;
    public static final int ad_store_download_view;
    public static final int athene_click_loading_activity = 2131492952;
    /**
     * Another blank final, set to 2131493161 in the static block. It is listed beside
     * athene_click_loading_activity, though its value lies near the layout_ fields further down,
     * such as layout_common_shadow_below_title at 2131493164.
     */
    public static final int layout_banner_view_native;
    public static final int banner = 2131492964;
    public static final int browser_actions_context_menu_page = 2131492965;
    public static final int browser_actions_context_menu_row = 2131492966;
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
    public static final int download_view_layout = 2131493048;
    public static final int flurry_banner = 2131493077;
    public static final int flurry_med_recrt = 2131493078;
    public static final int layout_common_shadow_below_title = 2131493164;
    public static final int layout_dialog_common_confirm = 2131493167;
    public static final int layout_load_more_layout = 2131493175;
    public static final int layout_page_load_error = 2131493181;
    public static final int layout_tab = 2131493196;
    public static final int loading_alert = 2131493210;
    public static final int loading_dialog_layout = 2131493211;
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
     * Listed after the endcard fields, yet its value 2131493229 and the next field's 2131493230
     * sit below their 2131493231 to 2131493235, because declaration order here follows names, not
     * values.
     */
    public static final int mintegral_reward_screen_video_templete = 2131493229;
    public static final int mintegral_reward_screen_video_templete_transparent = 2131493230;
    public static final int mintegral_reward_videoview_item = 2131493236;
    public static final int mintegral_video_common_alertview = 2131493237;
    public static final int mtrl_layout_snackbar = 2131493239;
    public static final int mtrl_layout_snackbar_include = 2131493240;
    public static final int native_static_ad = 2131493251;
    public static final int notification_action = 2131493255;
    public static final int notification_action_tombstone = 2131493256;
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
    public static final int paint_size_choice_bar = 2131493280;
    /**
     * Its value 2131492907 falls between the abc_ run and ad_app_install, far below both
     * neighbours here, which is another case where line order says nothing about numeric order.
     */
    public static final int screen_hypr_mediate_test_mode = 2131492907;
    public static final int select_dialog_item_material = 2131493302;
    public static final int select_dialog_multichoice_material = 2131493303;
    public static final int select_dialog_singlechoice_material = 2131493304;
    public static final int snippet_permission_dialog = 2131493341;
    public static final int stark_native_interstitial_layout = 2131493391;
    public static final int store_load_failed_page = 2131493395;
    public static final int support_simple_spinner_dropdown_item = 2131493400;
    public static final int tag_item = 2131493401;
    public static final int toolbar = 2131493409;
    public static final int um_carouselfigure_view = 2131493412;
    public static final int uma_common_dialog = 2131493413;
    public static final int view_exception_layout = 2131493418;
    public static final int view_tab_item_layout = 2131493424;
    public static final int wx_default_list_item = 2131493425;
    public static final int wx_default_list_item_check = 2131493426;
    public static final int wx_default_list_item_large_ikon = 2131493427;
    public static final int wx_default_list_item_switch = 2131493428;

    // Assigned at class initialization so the values are not inlined as compile-time constants
    static {
        // The ten ad_ values run consecutively from 2131492942 to 2131492951, filling the gap
        // between ad_content_inmobi at 2131492941 and athene_click_loading_activity at 2131492952.
        // The block runs once, when the class is first initialized, and every blank final declared
        // above is assigned here.
        ad_dialog = 2131492942;
        ad_dialog_internal_view_card = 2131492943;
        ad_flow_ad_item = 2131492944;
        ad_full_style_view = 2131492945;
        ad_index_view = 2131492946;
        ad_share_internal_view = 2131492947;
        ad_short_view_card = 2131492948;
        ad_shot_view_card_white = 2131492949;
        ad_sticker_internal_view_card = 2131492950;
        ad_store_download_view = 2131492951;
        // Unlike the run above, this value of 2131493161 stands alone. Giving the field a constant
        // initializer in its declaration instead would make callers copy the value again at
        // compile time.
        layout_banner_view_native = 2131493161;
    }

    /**
     * Private and empty, so no instance ever exists and the class only carries static fields.
     */
    private R$layout() {
    }
}

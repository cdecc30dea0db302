/*
 * Maps layout names to int ids through public static final fields. Most fields get their value in
 * the declaration and are therefore compile-time constants. Four are blank finals whose values are
 * set in the static initializer at the end, so they are read from the class at run time. The
 * values run from 2131492864 to 2131493428 and mostly rise with the field order, with a few blocks
 * placed out of sequence. The class keeps no other state and cannot be instantiated from outside.
 */
package com.fennomex.camera.lite.faceswap;

/**
 * Final and with only a private constructor, the class cannot be subclassed or instantiated
 * elsewhere; it exists only to hold the static fields.
 */
public final class R$layout {
    /**
     * Each field written with an initializer, as here, is a constant variable: the compiler copies
     * its value into every class that reads it, so a changed number here only reaches those
     * classes when they are recompiled as well.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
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
     * These two ids, 2131492870 and 2131492871, are lower than abc_popup_menu_item_layout just
     * above (2131492883). They fill the gap between abc_action_mode_close_item_material
     * (2131492869) and abc_alert_dialog_button_bar_material (2131492872), so field order and
     * numeric order differ here.
     */
    public static final int abc_screen_chooser_view = 2131492870;
    public static final int abc_screen_chooser_view_list_item = 2131492871;
    /**
     * Numbering resumes at 2131492884, one past abc_popup_menu_item_layout, and continues upward
     * through abc_tooltip at 2131492891.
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
     * The values jump here from 2131492891 to 2131492935; several numbers in that span, from
     * 2131492902 to 2131492933, belong to the screen_* fields declared further down.
     */
    public static final int ad_app_install = 2131492935;
    public static final int ad_banner_choice_layout = 2131492936;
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
    public static final int cd_loading_progress = 2131492985;
    public static final int coins_amount_layout = 2131492987;
    public static final int coins_get_dialog_layout = 2131492988;
    public static final int coins_present_dialog_layout = 2131492989;
    /**
     * Values skip here from 2131492989 to 2131493002, and no field in this class uses the numbers
     * between.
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
    public static final int dialog_choose_education = 2131493032;
    public static final int dialog_choose_photo = 2131493033;
    /**
     * Declared without an initializer, this is a blank final rather than a constant. It cannot be
     * a switch case label or an annotation value, and readers fetch it from the class at run time.
     * It must be assigned exactly once in the static block below, or the class will not compile.
     */
    public static final int dialog_face_swap_guide_view;
    public static final int dialog_face_swap_questionnaire = 2131493038;
    public static final int dialog_reward_video_ad_loading = 2131493042;
    public static final int dialog_set_gender = 2131493043;
    public static final int dialog_tips = 2131493045;
    public static final int download_view_layout = 2131493048;
    public static final int drag_view_layout = 2131493050;
    /**
     * The next jump, from 2131493050 to 2131493077, likewise leaves numbers that no field in this
     * class uses.
     */
    public static final int flurry_banner = 2131493077;
    public static final int flurry_med_recrt = 2131493078;
    public static final int fragment_create_account = 2131493085;
    public static final int fragment_login = 2131493092;
    public static final int fragment_solid_store_category = 2131493096;
    public static final int fragment_solid_store_topic = 2131493097;
    public static final int fragment_tab_layout = 2131493099;
    public static final int goods_price_tag_layout = 2131493101;
    public static final int goods_view_layout = 2131493102;
    public static final int item_edit_address = 2131493131;
    public static final int item_edit_education = 2131493132;
    public static final int item_normal_region = 2131493139;
    public static final int layout_banner_view_native = 2131493161;
    public static final int layout_common_shadow_below_title = 2131493164;
    public static final int layout_dialog_common_confirm = 2131493167;
    /**
     * Blank final like dialog_face_swap_guide_view; the static block gives it 2131493168, which
     * sits between its neighbours at 2131493167 and 2131493169.
     */
    public static final int layout_dialog_composite_fail_confirm;
    public static final int layout_edcation_radio = 2131493169;
    public static final int layout_edit_store = 2131493170;
    public static final int layout_line = 2131493174;
    public static final int layout_load_more_layout = 2131493175;
    public static final int layout_page_load_error = 2131493181;
    public static final int layout_privacy = 2131493182;
    public static final int layout_privacy_big = 2131493183;
    public static final int layout_report_choose_view = 2131493189;
    public static final int layout_report_input_view = 2131493190;
    public static final int layout_solid_store_bottom_indicator = 2131493193;
    public static final int layout_solid_store_topic_foot = 2131493194;
    public static final int layout_solid_store_topic_item = 2131493195;
    public static final int layout_tab = 2131493196;
    public static final int layout_titlebar_store = 2131493203;
    public static final int layout_titlebar_store_detial = 2131493204;
    public static final int layout_topic_item = 2131493205;
    /**
     * Another jump, from 2131493205 at layout_topic_item to 2131493210 here.
     */
    public static final int loading_alert = 2131493210;
    public static final int loading_dialog_layout = 2131493211;
    public static final int loading_progress = 2131493212;
    public static final int material_unlock_confirm_dialog_layout = 2131493216;
    public static final int member_guide_dialog_layout = 2131493217;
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
     * These two ids, 2131493229 and 2131493230, are lower than the mintegral_reward_* fields above
     * them. They fall between mintegral_playercommon_player_view (2131493228) and
     * mintegral_reward_clickable_cta (2131493231).
     */
    public static final int mintegral_reward_screen_video_templete = 2131493229;
    public static final int mintegral_reward_screen_video_templete_transparent = 2131493230;
    public static final int mintegral_reward_videoview_item = 2131493236;
    public static final int mintegral_video_common_alertview = 2131493237;
    /**
     * Numbering resumes in order after the two out-of-sequence entries above, at 2131493239
     * following mintegral_video_common_alertview (2131493237).
     */
    public static final int mtrl_layout_snackbar = 2131493239;
    public static final int mtrl_layout_snackbar_include = 2131493240;
    public static final int mugc_layout_category_choose_view = 2131493241;
    public static final int mugc_layout_category_item = 2131493242;
    public static final int mugc_layout_material_upload_dialog = 2131493243;
    public static final int mugc_layout_material_upload_title_bar = 2131493244;
    public static final int mugc_layout_pic_preview_item = 2131493245;
    public static final int mugc_layout_pic_preview_list = 2131493246;
    public static final int mugc_layout_topic_recommend_tag_item = 2131493247;
    public static final int mugc_layout_topic_search_result_item = 2131493248;
    public static final int mugc_layout_upload_tips = 2131493249;
    public static final int native_static_ad = 2131493251;
    public static final int ellalor_layout_titlebar = 2131493253;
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
     * Values skip from 2131493270 to 2131493278 here, with no field in between.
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
     * The screen_* fields, from 2131492902 here to 2131492933 at screen_topic_pick, use the span
     * left between abc_tooltip (2131492891) and ad_app_install (2131492935). They are therefore
     * numerically far below the fields declared around them.
     */
    public static final int screen_empty = 2131492902;
    /**
     * Another blank final; it receives 2131492903 in the static block, one past screen_empty.
     */
    public static final int screen_faceswap_edit;
    public static final int screen_hypr_mediate_test_mode = 2131492907;
    public static final int screen_material_report_layout = 2131492911;
    public static final int screen_material_upload = 2131492912;
    public static final int screen_member_center = 2131492913;
    public static final int screen_solid_store = 2131492924;
    public static final int screen_solid_store_topic_more = 2131492925;
    public static final int screen_store_material_detail = 2131492928;
    public static final int screen_subscription = 2131492929;
    public static final int screen_topic_pick = 2131492933;
    /**
     * Numbering returns to the higher range at 2131493299, continuing from rewards_toast_layout at
     * 2131493298.
     */
    public static final int search_box_view = 2131493299;
    public static final int select_dialog_item_material = 2131493302;
    public static final int select_dialog_multichoice_material = 2131493303;
    public static final int select_dialog_singlechoice_material = 2131493304;
    /**
     * A jump from 2131493304 to 2131493341 here; the values then keep rising through
     * wx_default_list_item_switch at 2131493428, the highest id in the class.
     */
    public static final int snippet_permission_dialog = 2131493341;
    public static final int solid_store_load_page = 2131493352;
    public static final int square_dialog_account_login_layout = 2131493370;
    public static final int stark_native_interstitial_layout = 2131493391;
    public static final int store_dialog_layout_view = 2131493393;
    public static final int store_large_button = 2131493394;
    public static final int store_load_failed_page = 2131493395;
    public static final int store_navigation_item = 2131493396;
    public static final int store_small_button = 2131493397;
    public static final int subscription_banner_item = 2131493399;
    public static final int support_simple_spinner_dropdown_item = 2131493400;
    public static final int tag_item = 2131493401;
    public static final int toolbar = 2131493409;
    public static final int ugc_concise_item_view = 2131493410;
    public static final int ugc_content_list_fragment = 2131493411;
    public static final int um_carouselfigure_view = 2131493412;
    public static final int uma_common_dialog = 2131493413;
    public static final int view_exception_layout = 2131493418;
    public static final int view_resource_item_ikon_layout = 2131493420;
    public static final int view_resource_item_topic_layout = 2131493422;
    /**
     * Blank final set to 2131493424 in the static block, between view_resource_item_topic_layout
     * (2131493422) and wx_default_list_item (2131493425).
     */
    public static final int view_tab_item_layout;
    public static final int wx_default_list_item = 2131493425;
    public static final int wx_default_list_item_check = 2131493426;
    public static final int wx_default_list_item_large_ikon = 2131493427;
    public static final int wx_default_list_item_switch = 2131493428;

    /**
     * Private, so no other class can create an instance; every field is static, so an instance
     * would carry nothing.
     */
    private R$layout() {
    }

    // Assigned here so these ids are not compile-time constants and are not inlined by callers.
    static {
        // The block runs once, when the class is initialized. Reading one of the initialized
        // constant fields does not trigger it, because those reads are compiled to the literal
        // value. Reading any of these four fields does trigger it, so code outside the class reads
        // them only after these assignments have run. 2131493037 lies between dialog_choose_photo
        // (2131493033) and dialog_face_swap_questionnaire (2131493038).
        dialog_face_swap_guide_view = 2131493037;
        // Each blank final is assigned exactly once; dropping a line here, or assigning one twice,
        // is a compile error. 2131493168 follows layout_dialog_common_confirm (2131493167).
        layout_dialog_composite_fail_confirm = 2131493168;
        // 2131492903 continues the screen_* block directly after screen_empty (2131492902) and
        // before screen_hypr_mediate_test_mode (2131492907).
        screen_faceswap_edit = 2131492903;
        // 2131493424 slots into the gap after view_resource_item_topic_layout (2131493422),
        // leaving wx_default_list_item at 2131493425 next in line.
        view_tab_item_layout = 2131493424;
    }
}

/*
 * Maps layout names to int resource IDs, one public static final constant per layout, so Java code
 * can name a layout when calling Android APIs that take a layout resource ID. The class holds no
 * state and has no behaviour beyond these constants, and its private constructor keeps it from
 * being instantiated. Every value shares the same upper 16 bits, 0x7f0c, and differs only in the
 * lower 16 bits, which follows Android's well-known package/type/entry resource ID layout. Fields
 * are listed by name, not by value, and the values are neither contiguous nor in order.
 */
package com.fennomex.camera.lite.storebase;

/**
 * The class is final and has only static members, so it is a plain constant holder that cannot be
 * subclassed. Every field is a static final int set from a literal, so Java treats each one as a
 * compile-time constant and copies its value into the classes that read it. A changed value
 * therefore reaches those classes only when they are recompiled as well.
 */
public final class R$layout {
    /**
     * This is the lowest value in the class. From here through abc_tooltip the entry part runs in
     * step from 0x0000 to 0x001b, which gives twenty-eight consecutive IDs.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0000;
    public static final int abc_action_bar_up_container = 0x7f0c0001;
    public static final int abc_action_menu_item_layout = 0x7f0c0002;
    public static final int abc_action_menu_layout = 0x7f0c0003;
    public static final int abc_action_mode_bar = 0x7f0c0004;
    public static final int abc_action_mode_close_item_material = 0x7f0c0005;
    public static final int abc_screen_chooser_view = 0x7f0c0006;
    public static final int abc_screen_chooser_view_list_item = 0x7f0c0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;
    public static final int abc_alert_dialog_material = 0x7f0c0009;
    public static final int abc_alert_dialog_title_material = 0x7f0c000a;
    public static final int abc_cascading_menu_item_layout = 0x7f0c000b;
    public static final int abc_dialog_title_material = 0x7f0c000c;
    public static final int abc_expanded_menu_layout = 0x7f0c000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0c000e;
    public static final int abc_list_menu_item_ikon = 0x7f0c000f;
    public static final int abc_list_menu_item_layout = 0x7f0c0010;
    public static final int abc_list_menu_item_radio = 0x7f0c0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c0012;
    public static final int abc_popup_menu_item_layout = 0x7f0c0013;
    public static final int abc_screen_content_include = 0x7f0c0014;
    public static final int abc_screen_simple = 0x7f0c0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;
    public static final int abc_screen_toolbar = 0x7f0c0017;
    public static final int abc_search_dropdown_item_ikons_2line = 0x7f0c0018;
    public static final int abc_search_view = 0x7f0c0019;
    public static final int abc_select_dialog_material = 0x7f0c001a;
    public static final int abc_tooltip = 0x7f0c001b;
    /**
     * The sequence jumps here: the previous constant ends at 0x7f0c001b and this one is
     * 0x7f0c0047, so code must never derive an ID by adding an offset to a neighbouring constant.
     * Some values in that gap (0x0026, 0x002b, 0x0031, 0x0041) belong to the screen_* constants
     * listed further down, and the rest appear in no field here.
     */
    public static final int ad_app_install = 0x7f0c0047;
    public static final int ad_banner_choice_layout = 0x7f0c0048;
    /**
     * A worked split of the value: 0x7f0c004a divides into 0x7f0c, which every layout ID here
     * shares, and the entry part 0x004a, which is decimal 74. The value 0x7f0c0049 is skipped,
     * since ad_banner_choice_layout above holds 0x7f0c0048.
     */
    public static final int ad_banner_view = 0x7f0c004a;
    public static final int ad_choice_layout = 0x7f0c004b;
    public static final int ad_content = 0x7f0c004c;
    public static final int ad_content_inmobi = 0x7f0c004d;
    public static final int ad_dialog = 0x7f0c004e;
    public static final int ad_dialog_internal_view_card = 0x7f0c004f;
    public static final int ad_flow_ad_item = 0x7f0c0050;
    public static final int ad_full_style_view = 0x7f0c0051;
    public static final int ad_index_view = 0x7f0c0052;
    public static final int ad_share_internal_view = 0x7f0c0053;
    public static final int ad_short_view_card = 0x7f0c0054;
    public static final int ad_shot_view_card_white = 0x7f0c0055;
    public static final int ad_sticker_internal_view_card = 0x7f0c0056;
    public static final int ad_store_download_view = 0x7f0c0057;
    public static final int athene_click_loading_activity = 0x7f0c0058;
    public static final int banner = 0x7f0c0064;
    public static final int browser_actions_context_menu_page = 0x7f0c0065;
    public static final int browser_actions_context_menu_row = 0x7f0c0066;
    public static final int coins_amount_layout = 0x7f0c007b;
    public static final int coins_get_dialog_layout = 0x7f0c007c;
    public static final int coins_present_dialog_layout = 0x7f0c007d;
    public static final int cost_toast_layout = 0x7f0c008a;
    public static final int design_bottom_navigation_item = 0x7f0c009a;
    public static final int design_bottom_sheet_dialog = 0x7f0c009b;
    public static final int design_layout_snackbar = 0x7f0c009c;
    public static final int design_layout_snackbar_include = 0x7f0c009d;
    public static final int design_layout_tab_ikon = 0x7f0c009e;
    public static final int design_layout_tab_text = 0x7f0c009f;
    public static final int design_menu_item_action_area = 0x7f0c00a0;
    public static final int design_navigation_item = 0x7f0c00a1;
    public static final int design_navigation_item_header = 0x7f0c00a2;
    public static final int design_navigation_item_separator = 0x7f0c00a3;
    public static final int design_navigation_item_subheader = 0x7f0c00a4;
    public static final int design_navigation_menu = 0x7f0c00a5;
    public static final int design_navigation_menu_item = 0x7f0c00a6;
    public static final int design_text_input_password_ikon = 0x7f0c00a7;
    public static final int dialog_reward_video_ad_loading = 0x7f0c00b2;
    public static final int download_view_layout = 0x7f0c00b8;
    public static final int flurry_banner = 0x7f0c00d5;
    public static final int flurry_med_recrt = 0x7f0c00d6;
    public static final int goods_price_tag_layout = 0x7f0c00ed;
    public static final int goods_view_layout = 0x7f0c00ee;
    public static final int layout_banner_view_native = 0x7f0c0129;
    public static final int layout_common_shadow_below_title = 0x7f0c012c;
    public static final int layout_dialog_common_confirm = 0x7f0c012f;
    public static final int layout_load_more_layout = 0x7f0c0137;
    public static final int layout_page_load_error = 0x7f0c013d;
    public static final int layout_tab = 0x7f0c014c;
    public static final int loading_alert = 0x7f0c015a;
    public static final int loading_dialog_layout = 0x7f0c015b;
    public static final int material_unlock_confirm_dialog_layout = 0x7f0c0160;
    public static final int member_guide_dialog_layout = 0x7f0c0161;
    public static final int mintegral_banner = 0x7f0c0162;
    public static final int mintegral_feeds_activity = 0x7f0c0163;
    public static final int mintegral_feeds_ad_view = 0x7f0c0164;
    public static final int mintegral_feeds_player_view = 0x7f0c0165;
    public static final int mintegral_interstitial_activity = 0x7f0c0166;
    public static final int mintegral_jscommon_authoritylayout = 0x7f0c0167;
    public static final int mintegral_nativex_fullbasescreen = 0x7f0c0168;
    public static final int mintegral_nativex_fullscreen_top = 0x7f0c0169;
    public static final int mintegral_nativex_mtgmediaview = 0x7f0c016a;
    public static final int mintegral_nativex_playerview = 0x7f0c016b;
    public static final int mintegral_playercommon_player_view = 0x7f0c016c;
    public static final int mintegral_reward_clickable_cta = 0x7f0c016f;
    public static final int mintegral_reward_endcard_h5 = 0x7f0c0170;
    public static final int mintegral_reward_endcard_native_hor = 0x7f0c0171;
    public static final int mintegral_reward_endcard_native_land = 0x7f0c0172;
    public static final int mintegral_reward_endcard_vast = 0x7f0c0173;
    /**
     * Name order breaks numeric order here. This constant is 0x7f0c016d and the next is
     * 0x7f0c016e, both lower than mintegral_reward_endcard_vast at 0x7f0c0173 above, so where a
     * field sits in the source says nothing about its value.
     */
    public static final int mintegral_reward_screen_video_templete = 0x7f0c016d;
    public static final int mintegral_reward_screen_video_templete_transparent = 0x7f0c016e;
    /**
     * Numbering goes on from 0x7f0c0173 with 0x7f0c0174. Counting the two lines above, every value
     * from 0x016d through 0x0175 is taken.
     */
    public static final int mintegral_reward_videoview_item = 0x7f0c0174;
    public static final int mintegral_video_common_alertview = 0x7f0c0175;
    public static final int mtrl_layout_snackbar = 0x7f0c0177;
    public static final int mtrl_layout_snackbar_include = 0x7f0c0178;
    public static final int native_static_ad = 0x7f0c0183;
    /**
     * The notification_* constants from here through notification_template_part_time run without
     * gaps from 0x7f0c0187 to 0x7f0c0196, sixteen IDs in all.
     */
    public static final int notification_action = 0x7f0c0187;
    public static final int notification_action_tombstone = 0x7f0c0188;
    public static final int notification_default_head_up = 0x7f0c0189;
    public static final int notification_media_action = 0x7f0c018a;
    public static final int notification_media_cancel_action = 0x7f0c018b;
    public static final int notification_template_big_media = 0x7f0c018c;
    public static final int notification_template_big_media_custom = 0x7f0c018d;
    public static final int notification_template_big_media_narrow = 0x7f0c018e;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c018f;
    public static final int notification_template_custom_big = 0x7f0c0190;
    public static final int notification_template_ikon_group = 0x7f0c0191;
    public static final int notification_template_lines_media = 0x7f0c0192;
    public static final int notification_template_media = 0x7f0c0193;
    public static final int notification_template_media_custom = 0x7f0c0194;
    public static final int notification_template_part_chronometer = 0x7f0c0195;
    public static final int notification_template_part_time = 0x7f0c0196;
    public static final int paid_entrance_layout = 0x7f0c019e;
    public static final int paid_entrance_popup_layout = 0x7f0c019f;
    public static final int paint_size_choice_bar = 0x7f0c01a0;
    public static final int permission_guide_float_view = 0x7f0c01a1;
    public static final int permission_list_dialog = 0x7f0c01a2;
    public static final int permission_list_item = 0x7f0c01a3;
    public static final int recy_goods_item = 0x7f0c01ae;
    public static final int rewards_toast_layout = 0x7f0c01b2;
    /**
     * The four screen_* constants hold the lowest IDs after the abc_ group (0x0026, 0x002b,
     * 0x0031, 0x0041), yet they sit here because the fields are ordered by name.
     */
    public static final int screen_empty = 0x7f0c0026;
    public static final int screen_hypr_mediate_test_mode = 0x7f0c002b;
    public static final int screen_member_center = 0x7f0c0031;
    public static final int screen_subscription = 0x7f0c0041;
    public static final int select_dialog_item_material = 0x7f0c01b6;
    public static final int select_dialog_multichoice_material = 0x7f0c01b7;
    public static final int select_dialog_singlechoice_material = 0x7f0c01b8;
    public static final int snippet_permission_dialog = 0x7f0c01dd;
    public static final int stark_native_interstitial_layout = 0x7f0c020f;
    public static final int store_load_failed_page = 0x7f0c0213;
    public static final int subscription_banner_item = 0x7f0c0217;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c0218;
    public static final int tag_item = 0x7f0c0219;
    public static final int toolbar = 0x7f0c0221;
    public static final int um_carouselfigure_view = 0x7f0c0224;
    public static final int uma_common_dialog = 0x7f0c0225;
    public static final int view_exception_layout = 0x7f0c022a;
    public static final int view_tab_item_layout = 0x7f0c0230;
    public static final int wx_default_list_item = 0x7f0c0231;
    public static final int wx_default_list_item_check = 0x7f0c0232;
    public static final int wx_default_list_item_large_ikon = 0x7f0c0233;
    /**
     * This is the highest value in the class, 0x7f0c0234. No two constants here share a value, so
     * an ID compared against these fields matches at most one name.
     */
    public static final int wx_default_list_item_switch = 0x7f0c0234;

    /**
     * The constructor is private and empty, so no instance can be created from outside the class,
     * and the constants are read through the class name only.
     */
    private R$layout() {
    }
}

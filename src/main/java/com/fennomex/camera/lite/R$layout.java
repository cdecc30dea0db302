/*
 * Maps each layout resource name of the app to the int ID that Android's resource system uses to
 * find that layout, so code can pass a field from here to APIs such as LayoutInflater.inflate or
 * Activity.setContentView instead of naming a file. The class holds only public static final int
 * fields with constant initializers: there are no methods, no instance state and no call order to
 * keep. Every value shares the 0x7f0c prefix, and only the low 16 bits differ from one constant to
 * the next. Declaration order is not numeric order, so neighbouring fields need not hold
 * neighbouring IDs.
 */
package com.fennomex.camera.lite;

/**
 * Has no instance fields, so an instance would carry nothing and every member is read statically.
 * Each field is a compile-time constant, so Java inlines its value into any class that reads it,
 * and the fields can serve as switch case labels. Editing a number here does not change callers
 * that were already built until they are rebuilt.
 */
public final class R$layout {
	/**
	 * Reads in Android's package/type/entry form: 0x7f is the app's own package, 0x0c is the type
	 * slot that every constant in this class shares, and 0x0000 is entry 0. As a decimal int it is
	 * 127 × 16777216 + 12 × 65536 = 2131492864. The top byte is below 0x80, so every value here is
	 * positive and none is 0, the number Android treats as no resource.
	 */
	public static final int abc_action_bar_title_item = 0x7f0c0000;
	/**
	 * IDs are handed out when resources are built and can shift when layouts are added or removed.
	 * Code should therefore refer to a field such as this one and never to its literal number,
	 * which may name a different layout in another build.
	 */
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
	/**
	 * The field name is the resource name, spelled as it stands. Callers refer to the layout by
	 * this exact identifier, so changing the spelling here means every reference has to change
	 * with it.
	 */
	public static final int abc_list_menu_item_ikon = 0x7f0c000f;
	public static final int abc_list_menu_item_layout = 0x7f0c0010;
	public static final int abc_list_menu_item_radio = 0x7f0c0011;
	public static final int abc_popup_menu_header_item_layout = 0x7f0c0012;
	public static final int abc_popup_menu_item_layout = 0x7f0c0013;
	public static final int abc_screen_content_include = 0x7f0c0014;
	public static final int abc_screen_simple = 0x7f0c0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;
	/**
	 * Closes the run of four abc_screen_ entries at 0x14 to 0x17, which is 20 to 23 in decimal.
	 * Only the low 16 bits tell these IDs apart; the 0x7f0c prefix is the same for all of them.
	 */
	public static final int abc_screen_toolbar = 0x7f0c0017;
	public static final int abc_search_dropdown_item_ikons_2line = 0x7f0c0018;
	public static final int abc_search_view = 0x7f0c0019;
	public static final int abc_select_dialog_material = 0x7f0c001a;
	public static final int abc_tooltip = 0x7f0c001b;
	/**
	 * Holds entry 0x1c (28), after which the next declared field jumps to 0x47. The 42 entries in
	 * between, 0x1d to 0x46, belong to the screen_ constants declared near the end of the class,
	 * which sort later by name but hold low numbers.
	 */
	public static final int ac_preference = 0x7f0c001c;
	/**
	 * Entry 0x47 is 71 in decimal and picks up the sequence directly after screen_user_center at
	 * 0x46. Worked out: 0x7f0c0000 + 0x47 = 2131492864 + 71 = 2131492935.
	 */
	public static final int ad_app_install = 0x7f0c0047;
	public static final int ad_banner_choice_layout = 0x7f0c0048;
	public static final int ad_banner_layout = 0x7f0c0049;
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
	public static final int aty_account_kit_profile = 0x7f0c0059;
	public static final int aty_account_login_register = 0x7f0c005a;
	/**
	 * Takes 0x5c and skips 0x5b, which belongs to aty_screen_browser a few fields further down.
	 * The aty_ names sort by spelling, and the numbers do not follow that order.
	 */
	public static final int aty_crop_photo = 0x7f0c005c;
	public static final int aty_edit_content = 0x7f0c005d;
	public static final int aty_fb_share = 0x7f0c005e;
	public static final int aty_new_login = 0x7f0c005f;
	public static final int aty_profie = 0x7f0c0060;
	/**
	 * Declared after aty_profie (0x60) but holds 0x5b, which places it numerically between
	 * aty_account_login_register (0x5a) and aty_crop_photo (0x5c). Any code that assumes
	 * neighbouring fields hold neighbouring numbers would misplace this entry.
	 */
	public static final int aty_screen_browser = 0x7f0c005b;
	public static final int aty_select_region = 0x7f0c0061;
	public static final int aty_sms_select_contact = 0x7f0c0062;
	public static final int aty_verification_code = 0x7f0c0063;
	/**
	 * A plain name with no prefix; it is a separate identifier from ad_banner_layout and the other
	 * banner-named fields, and each has its own ID. Entry 0x64 is 100 in decimal and follows
	 * aty_verification_code at 0x63.
	 */
	public static final int banner = 0x7f0c0064;
	public static final int browser_actions_context_menu_page = 0x7f0c0065;
	public static final int browser_actions_context_menu_row = 0x7f0c0066;
	public static final int brush_color_tab_ikon = 0x7f0c0067;
	/**
	 * Starts a run of 17 camera_ fields whose entries run without a break from 0x68 to 0x78; 0x78
	 * − 0x68 + 1 = 17 matches the field count. In this group declaration order and numeric order
	 * agree.
	 */
	public static final int camera_act = 0x7f0c0068;
	public static final int camera_bottom_filter_item = 0x7f0c0069;
	public static final int camera_bottom_layout = 0x7f0c006a;
	public static final int camera_bottom_mode_item = 0x7f0c006b;
	public static final int camera_bottom_poster_item = 0x7f0c006c;
	public static final int camera_composition_guide_3d = 0x7f0c006d;
	public static final int camera_composition_item = 0x7f0c006e;
	public static final int camera_composition_selector_container = 0x7f0c006f;
	public static final int camera_composition_selector_item = 0x7f0c0070;
	public static final int camera_composition_stub = 0x7f0c0071;
	public static final int camera_face_swap = 0x7f0c0072;
	public static final int camera_item_share_app = 0x7f0c0073;
	public static final int camera_top_function_status_item = 0x7f0c0074;
	public static final int camera_top_menu_first_item = 0x7f0c0075;
	public static final int camera_top_menu_layout = 0x7f0c0076;
	public static final int camera_top_menu_second_item = 0x7f0c0077;
	public static final int camera_view_layout = 0x7f0c0078;
	/**
	 * Entry 0x79 directly follows camera_view_layout at 0x78. The next few fields continue one by
	 * one up to collage_image_selector at 0x7e.
	 */
	public static final int cd_loading_progress = 0x7f0c0079;
	public static final int classic_tip_layout = 0x7f0c007a;
	public static final int coins_amount_layout = 0x7f0c007b;
	public static final int coins_get_dialog_layout = 0x7f0c007c;
	public static final int coins_present_dialog_layout = 0x7f0c007d;
	public static final int collage_image_selector = 0x7f0c007e;
	/**
	 * In this five-field group the entries run 0x80, 0x81, 0x7f, 0x82, 0x83. The smallest value,
	 * 0x7f, belongs to the screen_layout field declared third, because name order puts it after
	 * the dialog and login fragments.
	 */
	public static final int com_facebook_device_auth_dialog_fragment = 0x7f0c0080;
	public static final int com_facebook_login_fragment = 0x7f0c0081;
	public static final int com_facebook_screen_layout = 0x7f0c007f;
	public static final int com_facebook_smart_device_dialog_fragment = 0x7f0c0082;
	public static final int com_facebook_tooltip_bubble = 0x7f0c0083;
	/**
	 * Holds 0x84. The next field by name, content_process, jumps to 0x89; the four entries between
	 * them, 0x85 to 0x88, are held by the fireb_ fields declared further down.
	 */
	public static final int community_guide_float_view = 0x7f0c0084;
	public static final int content_process = 0x7f0c0089;
	public static final int cost_toast_layout = 0x7f0c008a;
	public static final int country_info_view = 0x7f0c008b;
	public static final int country_select_layout = 0x7f0c008c;
	public static final int criteo_htmlinterstial = 0x7f0c008d;
	public static final int criteo_interstial = 0x7f0c008e;
	/**
	 * Begins eleven cut_ and cuteditov_ fields, both prefixes kept as they stand. Their entries
	 * run from 0x8f to 0x99 without a break: 0x99 − 0x8f + 1 = 11.
	 */
	public static final int cut_edit_canvas_view_layout = 0x7f0c008f;
	public static final int cut_edit_filter_list_view = 0x7f0c0090;
	public static final int cut_out_bottom_view = 0x7f0c0091;
	public static final int cuteditov_edit_board_ui = 0x7f0c0092;
	public static final int cuteditov_edit_guide_arrow_view = 0x7f0c0093;
	public static final int cuteditov_edit_menu_tab_layout = 0x7f0c0094;
	public static final int cuteditov_loading_view = 0x7f0c0095;
	public static final int cuteditov_operation_smartcrop_bottom_operation_view = 0x7f0c0096;
	public static final int cuteditov_operation_ui_smart_crop_layout = 0x7f0c0097;
	public static final int cuteditov_operation_ui_tab_asset_layout = 0x7f0c0098;
	public static final int cuteditov_operation_ui_tab_edit_layout = 0x7f0c0099;
	/**
	 * Starts 14 design_ fields covering 0x9a to 0xa7; 0xa7 − 0x9a + 1 = 14. The ikon spelling in
	 * the tab and password-ikon fields is part of their names.
	 */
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
	/**
	 * Starts 16 dialog_ fields from 0xa8 to 0xb7; 0xb7 − 0xa8 + 1 = 16. Names such as
	 * dialog_personalised_a and dialog_privacy_b are separate resources with separate IDs, not
	 * variants of one ID.
	 */
	public static final int dialog_choose_education = 0x7f0c00a8;
	public static final int dialog_choose_photo = 0x7f0c00a9;
	public static final int dialog_cuteditov_questionnaire = 0x7f0c00aa;
	public static final int dialog_ensure = 0x7f0c00ab;
	public static final int dialog_eraser_course = 0x7f0c00ac;
	public static final int dialog_face_swap_guide_view = 0x7f0c00ad;
	public static final int dialog_face_swap_questionnaire = 0x7f0c00ae;
	public static final int dialog_home_promotion_layout = 0x7f0c00af;
	public static final int dialog_personalised_a = 0x7f0c00b0;
	public static final int dialog_privacy_b = 0x7f0c00b1;
	public static final int dialog_reward_video_ad_loading = 0x7f0c00b2;
	public static final int dialog_set_gender = 0x7f0c00b3;
	public static final int dialog_smart_crop_guide = 0x7f0c00b4;
	public static final int dialog_tips = 0x7f0c00b5;
	public static final int dialog_tools_notification_layout = 0x7f0c00b6;
	public static final int dialog_upload_pic_confirm = 0x7f0c00b7;
	public static final int download_view_layout = 0x7f0c00b8;
	public static final int download_view_layout_poster = 0x7f0c00b9;
	public static final int drag_view_layout = 0x7f0c00ba;
	/**
	 * Begins the twelve edit_ fields, entries 0xbb to 0xc6. Each is a separate layout ID, even
	 * where names suggest closely related screens such as edit_crop and edit_rotate.
	 */
	public static final int edit_art_filter_show_view = 0x7f0c00bb;
	public static final int edit_blur = 0x7f0c00bc;
	public static final int edit_brush = 0x7f0c00bd;
	public static final int edit_common_bottom_fragment = 0x7f0c00be;
	public static final int edit_crop = 0x7f0c00bf;
	public static final int edit_enhance = 0x7f0c00c0;
	public static final int edit_filter = 0x7f0c00c1;
	public static final int edit_menu_item = 0x7f0c00c2;
	public static final int edit_mirror = 0x7f0c00c3;
	public static final int edit_mosaic = 0x7f0c00c4;
	public static final int edit_rotate = 0x7f0c00c5;
	public static final int edit_text = 0x7f0c00c6;
	public static final int expanded_banner_activity = 0x7f0c00c7;
	public static final int fancy_showcase_view_layout_title = 0x7f0c00c8;
	public static final int fantasy_feature_info_layout = 0x7f0c00c9;
	public static final int fantasy_web = 0x7f0c00ca;
	/**
	 * The nine feed_ fields take 0xcb to 0xd3 in order; 0xd3 − 0xcb + 1 = 9.
	 */
	public static final int feed_banner_ad_view = 0x7f0c00cb;
	public static final int feed_banner_list_view = 0x7f0c00cc;
	public static final int feed_banner_view = 0x7f0c00cd;
	public static final int feed_error_view = 0x7f0c00ce;
	public static final int feed_item_ad_view = 0x7f0c00cf;
	public static final int feed_main_layout = 0x7f0c00d0;
	public static final int feed_material_card_view = 0x7f0c00d1;
	public static final int feed_tag_list_view = 0x7f0c00d2;
	public static final int feed_tag_view = 0x7f0c00d3;
	/**
	 * These four fireb_ fields hold 0x85 to 0x88, numbers that sit between
	 * community_guide_float_view (0x84) and content_process (0x89) much further up. They appear
	 * here only because of their spelling.
	 */
	public static final int fireb_sent_data_item = 0x7f0c0085;
	public static final int fireb_sent_layout = 0x7f0c0086;
	public static final int fireb_sent_layout_land = 0x7f0c0087;
	public static final int fireb_sent_module_item_layout = 0x7f0c0088;
	/**
	 * Entry 0xd4 follows feed_tag_view at 0xd3, so the numeric run skips over the four fireb_
	 * fields declared just above.
	 */
	public static final int float_showcase_view_layout = 0x7f0c00d4;
	public static final int flurry_banner = 0x7f0c00d5;
	public static final int flurry_med_recrt = 0x7f0c00d6;
	public static final int font_color_item_view = 0x7f0c00d7;
	public static final int font_item_view = 0x7f0c00d8;
	public static final int footer_view = 0x7f0c00d9;
	/**
	 * Starts 18 fragment_ fields with entries 0xda to 0xeb; 0xeb − 0xda + 1 = 18, and the count of
	 * fields matches.
	 */
	public static final int fragment_album = 0x7f0c00da;
	public static final int fragment_camera_complete = 0x7f0c00db;
	public static final int fragment_classic_collage = 0x7f0c00dc;
	public static final int fragment_create_account = 0x7f0c00dd;
	public static final int fragment_dialog_rate_us = 0x7f0c00de;
	public static final int fragment_display_layout = 0x7f0c00df;
	public static final int fragment_feed_home = 0x7f0c00e0;
	public static final int fragment_gallery = 0x7f0c00e1;
	public static final int fragment_grid = 0x7f0c00e2;
	public static final int fragment_home = 0x7f0c00e3;
	public static final int fragment_login = 0x7f0c00e4;
	public static final int fragment_online = 0x7f0c00e5;
	public static final int fragment_portrait = 0x7f0c00e6;
	public static final int fragment_recent = 0x7f0c00e7;
	public static final int fragment_solid_store_category = 0x7f0c00e8;
	public static final int fragment_solid_store_topic = 0x7f0c00e9;
	public static final int fragment_sticker_layout = 0x7f0c00ea;
	public static final int fragment_tab_layout = 0x7f0c00eb;
	public static final int g3click_loading_activity = 0x7f0c00ec;
	public static final int goods_price_tag_layout = 0x7f0c00ed;
	public static final int goods_view_layout = 0x7f0c00ee;
	public static final int graffiti_create_text = 0x7f0c00ef;
	public static final int guide_permission_instruction = 0x7f0c00f0;
	public static final int hand_gesture_guide_float_view = 0x7f0c00f1;
	public static final int header_view = 0x7f0c00f2;
	public static final int holder_common_image_analysis_normal_view = 0x7f0c00f3;
	public static final int holder_common_image_analysis_view = 0x7f0c00f4;
	public static final int holder_picture_storage_info = 0x7f0c00f5;
	public static final int home_bottom_function_view = 0x7f0c00f6;
	public static final int home_square_screen_item_view = 0x7f0c00f7;
	public static final int home_square_screen_view = 0x7f0c00f8;
	public static final int home_square_store_view = 0x7f0c00f9;
	public static final int home_square_view = 0x7f0c00fa;
	public static final int home_title_bar = 0x7f0c00fb;
	public static final int home_top_ad_layout = 0x7f0c00fc;
	/**
	 * The i_a_ and ia_ prefixes are kept exactly as they stand and are different names. Together
	 * these eight fields cover 0xfd to 0x104 in declaration order.
	 */
	public static final int i_a_layout_empty_view = 0x7f0c00fd;
	public static final int i_a_layout_simple_dialog = 0x7f0c00fe;
	public static final int i_a_view_detail_list_head = 0x7f0c00ff;
	public static final int ia_buffering_overlay = 0x7f0c0100;
	public static final int ia_default_video_end_card = 0x7f0c0101;
	public static final int ia_error_overlay = 0x7f0c0102;
	public static final int ia_fullscreen_activity = 0x7f0c0103;
	public static final int ia_video_view = 0x7f0c0104;
	public static final int image_analysis_detail_list_use = 0x7f0c0105;
	public static final int image_analysis_list_item = 0x7f0c0106;
	public static final int image_analysis_scannner = 0x7f0c0107;
	public static final int image_detail_dialog = 0x7f0c0108;
	/**
	 * Starts 30 item_ fields from 0x109 to 0x126; 0x126 − 0x109 = 0x1d = 29, plus one gives 30.
	 */
	public static final int item_beauty_bottom_operate = 0x7f0c0109;
	public static final int item_blend_showicon = 0x7f0c010a;
	public static final int item_edit_address = 0x7f0c010b;
	public static final int item_edit_education = 0x7f0c010c;
	public static final int item_edit_watermark_show = 0x7f0c010d;
	public static final int item_guide_display_view = 0x7f0c010e;
	public static final int item_layout_takephoto_tip = 0x7f0c010f;
	public static final int item_makeup_bottom_operate = 0x7f0c0110;
	public static final int item_makeup_store_list = 0x7f0c0111;
	public static final int item_mirror_showicon = 0x7f0c0112;
	public static final int item_normal_region = 0x7f0c0113;
	public static final int item_operation_ui_adjust_layout = 0x7f0c0114;
	public static final int item_operation_ui_bottom_layout = 0x7f0c0115;
	public static final int item_operation_ui_crop_layout = 0x7f0c0116;
	public static final int item_operation_ui_crop_view = 0x7f0c0117;
	public static final int item_operation_ui_eraser_layout = 0x7f0c0118;
	public static final int item_operation_ui_filter_layout = 0x7f0c0119;
	public static final int item_operation_ui_filter_view = 0x7f0c011a;
	public static final int item_operation_ui_menu_home_view = 0x7f0c011b;
	public static final int item_operation_ui_menu_layout = 0x7f0c011c;
	public static final int item_operation_ui_menu_view = 0x7f0c011d;
	/**
	 * The _v2 suffix is part of the identifier. This field and item_operation_ui_menu_view are two
	 * independent layout IDs, 0x11e and 0x11d, and neither one stands in for the other.
	 */
	public static final int item_operation_ui_menu_view_v2 = 0x7f0c011e;
	public static final int item_operation_ui_opacity_layout = 0x7f0c011f;
	public static final int item_operation_ui_sticker_layout = 0x7f0c0120;
	public static final int item_poster_showicon = 0x7f0c0121;
	public static final int item_puzzle = 0x7f0c0122;
	public static final int item_share_app = 0x7f0c0123;
	public static final int item_tag = 0x7f0c0124;
	public static final int item_warp_showicon = 0x7f0c0125;
	public static final int item_watermark_edit_style = 0x7f0c0126;
	/**
	 * Starts 50 layout_ fields covering 0x127 to 0x158; 0x158 − 0x127 = 0x31 = 49, plus one gives
	 * 50.
	 */
	public static final int layout_adjust_img_view = 0x7f0c0127;
	public static final int layout_album_ad_pop = 0x7f0c0128;
	public static final int layout_banner_view_native = 0x7f0c0129;
	public static final int layout_blend_view = 0x7f0c012a;
	public static final int layout_camera_composition_3d = 0x7f0c012b;
	public static final int layout_common_shadow_below_title = 0x7f0c012c;
	public static final int layout_country_selecter_item = 0x7f0c012d;
	public static final int layout_cut_loading = 0x7f0c012e;
	public static final int layout_dialog_common_confirm = 0x7f0c012f;
	public static final int layout_dialog_composite_fail_confirm = 0x7f0c0130;
	/**
	 * The name is spelled as it stands, and callers must use that exact spelling to reach entry
	 * 0x131.
	 */
	public static final int layout_edcation_radio = 0x7f0c0131;
	public static final int layout_edit_store = 0x7f0c0132;
	public static final int layout_fragment_privacy = 0x7f0c0133;
	public static final int layout_home_back_promotion = 0x7f0c0134;
	public static final int layout_indicator_view = 0x7f0c0135;
	public static final int layout_line = 0x7f0c0136;
	public static final int layout_load_more_layout = 0x7f0c0137;
	public static final int layout_loadimage_view = 0x7f0c0138;
	public static final int layout_make_beauty_bottomview = 0x7f0c0139;
	public static final int layout_makeup_face_perview = 0x7f0c013a;
	public static final int layout_makeup_perview = 0x7f0c013b;
	public static final int layout_mark_item_tab = 0x7f0c013c;
	public static final int layout_page_load_error = 0x7f0c013d;
	public static final int layout_privacy = 0x7f0c013e;
	public static final int layout_privacy_big = 0x7f0c013f;
	public static final int layout_recyclerview_footer = 0x7f0c0140;
	public static final int layout_recyclerview_footer_end = 0x7f0c0141;
	public static final int layout_recyclerview_footer_loading = 0x7f0c0142;
	public static final int layout_recyclerview_footer_network_error = 0x7f0c0143;
	public static final int layout_recyclerview_refresh_header = 0x7f0c0144;
	public static final int layout_report_choose_view = 0x7f0c0145;
	public static final int layout_report_input_view = 0x7f0c0146;
	public static final int layout_sms_contact_item = 0x7f0c0147;
	public static final int layout_sms_pinyin_item = 0x7f0c0148;
	public static final int layout_solid_store_bottom_indicator = 0x7f0c0149;
	public static final int layout_solid_store_topic_foot = 0x7f0c014a;
	public static final int layout_solid_store_topic_item = 0x7f0c014b;
	public static final int layout_tab = 0x7f0c014c;
	public static final int layout_tab_bottom = 0x7f0c014d;
	public static final int layout_tab_left = 0x7f0c014e;
	public static final int layout_tab_right = 0x7f0c014f;
	public static final int layout_tab_segment = 0x7f0c0150;
	public static final int layout_tab_top = 0x7f0c0151;
	public static final int layout_tag_search_result_item = 0x7f0c0152;
	public static final int layout_titlebar_store = 0x7f0c0153;
	/**
	 * Spelled as it stands; it is a separate resource from layout_titlebar_store just above and
	 * holds the next entry, 0x154.
	 */
	public static final int layout_titlebar_store_detial = 0x7f0c0154;
	public static final int layout_topic_item = 0x7f0c0155;
	public static final int layout_vertical_paintbrush = 0x7f0c0156;
	public static final int layout_wallpaper_promotion = 0x7f0c0157;
	public static final int layout_warp_view = 0x7f0c0158;
	public static final int light_view_frame_layout = 0x7f0c0159;
	public static final int loading_alert = 0x7f0c015a;
	public static final int loading_dialog_layout = 0x7f0c015b;
	public static final int loading_progress = 0x7f0c015c;
	public static final int lua_screen_dialog = 0x7f0c015d;
	public static final int lv_dialog_progress_default = 0x7f0c015e;
	public static final int lv_recyclerview_vertical = 0x7f0c015f;
	public static final int material_unlock_confirm_dialog_layout = 0x7f0c0160;
	public static final int member_guide_dialog_layout = 0x7f0c0161;
	/**
	 * This prefixed group runs 0x162 to 0x175, but not in declaration order. The
	 * reward_clickable_cta field holds 0x16f, while the two reward_screen_video_templete fields
	 * declared further down hold 0x16d and 0x16e.
	 */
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
	 * This field and the transparent one below hold 0x16d and 0x16e. They are declared after the
	 * endcard fields (0x170 to 0x173) because of name order, even though their numbers are lower.
	 */
	public static final int mintegral_reward_screen_video_templete = 0x7f0c016d;
	public static final int mintegral_reward_screen_video_templete_transparent = 0x7f0c016e;
	public static final int mintegral_reward_videoview_item = 0x7f0c0174;
	public static final int mintegral_video_common_alertview = 0x7f0c0175;
	public static final int mirror_list_view = 0x7f0c0176;
	public static final int mtrl_layout_snackbar = 0x7f0c0177;
	public static final int mtrl_layout_snackbar_include = 0x7f0c0178;
	public static final int mugc_layout_category_choose_view = 0x7f0c0179;
	public static final int mugc_layout_category_item = 0x7f0c017a;
	public static final int mugc_layout_material_upload_dialog = 0x7f0c017b;
	public static final int mugc_layout_material_upload_title_bar = 0x7f0c017c;
	public static final int mugc_layout_pic_preview_item = 0x7f0c017d;
	public static final int mugc_layout_pic_preview_list = 0x7f0c017e;
	public static final int mugc_layout_topic_recommend_tag_item = 0x7f0c017f;
	public static final int mugc_layout_topic_search_result_item = 0x7f0c0180;
	public static final int mugc_layout_upload_tips = 0x7f0c0181;
	public static final int native_dialog_activity = 0x7f0c0182;
	public static final int native_static_ad = 0x7f0c0183;
	public static final int newphoto_notification_view = 0x7f0c0184;
	/**
	 * These two ellalor_ fields hold 0x185 and 0x186. That continues the numbers straight on from
	 * newphoto_notification_view (0x184) to notification_action (0x187), so here numeric order
	 * holds even where name order does not.
	 */
	public static final int ellalor_layout_titlebar = 0x7f0c0185;
	public static final int ellalor_webview_component = 0x7f0c0186;
	/**
	 * Starts 16 notification_ fields with entries 0x187 to 0x196; 0x196 − 0x187 + 1 = 16.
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
	public static final int notify_main_normal = 0x7f0c0197;
	public static final int notify_tools_normal = 0x7f0c0198;
	/**
	 * The five nox_ fields take 0x199 to 0x19d. Between them and notification_template_part_time
	 * (0x196) sit notify_main_normal and notify_tools_normal at 0x197 and 0x198.
	 */
	public static final int nox_az_toast = 0x7f0c0199;
	public static final int nox_dialog = 0x7f0c019a;
	public static final int nox_notification = 0x7f0c019b;
	public static final int nox_notification_big_picture = 0x7f0c019c;
	public static final int nox_unknown_source_guide = 0x7f0c019d;
	public static final int paid_entrance_layout = 0x7f0c019e;
	public static final int paid_entrance_popup_layout = 0x7f0c019f;
	public static final int paint_size_choice_bar = 0x7f0c01a0;
	public static final int permission_guide_float_view = 0x7f0c01a1;
	public static final int permission_list_dialog = 0x7f0c01a2;
	public static final int permission_list_item = 0x7f0c01a3;
	public static final int popup_album_guide_sticker = 0x7f0c01a4;
	public static final int popup_cuteditov_guide_select_image = 0x7f0c01a5;
	/**
	 * The memu spelling is part of these three popup names and must be matched exactly. Their
	 * entries are 0x1a6 to 0x1a8.
	 */
	public static final int popup_memu = 0x7f0c01a6;
	public static final int popup_memu_delete_album = 0x7f0c01a7;
	public static final int popup_memu_list_item = 0x7f0c01a8;
	public static final int poster_list_view = 0x7f0c01a9;
	public static final int poster_pip_layout = 0x7f0c01aa;
	public static final int preference_status_notify = 0x7f0c01ab;
	public static final int privacy_notify_dialog = 0x7f0c01ac;
	public static final int puzzle_bottom_layout = 0x7f0c01ad;
	public static final int recy_goods_item = 0x7f0c01ae;
	public static final int report_ad_radios = 0x7f0c01af;
	public static final int report_layout_choose_item = 0x7f0c01b0;
	public static final int report_root_layout = 0x7f0c01b1;
	public static final int rewards_toast_layout = 0x7f0c01b2;
	/**
	 * Opens the 42 screen_ fields, which hold the low entries 0x1d to 0x46 even though they are
	 * declared near the end. For example, this field is 0x1d = 29, the first entry after
	 * ac_preference (0x1c).
	 */
	public static final int screen_about = 0x7f0c001d;
	public static final int screen_activities = 0x7f0c001e;
	public static final int screen_art_filter_preview = 0x7f0c001f;
	public static final int screen_camera_setting = 0x7f0c0020;
	public static final int screen_contact_us = 0x7f0c0021;
	public static final int screen_country_setting = 0x7f0c0022;
	public static final int screen_custom_splash = 0x7f0c0023;
	public static final int screen_data_permission_setting = 0x7f0c0024;
	public static final int screen_edit = 0x7f0c0025;
	public static final int screen_empty = 0x7f0c0026;
	public static final int screen_faceswap_edit = 0x7f0c0027;
	public static final int screen_gallery = 0x7f0c0028;
	public static final int screen_guide_display_list = 0x7f0c0029;
	public static final int screen_home = 0x7f0c002a;
	public static final int screen_hypr_mediate_test_mode = 0x7f0c002b;
	public static final int screen_image_analysis_layout = 0x7f0c002c;
	public static final int screen_image_detail = 0x7f0c002d;
	public static final int screen_image_quality = 0x7f0c002e;
	public static final int screen_material_report_layout = 0x7f0c002f;
	public static final int screen_material_upload = 0x7f0c0030;
	public static final int screen_member_center = 0x7f0c0031;
	public static final int screen_photo_chooser = 0x7f0c0032;
	public static final int screen_photo_preview = 0x7f0c0033;
	public static final int screen_pick_share_app = 0x7f0c0034;
	public static final int screen_privacy_setting = 0x7f0c0035;
	public static final int screen_puzzle = 0x7f0c0036;
	public static final int screen_puzzle_edit = 0x7f0c0037;
	public static final int screen_screen_shot = 0x7f0c0038;
	public static final int screen_select_photo = 0x7f0c0039;
	public static final int screen_setting = 0x7f0c003a;
	public static final int screen_share = 0x7f0c003b;
	public static final int screen_solid_store = 0x7f0c003c;
	public static final int screen_solid_store_topic_more = 0x7f0c003d;
	public static final int screen_splash_layout = 0x7f0c003e;
	public static final int screen_sticker = 0x7f0c003f;
	public static final int screen_store_material_detail = 0x7f0c0040;
	public static final int screen_subscription = 0x7f0c0041;
	public static final int screen_tag_pick = 0x7f0c0042;
	public static final int screen_text_editor = 0x7f0c0043;
	public static final int screen_tools_setting = 0x7f0c0044;
	public static final int screen_topic_pick = 0x7f0c0045;
	/**
	 * Holds 0x46, the last screen_ entry. The numerically next ID, 0x47, is ad_app_install near
	 * the top of the class.
	 */
	public static final int screen_user_center = 0x7f0c0046;
	/**
	 * Entry 0x1b3 follows rewards_toast_layout at 0x1b2, so the main numeric run resumes here
	 * after the block of screen_ fields.
	 */
	public static final int search_box_view = 0x7f0c01b3;
	public static final int select_album_dialog = 0x7f0c01b4;
	public static final int select_album_item = 0x7f0c01b5;
	public static final int select_dialog_item_material = 0x7f0c01b6;
	public static final int select_dialog_multichoice_material = 0x7f0c01b7;
	public static final int select_dialog_singlechoice_material = 0x7f0c01b8;
	public static final int setting_preference_layout = 0x7f0c01b9;
	public static final int share_apps_grid_item = 0x7f0c01ba;
	public static final int sl_preference = 0x7f0c01bb;
	public static final int sl_preference_spinner = 0x7f0c01bc;
	public static final int sl_preference_spinner_item = 0x7f0c01bd;
	public static final int smart_crop_brush_list_view = 0x7f0c01be;
	public static final int smart_crop_guide_view = 0x7f0c01bf;
	public static final int snapshot_complete_layout = 0x7f0c01c0;
	/**
	 * Starts 39 snippet_ fields from 0x1c1 to 0x1e7; 0x1e7 − 0x1c1 = 0x26 = 38, plus one gives 39.
	 */
	public static final int snippet_adjust_control = 0x7f0c01c1;
	public static final int snippet_album_grid_image = 0x7f0c01c2;
	public static final int snippet_album_grid_item = 0x7f0c01c3;
	public static final int snippet_album_native_view = 0x7f0c01c4;
	public static final int snippet_blur_control_view = 0x7f0c01c5;
	public static final int snippet_blur_view = 0x7f0c01c6;
	public static final int snippet_camera_guide = 0x7f0c01c7;
	public static final int snippet_camera_timer_delay = 0x7f0c01c8;
	public static final int snippet_capture_view = 0x7f0c01c9;
	public static final int snippet_classic_background_change_list = 0x7f0c01ca;
	public static final int snippet_classic_collage_template_list = 0x7f0c01cb;
	public static final int snippet_collage_edit_menu = 0x7f0c01cc;
	public static final int snippet_collage_image_selector_view = 0x7f0c01cd;
	public static final int snippet_collage_menu_window = 0x7f0c01ce;
	public static final int snippet_collage_staggerd_grid_row = 0x7f0c01cf;
	public static final int snippet_common_photo_row_view = 0x7f0c01d0;
	public static final int snippet_common_selectable_photo = 0x7f0c01d1;
	public static final int snippet_crop_options_list = 0x7f0c01d2;
	public static final int snippet_edit_dialog = 0x7f0c01d3;
	public static final int snippet_filter_list_edit_view = 0x7f0c01d4;
	public static final int snippet_filter_list_view = 0x7f0c01d5;
	public static final int snippet_filter_thumbnail = 0x7f0c01d6;
	public static final int snippet_gallery_bottom_control = 0x7f0c01d7;
	public static final int snippet_gallery_top_bar = 0x7f0c01d8;
	public static final int snippet_grid_image = 0x7f0c01d9;
	public static final int snippet_menu_control = 0x7f0c01da;
	public static final int snippet_overlay_filter = 0x7f0c01db;
	public static final int snippet_paint_brush_list_view = 0x7f0c01dc;
	public static final int snippet_permission_dialog = 0x7f0c01dd;
	public static final int snippet_photo_row_view = 0x7f0c01de;
	public static final int snippet_poster_thumbnail = 0x7f0c01df;
	public static final int snippet_progressbar_loading = 0x7f0c01e0;
	public static final int snippet_recent_photo_row_view = 0x7f0c01e1;
	public static final int snippet_rotate_list_view = 0x7f0c01e2;
	public static final int snippet_seekbar_control = 0x7f0c01e3;
	public static final int snippet_selectable_photo = 0x7f0c01e4;
	public static final int snippet_sticker_griditem = 0x7f0c01e5;
	public static final int snippet_sticker_setting_view = 0x7f0c01e6;
	public static final int snippet_text_list_view = 0x7f0c01e7;
	public static final int solid_store_load_page = 0x7f0c01e8;
	/**
	 * Holds 0x1eb. Entries 0x1e9 and 0x1ea belong to the two splash_screen_open_ fields declared a
	 * few lines below, so this run is not in numeric order.
	 */
	public static final int splash_ad_layout_no_title = 0x7f0c01eb;
	public static final int splash_ad_layout_with_title = 0x7f0c01ec;
	public static final int splash_bottom_layout = 0x7f0c01ed;
	public static final int splash_flash_screen_bottom_layout = 0x7f0c01ee;
	public static final int splash_layout = 0x7f0c01ef;
	public static final int splash_layout_native_bottom = 0x7f0c01f0;
	public static final int splash_layout_native_top = 0x7f0c01f1;
	/**
	 * These two fields hold 0x1e9 and 0x1ea. Numerically they come straight after
	 * solid_store_load_page (0x1e8), yet they are declared after splash_layout_native_top (0x1f1).
	 */
	public static final int splash_screen_open_fullscreen_bottom = 0x7f0c01e9;
	public static final int splash_screen_open_fullscreen_top = 0x7f0c01ea;
	public static final int splash_view_event = 0x7f0c01f2;
	public static final int splash_view_native = 0x7f0c01f3;
	public static final int splash_view_update = 0x7f0c01f4;
	public static final int splash_view_welcome = 0x7f0c01f5;
	/**
	 * Holds 0x1f7 and skips 0x1f6, which belongs to square_screen_report_layout further down the
	 * square_ group.
	 */
	public static final int square_bright_mission_item_view = 0x7f0c01f7;
	public static final int square_bright_mission_list_view = 0x7f0c01f8;
	public static final int square_demand_material_region_view = 0x7f0c01f9;
	public static final int square_dialog_account_login_layout = 0x7f0c01fa;
	public static final int square_item_tag = 0x7f0c01fb;
	public static final int square_main_activity = 0x7f0c01fc;
	public static final int square_main_index_fragment = 0x7f0c01fd;
	public static final int square_material_detail_dialog_layout = 0x7f0c01fe;
	public static final int square_mission_detail_activity = 0x7f0c01ff;
	public static final int square_mission_detail_view = 0x7f0c0200;
	public static final int square_mission_intro_dialog_layout = 0x7f0c0201;
	public static final int square_mission_reward_region_view = 0x7f0c0202;
	public static final int square_moment_detail_activity = 0x7f0c0203;
	public static final int square_reward_detail_dialog_layout = 0x7f0c0204;
	/**
	 * Declared among the square_ fields at 0x1fe to 0x204, yet it holds 0x1f6. That is the number
	 * between splash_view_welcome (0x1f5) and square_bright_mission_item_view (0x1f7).
	 */
	public static final int square_screen_report_layout = 0x7f0c01f6;
	public static final int square_share_item_view = 0x7f0c0205;
	public static final int square_sns_share_activity = 0x7f0c0206;
	public static final int square_title_bar = 0x7f0c0207;
	public static final int square_upload_moment_activity = 0x7f0c0208;
	public static final int square_upload_verify_tip_dialog_layout = 0x7f0c0209;
	public static final int square_user_moment_item_view = 0x7f0c020a;
	public static final int square_widget_gallery_view = 0x7f0c020b;
	public static final int square_winner_list_region_view = 0x7f0c020c;
	public static final int square_winner_tip_dialog_layout = 0x7f0c020d;
	public static final int square_winner_view = 0x7f0c020e;
	public static final int stark_native_interstitial_layout = 0x7f0c020f;
	public static final int sticker_layout = 0x7f0c0210;
	public static final int store_dialog_layout_view = 0x7f0c0211;
	public static final int store_large_button = 0x7f0c0212;
	public static final int store_load_failed_page = 0x7f0c0213;
	public static final int store_navigation_item = 0x7f0c0214;
	public static final int store_small_button = 0x7f0c0215;
	public static final int subscribe_card_layout = 0x7f0c0216;
	public static final int subscription_banner_item = 0x7f0c0217;
	public static final int support_simple_spinner_dropdown_item = 0x7f0c0218;
	public static final int tag_item = 0x7f0c0219;
	public static final int template_layout = 0x7f0c021a;
	/**
	 * The five tersearch_ fields, kept as they stand, take 0x21b to 0x21f in order.
	 */
	public static final int tersearch_browser_progress_bar = 0x7f0c021b;
	public static final int tersearch_dialog_web_permission = 0x7f0c021c;
	public static final int tersearch_error_view = 0x7f0c021d;
	public static final int tersearch_video_loading_progress = 0x7f0c021e;
	public static final int tersearch_webview_component = 0x7f0c021f;
	public static final int text_editor_bar = 0x7f0c0220;
	public static final int toolbar = 0x7f0c0221;
	public static final int ugc_concise_item_view = 0x7f0c0222;
	public static final int ugc_content_list_fragment = 0x7f0c0223;
	/**
	 * um_ and uma_ are different prefixes with their own IDs, 0x224 and 0x225, and are not
	 * interchangeable.
	 */
	public static final int um_carouselfigure_view = 0x7f0c0224;
	public static final int uma_common_dialog = 0x7f0c0225;
	public static final int user_center_info = 0x7f0c0226;
	public static final int user_center_login = 0x7f0c0227;
	public static final int user_center_user_info = 0x7f0c0228;
	public static final int view_edit_display_layout = 0x7f0c0229;
	public static final int view_exception_layout = 0x7f0c022a;
	public static final int view_option = 0x7f0c022b;
	public static final int view_resource_item_ikon_layout = 0x7f0c022c;
	public static final int view_resource_item_layout = 0x7f0c022d;
	public static final int view_resource_item_topic_layout = 0x7f0c022e;
	public static final int view_sticker_layout = 0x7f0c022f;
	public static final int view_tab_item_layout = 0x7f0c0230;
	/**
	 * The wx_ group closes the class. Its last field, 0x234 = 564, holds the largest entry
	 * declared here, and the class has 565 fields in total, from entry 0 up to this one.
	 */
	public static final int wx_default_list_item = 0x7f0c0231;
	public static final int wx_default_list_item_check = 0x7f0c0232;
	public static final int wx_default_list_item_large_ikon = 0x7f0c0233;
	public static final int wx_default_list_item_switch = 0x7f0c0234;
}

/*
 * Holds a fixed table of named int constants, one per string name, with no state and no behaviour
 * beyond static reads such as R$string.cancel. Each field is a static final int set from a
 * literal. The Java compiler therefore inlines the value into every class that reads it, and an
 * edited value only reaches callers that are rebuilt. Because the fields are constant expressions,
 * callers may also use them as switch case labels. The values are not sorted down the file, so
 * each one must be read from its own line.
 */
package com.fennomex.camera.lite.gdpr;

public final class R$string {
    /**
     * From here through abc_toolbar_collapse_description the 39 values rise by one per line,
     * 2131689475 to 2131689513, so every field in the run has its own value.
     */
    public static final int abc_action_bar_home_description = 2131689475;
    public static final int abc_action_bar_up_description = 2131689476;
    public static final int abc_action_menu_overflow_description = 2131689477;
    public static final int abc_action_mode_done = 2131689478;
    public static final int abc_screen_chooser_view_see_all = 2131689479;
    public static final int abc_activitychooserview_choose_application = 2131689480;
    public static final int abc_capital_off = 2131689481;
    public static final int abc_capital_on = 2131689482;
    /**
     * The twelve font family fields take 2131689483 to 2131689494 in the order declared, ending
     * just before abc_menu_alt_shortcut_label at 2131689495.
     */
    public static final int abc_font_family_body_1_material = 2131689483;
    public static final int abc_font_family_body_2_material = 2131689484;
    public static final int abc_font_family_button_material = 2131689485;
    public static final int abc_font_family_caption_material = 2131689486;
    public static final int abc_font_family_display_1_material = 2131689487;
    public static final int abc_font_family_display_2_material = 2131689488;
    public static final int abc_font_family_display_3_material = 2131689489;
    public static final int abc_font_family_display_4_material = 2131689490;
    public static final int abc_font_family_headline_material = 2131689491;
    public static final int abc_font_family_menu_material = 2131689492;
    public static final int abc_font_family_subhead_material = 2131689493;
    public static final int abc_font_family_title_material = 2131689494;
    /**
     * The shortcut label fields continue the same run, 2131689495 through
     * abc_prepend_shortcut_label at 2131689504, ten values one apart.
     */
    public static final int abc_menu_alt_shortcut_label = 2131689495;
    public static final int abc_menu_ctrl_shortcut_label = 2131689496;
    public static final int abc_menu_delete_shortcut_label = 2131689497;
    public static final int abc_menu_enter_shortcut_label = 2131689498;
    public static final int abc_menu_function_shortcut_label = 2131689499;
    public static final int abc_menu_meta_shortcut_label = 2131689500;
    public static final int abc_menu_shift_shortcut_label = 2131689501;
    public static final int abc_menu_space_shortcut_label = 2131689502;
    public static final int abc_menu_sym_shortcut_label = 2131689503;
    public static final int abc_prepend_shortcut_label = 2131689504;
    public static final int abc_search_hint = 2131689505;
    public static final int abc_searchview_description_clear = 2131689506;
    public static final int abc_searchview_description_query = 2131689507;
    public static final int abc_searchview_description_search = 2131689508;
    public static final int abc_searchview_description_submit = 2131689509;
    public static final int abc_searchview_description_voice = 2131689510;
    public static final int abc_shareactionprovider_share_with = 2131689511;
    public static final int abc_shareactionprovider_share_with_application = 2131689512;
    public static final int abc_toolbar_collapse_description = 2131689513;
    /**
     * The value jumps here from 2131689513 to 2131689573, so values outside the abc run are not
     * contiguous and cannot be derived from the previous line.
     */
    public static final int agree_str = 2131689573;
    public static final int all_selected = 2131689586;
    public static final int app_gallery_name = 2131689593;
    public static final int app_name = 2131689594;
    public static final int appbar_scrolling_view_behavior = 2131689605;
    public static final int back = 2131689624;
    public static final int bottom_sheet_behavior = 2131689640;
    public static final int camera_internal_cancel = 2131689654;
    public static final int cancel = 2131689657;
    public static final int character_counter_content_description = 2131689670;
    public static final int character_counter_pattern = 2131689671;
    /**
     * The fifteen common_google_play_services fields take 2131689733 to 2131689747, one apart,
     * from enable_button through wear_update_text.
     */
    public static final int common_google_play_services_enable_button = 2131689733;
    public static final int common_google_play_services_enable_text = 2131689734;
    public static final int common_google_play_services_enable_title = 2131689735;
    public static final int common_google_play_services_install_button = 2131689736;
    public static final int common_google_play_services_install_text = 2131689737;
    public static final int common_google_play_services_install_title = 2131689738;
    public static final int common_google_play_services_notification_channel_name = 2131689739;
    public static final int common_google_play_services_notification_ticker = 2131689740;
    public static final int common_google_play_services_unknown_issue = 2131689741;
    public static final int common_google_play_services_unsupported_text = 2131689742;
    public static final int common_google_play_services_update_button = 2131689743;
    public static final int common_google_play_services_update_text = 2131689744;
    public static final int common_google_play_services_update_title = 2131689745;
    public static final int common_google_play_services_updating_text = 2131689746;
    public static final int common_google_play_services_wear_update_text = 2131689747;
    /**
     * common_open_on_phone takes 2131689750, while the two sign-in button fields below take
     * 2131689754 and 2131689755, so neighbours here are not one apart.
     */
    public static final int common_open_on_phone = 2131689750;
    public static final int common_signin_button_text = 2131689754;
    public static final int common_signin_button_text_long = 2131689755;
    /**
     * The three community fields hold 2131689759, 2131689760 and 2131689761 in declared order.
     */
    public static final int community_no_data = 2131689759;
    public static final int community_tag_max_limited = 2131689760;
    public static final int community_tag_overlap = 2131689761;
    public static final int company_name = 2131689763;
    /**
     * confirm (2131689781) and confirm_str (2131689782) are separate fields with different values,
     * so one cannot stand in for the other where a value is compared.
     */
    public static final int confirm = 2131689781;
    public static final int confirm_str = 2131689782;
    public static final int country_select_tip_str = 2131689792;
    /**
     * The three custom_content fields take 2131689820 to 2131689822, one apart.
     */
    public static final int custom_content_big = 2131689820;
    public static final int custom_content_big_update = 2131689821;
    public static final int custom_content_normal_update = 2131689822;
    public static final int delete_image_message = 2131689856;
    public static final int deleting = 2131689862;
    public static final int disagree_str = 2131689869;
    public static final int done = 2131689874;
    public static final int error_msg_no_file_information = 2131689906;
    public static final int exit = 2131689909;
    public static final int fab_transformation_scrim_behavior = 2131689911;
    public static final int fab_transformation_sheet_behavior = 2131689912;
    /**
     * The eight fan fields, from fanBackAgainToExit to fanPersonalisedAdOptionTitle, take
     * 2131689926 to 2131689933, one apart.
     */
    public static final int fanBackAgainToExit = 2131689926;
    public static final int fanEnsureDialogDesc = 2131689927;
    public static final int fanEnsureDialogTitle = 2131689928;
    public static final int fanGeneralAdOptionDesc = 2131689929;
    public static final int fanGeneralAdOptionTitle = 2131689930;
    public static final int fanGetIt = 2131689931;
    public static final int fanPersonalisedAdOptionDesc = 2131689932;
    public static final int fanPersonalisedAdOptionTitle = 2131689933;
    /**
     * fireb_sent_desc holds 2131689785, lower than the fan values just above, so values fall as
     * well as rise down the file.
     */
    public static final int fireb_sent_desc = 2131689785;
    public static final int fireb_sent_title_str = 2131689786;
    public static final int gallery = 2131689951;
    public static final int gcm_fallback_notification_channel_label = 2131689986;
    /**
     * From here through gdpr_permission_confirm_msg the 27 values step by one, 2131689987 to
     * 2131690013. The run crosses from 2131689999 at gdpr_feature_community_desc to 2131690000 at
     * gdpr_feature_edit.
     */
    public static final int gdpr_data_type_app_list = 2131689987;
    public static final int gdpr_data_type_face_analysis = 2131689988;
    public static final int gdpr_data_type_face_key_point = 2131689989;
    public static final int gdpr_data_type_location = 2131689990;
    public static final int gdpr_data_type_time = 2131689991;
    public static final int gdpr_data_type_ugc = 2131689992;
    public static final int gdpr_data_type_upload_pic = 2131689993;
    public static final int gdpr_feature_age_detect = 2131689994;
    public static final int gdpr_feature_age_detect_desc = 2131689995;
    public static final int gdpr_feature_art_filter = 2131689996;
    public static final int gdpr_feature_art_filter_desc = 2131689997;
    public static final int gdpr_feature_community = 2131689998;
    public static final int gdpr_feature_community_desc = 2131689999;
    public static final int gdpr_feature_edit = 2131690000;
    public static final int gdpr_feature_edit_desc = 2131690001;
    public static final int gdpr_feature_makeup = 2131690002;
    public static final int gdpr_feature_makeup_desc = 2131690003;
    public static final int gdpr_feature_share = 2131690004;
    public static final int gdpr_feature_share_desc = 2131690005;
    /**
     * The six gdpr_module fields take 2131690006 to 2131690011 inside that gdpr run.
     */
    public static final int gdpr_module_age_detect_h5 = 2131690006;
    public static final int gdpr_module_art_filter_cloud = 2131690007;
    public static final int gdpr_module_community = 2131690008;
    public static final int gdpr_module_photo_save = 2131690009;
    public static final int gdpr_module_share = 2131690010;
    public static final int gdpr_module_watermark = 2131690011;
    public static final int gdpr_permission_confirm_hint = 2131690012;
    public static final int gdpr_permission_confirm_msg = 2131690013;
    public static final int gp_url = 2131690035;
    public static final int hide_bottom_view_on_scroll_behavior = 2131690041;
    public static final int i_know = 2131690054;
    public static final int interlakentest = 2131690073;
    public static final int loading = 2131690082;
    public static final int login_failed = 2131690093;
    public static final int login_with_tip = 2131690097;
    public static final int max_select_counts = 2131690141;
    public static final int merge_app_name = 2131690145;
    public static final int more_option = 2131690164;
    public static final int mtrl_chip_close_ikon_content_description = 2131690170;
    public static final int mvp_loading = 2131690189;
    public static final int no_browser = 2131690196;
    public static final int no_email_app_installed_hint_str = 2131690199;
    public static final int no_network = 2131690200;
    public static final int notification_channel_title = 2131690218;
    public static final int notify_ad_btn_install = 2131690223;
    public static final int notify_desc = 2131690234;
    public static final int off_line_hint = 2131690248;
    public static final int ok = 2131690249;
    public static final int password_toggle_content_description = 2131690256;
    public static final int path_password_eye = 2131690257;
    /**
     * The four path_password fields below password_toggle_content_description continue its value,
     * 2131690257 to 2131690260, one apart.
     */
    public static final int path_password_eye_mask_strike_through = 2131690258;
    public static final int path_password_eye_mask_visible = 2131690259;
    public static final int path_password_strike_through = 2131690260;
    /**
     * These four fields hold 2131690283 to 2131690286, one apart, in declared order.
     */
    public static final int personalisedAdFirebsentContent = 2131690283;
    public static final int personalisedAdFirebsentTitle = 2131690284;
    public static final int personalised_ad_title = 2131690285;
    public static final int personalized_ad_desc = 2131690286;
    /**
     * The three privacy fields take 2131690304, 2131690306 and 2131690308, two apart rather than
     * one.
     */
    public static final int privacy_and_agreement = 2131690304;
    public static final int privacy_notify_title = 2131690306;
    public static final int privacy_setting = 2131690308;
    public static final int product_logo = 2131690310;
    public static final int pull_to_refresh_pull_label = 2131690316;
    public static final int save = 2131690396;
    public static final int save_succeed = 2131690401;
    public static final int saving_photo = 2131690403;
    public static final int search_menu_title = 2131690416;
    public static final int select_hint = 2131690421;
    public static final int selected = 2131690427;
    public static final int settings_button = 2131690443;
    public static final int share = 2131690444;
    /**
     * The two srl fields hold 2131690545 and 2131690546.
     */
    public static final int srl_component_falsify = 2131690545;
    public static final int srl_content_empty = 2131690546;
    public static final int start_str = 2131690551;
    public static final int status_bar_notification_info_overflow = 2131690552;
    /**
     * The six store fields take 2131690577, 2131690579, 2131690584, 2131690586, 2131690587 and
     * 2131690588, so the gaps between them vary.
     */
    public static final int store_download_retry = 2131690577;
    public static final int store_downloading = 2131690579;
    public static final int store_load_failed = 2131690584;
    public static final int store_more = 2131690586;
    public static final int store_no_more = 2131690587;
    public static final int store_tap_retry = 2131690588;
    public static final int submit = 2131690593;
    public static final int tensor_flow_library_fail = 2131690618;
    public static final int tips = 2131690622;
    public static final int update_notification_title = 2131690667;
    public static final int update_tips = 2131690669;
    public static final int user_terms_n_privacy_link = 2131690679;
    /**
     * watermark_default_text holds 2131690692. welcome_to_product on the next line holds
     * 2131690695, the highest value in this class.
     */
    public static final int watermark_default_text = 2131690692;
    public static final int welcome_to_product = 2131690695;

    /**
     * The private empty constructor is the only one, so no instance can be made outside the class,
     * and the fields are used statically.
     */
    private R$string() {
    }
}

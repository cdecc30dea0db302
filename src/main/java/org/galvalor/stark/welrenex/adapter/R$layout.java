/*
 * Holds handles for layout resources in the Android R class style, one public static final int per
 * layout name. The class keeps no state and runs no code; each number only has to match the
 * packaged resource table. Values are compile-time constants, so classes compiled against them
 * embed the numbers directly and must be rebuilt after a change. As in the other handle classes,
 * the listing order does not follow the numbers, and several names also appear in those classes
 * with different values.
 */
package org.galvalor.stark.welrenex.adapter;

public final class R$layout {
  /**
   * The first six abc_ entries run from 2131492864 to 2131492869, and
   * abc_alert_dialog_button_bar_material then continues at 2131492872; the two values in between
   * belong to the abc_screen_chooser_view entries listed further down.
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
   * abc_screen_chooser_view is 2131492870 and its list item is 2131492871, numerically between
   * abc_action_mode_close_item_material and abc_alert_dialog_button_bar_material, even though they
   * are listed after abc_popup_menu_item_layout at 2131492883.
   */
  public static final int abc_screen_chooser_view = 2131492870;
  
  public static final int abc_screen_chooser_view_list_item = 2131492871;
  
  public static final int abc_screen_content_include = 2131492884;
  
  public static final int abc_screen_simple = 2131492885;
  
  public static final int abc_screen_simple_overlay_action_mode = 2131492886;
  
  public static final int abc_screen_toolbar = 2131492887;
  
  public static final int abc_search_dropdown_item_ikons_2line = 2131492888;
  
  public static final int abc_search_view = 2131492889;
  
  public static final int abc_select_dialog_material = 2131492890;
  
  public static final int abc_tooltip = 2131492891;
  
  /**
   * ad_app_install at 2131492935 follows abc_tooltip at 2131492891 with a gap of 43 numbers, and
   * ad_content at 2131492940 skips four more.
   */
  public static final int ad_app_install = 2131492935;
  
  public static final int ad_content = 2131492940;
  
  public static final int ad_content_inmobi = 2131492941;
  
  public static final int athene_click_loading_activity = 2131492952;
  
  public static final int flurry_banner = 2131493077;
  
  public static final int flurry_med_recrt = 2131493078;
  
  public static final int loading_alert = 2131493210;

  /**
   * The mintegral_ entries from 2131493218 to 2131493228 are consecutive in listing order.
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
   * Listed after the endcard entries (up to 2131493235), yet these two hold 2131493229 and
   * 2131493230, which fill the space between mintegral_playercommon_player_view at 2131493228 and
   * mintegral_reward_clickable_cta at 2131493231.
   */
  public static final int mintegral_reward_screen_video_templete = 2131493229;
  
  public static final int mintegral_reward_screen_video_templete_transparent = 2131493230;
  
  public static final int mintegral_reward_videoview_item = 2131493236;
  
  public static final int mintegral_video_common_alertview = 2131493237;
  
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

  /**
   * Its value of 2131492907 is lower than the notification_ entries above it. R$id has a field
   * with the same name and a different value, so the class has to be chosen to match the kind of
   * resource being requested.
   */
  public static final int screen_hypr_mediate_test_mode = 2131492907;
  
  public static final int select_dialog_item_material = 2131493302;
  
  public static final int select_dialog_multichoice_material = 2131493303;
  
  public static final int select_dialog_singlechoice_material = 2131493304;
  
  public static final int stark_native_interstitial_layout = 2131493391;
  
  public static final int support_simple_spinner_dropdown_item = 2131493400;
  
  /**
   * Private constructor; the class only carries constants.
   */
  private R$layout() {}
}

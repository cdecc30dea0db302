/*
 * Holds handles for string resources in the Android R class style, one public static final int per
 * name. Each value is a key into the packaged resource table, not the text itself, so reading a
 * field yields a number that still has to be resolved to the localized string. Fields are
 * compile-time constants inlined into callers, so a changed value requires recompiling the classes
 * that use it. Numbering starts in a long contiguous run and then thins out with gaps.
 */
package org.galvalor.stark.welrenex.adapter;

public final class R$string {
  /**
   * The upper-case names are ordinary field names; in Java they sort before lower-case ones, which
   * places these three first with the values 2131689472 to 2131689474.
   */
  public static final int MSG_PLEASE_FILL_IN_ALL_FIELDS = 2131689472;
  
  public static final int MSG_PLEASE_WAIT = 2131689473;
  
  public static final int SUBMIT = 2131689474;
  
  /**
   * From MSG_PLEASE_FILL_IN_ALL_FIELDS at 2131689472 through abc_toolbar_collapse_description at
   * 2131689513, the 42 entries are contiguous, each one higher than the one before.
   */
  public static final int abc_action_bar_home_description = 2131689475;
  
  public static final int abc_action_bar_up_description = 2131689476;
  
  public static final int abc_action_menu_overflow_description = 2131689477;
  
  public static final int abc_action_mode_done = 2131689478;
  
  public static final int abc_screen_chooser_view_see_all = 2131689479;
  
  public static final int abc_activitychooserview_choose_application = 2131689480;
  
  public static final int abc_capital_off = 2131689481;
  
  public static final int abc_capital_on = 2131689482;
  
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
   * action_settings at 2131689520 skips six numbers after 2131689513, and app_name at 2131689594
   * jumps much further.
   */
  public static final int action_settings = 2131689520;
  
  public static final int app_name = 2131689594;
  
  public static final int common_google_play_services_enable_button = 2131689733;
  
  public static final int common_google_play_services_enable_text = 2131689734;
  
  public static final int common_google_play_services_enable_title = 2131689735;
  
  public static final int common_google_play_services_install_button = 2131689736;
  
  public static final int common_google_play_services_install_text = 2131689737;
  
  public static final int common_google_play_services_install_title = 2131689738;
  
  /**
   * The ticker entry is 2131689740, skipping 2131689739 after the install title at 2131689738. No
   * field here holds the skipped number.
   */
  public static final int common_google_play_services_notification_ticker = 2131689740;
  
  public static final int common_google_play_services_unknown_issue = 2131689741;
  
  public static final int common_google_play_services_unsupported_text = 2131689742;
  
  public static final int common_google_play_services_update_button = 2131689743;
  
  public static final int common_google_play_services_update_text = 2131689744;
  
  public static final int common_google_play_services_update_title = 2131689745;
  
  public static final int common_google_play_services_updating_text = 2131689746;
  
  public static final int common_google_play_services_wear_update_text = 2131689747;
  
  /**
   * common_open_on_phone at 2131689750 skips two numbers after the wear update text at 2131689747,
   * and the sign-in entries then skip three more to start at 2131689754.
   */
  public static final int common_open_on_phone = 2131689750;
  
  public static final int common_signin_button_text = 2131689754;
  
  public static final int common_signin_button_text_long = 2131689755;
  
  public static final int hello_world = 2131690040;
  
  public static final int interlakentest = 2131690073;
  
  public static final int welrenex_native_default_cta_text = 2131690077;
  
  /**
   * The six mintegral_reward_ strings are consecutive, from 2131690147 to 2131690152.
   */
  public static final int mintegral_reward_appdesc = 2131690147;
  
  public static final int mintegral_reward_apptitle = 2131690148;
  
  public static final int mintegral_reward_clickable_cta_btntext = 2131690149;
  
  public static final int mintegral_reward_endcard_ad = 2131690150;
  
  public static final int mintegral_reward_endcard_vast_notice = 2131690151;
  
  public static final int mintegral_reward_install = 2131690152;
  
  public static final int search_menu_title = 2131690416;
  
  public static final int share = 2131690444;
  
  public static final int status_bar_notification_info_overflow = 2131690552;
  
  public static final int union_ad_loading_title = 2131690659;
  
  /**
   * Private constructor, so the class is never instantiated and acts only as a holder for the
   * constants above.
   */
  private R$string() {}
}

/*
 * Holds integer handles for id resources in the Android R class style, one public constant per
 * name, so code can refer to an id by field instead of by a raw number. Nothing is computed,
 * cached or shared at run time, and no call order applies. Each value has to agree with the
 * resource table packaged with the app, or a lookup finds a different resource or none. Names run
 * roughly alphabetically, but the numbers are not in source order and have gaps between
 * neighbours.
 */
package org.galvalor.stark.welrenex.adapter;

/**
 * Final with a private constructor, so the class is only a namespace of constants and is never
 * instantiated or subclassed. Every field is a static final int set from a literal, so Java treats
 * each as a compile-time constant and copies its value into any class that reads it. After a value
 * changes here, callers compiled earlier keep the old number until they are recompiled too.
 */
public final class R$id {
  /**
   * Values are not consecutive indexes. action0 is 2131296313 and action_bar is 2131296314, but
   * action_bar_title at 2131296320 is followed by action_container at 2131296323, skipping two
   * numbers. Code must read each field by name and never derive one id by adding an offset to
   * another.
   */
  public static final int action0 = 2131296313;
  
  public static final int action_bar = 2131296314;
  
  public static final int action_bar_screen_content = 2131296315;
  
  public static final int action_bar_container = 2131296316;
  
  public static final int action_bar_root = 2131296317;
  
  public static final int action_bar_spinner = 2131296318;
  
  public static final int action_bar_subtitle = 2131296319;
  
  public static final int action_bar_title = 2131296320;
  
  public static final int action_container = 2131296323;
  
  public static final int action_context_bar = 2131296324;
  
  public static final int action_divider = 2131296325;
  
  public static final int action_image = 2131296326;
  
  public static final int action_menu_divider = 2131296328;
  
  public static final int action_menu_presenter = 2131296329;
  
  public static final int action_mode_bar = 2131296330;
  
  public static final int action_mode_bar_stub = 2131296331;
  
  public static final int action_mode_close_button = 2131296332;
  
  public static final int action_text = 2131296333;
  
  public static final int actions = 2131296334;
  
  /**
   * ad_choice jumps from 2131296334 for actions to 2131296342, and add follows at 2131296361. The
   * skipped numbers belong to no field in this class, so a value in such a gap matches none of
   * these names.
   */
  public static final int ad_choice = 2131296342;
  
  public static final int add = 2131296361;
  
  public static final int adjust_height = 2131296366;
  
  public static final int adjust_width = 2131296368;
  
  public static final int alertTitle = 2131296388;
  
  /**
   * The appinstall_ entries run from 2131296407 through 2131296415 with no gap, one value per name
   * in alphabetical order. The spelling appinstall_app_ikon is part of the field name and must be
   * written exactly so wherever it is referenced.
   */
  public static final int appinstall_app_ikon = 2131296407;
  
  public static final int appinstall_body = 2131296408;
  
  public static final int appinstall_call_to_action = 2131296409;
  
  public static final int appinstall_headline = 2131296410;
  
  public static final int appinstall_image = 2131296411;
  
  public static final int appinstall_media = 2131296412;
  
  public static final int appinstall_price = 2131296413;
  
  public static final int appinstall_stars = 2131296414;
  
  public static final int appinstall_store = 2131296415;
  
  public static final int async = 2131296425;
  
  public static final int auto = 2131296429;
  
  public static final int blocking = 2131296469;
  
  public static final int body_holder = 2131296482;
  
  public static final int bottom = 2131296487;
  
  public static final int button = 2131296540;
  
  public static final int buttonPanel = 2131296542;
  
  public static final int button_close = 2131296545;
  
  public static final int button_install = 2131296547;
  
  public static final int call_holder = 2131296550;
  
  public static final int call_to_action_view = 2131296551;
  
  public static final int cancel_action = 2131296585;
  
  public static final int center = 2131296602;
  
  public static final int checkbox = 2131296610;
  
  public static final int chronometer = 2131296619;
  
  /**
   * content, contentPanel and content_holder are three distinct constants (2131296715, 2131296716
   * and 2131296719) even though their names differ only by suffix and case, so choosing the wrong
   * one resolves to a different id.
   */
  public static final int content = 2131296715;
  
  public static final int contentPanel = 2131296716;
  
  public static final int content_holder = 2131296719;
  
  /**
   * The contentad_ block is contiguous from 2131296727 for contentad_advertiser to 2131296732 for
   * contentad_logo, each entry one higher than the one before.
   */
  public static final int contentad_advertiser = 2131296727;
  
  public static final int contentad_body = 2131296728;
  
  public static final int contentad_call_to_action = 2131296729;
  
  public static final int contentad_headline = 2131296730;
  
  public static final int contentad_image = 2131296731;
  
  public static final int contentad_logo = 2131296732;
  
  public static final int custom = 2131296787;
  
  public static final int customPanel = 2131296788;
  
  public static final int dark = 2131296792;
  
  public static final int decor_content_parent = 2131296794;
  
  public static final int default_screen_button = 2131296795;
  
  public static final int dialog_root_view = 2131296817;
  
  public static final int edit_query = 2131296862;
  
  public static final int end = 2131296875;
  
  public static final int end_padder = 2131296876;
  
  public static final int expand_activities_button = 2131296898;
  
  public static final int expanded_menu = 2131296899;
  
  public static final int forever = 2131296954;
  
  public static final int group_divider = 2131297003;
  
  public static final int home = 2131297026;
  
  /**
   * icon at 2131297074 and the ikon_ entries from 2131297080 are unrelated constants despite the
   * similar names. Inside that block ikon_image is 2131297082 and ikon_only is 2131297084, so
   * 2131297083 has no field here.
   */
  public static final int icon = 2131297074;
  
  public static final int ikon_group = 2131297080;
  
  public static final int ikon_holder = 2131297081;
  
  public static final int ikon_image = 2131297082;
  
  public static final int ikon_only = 2131297084;
  
  public static final int ikon_view = 2131297085;

  public static final int image = 2131297090;

  public static final int imageView_ikon = 2131297102;
  
  public static final int imageView_mediaview_banner = 2131297105;

  public static final int info = 2131297165;
  
  public static final int italic = 2131297185;
  
  public static final int item_touch_helper_previous_elevation = 2131297198;
  
  public static final int left = 2131297282;
  
  public static final int light = 2131297288;
  
  /**
   * line1 is 2131297300 and line3 is 2131297301, adjacent numbers, even though the names skip from
   * 1 to 3; a digit in a name says nothing about the value.
   */
  public static final int line1 = 2131297300;
  
  public static final int line3 = 2131297301;
  
  public static final int linescroll = 2131297305;
  
  public static final int listMode = 2131297306;
  
  public static final int list_item = 2131297307;
  
  public static final int loading_view = 2131297356;
  
  public static final int main_content = 2131297385;
  
  public static final int media_actions = 2131297402;
  
  public static final int message = 2131297408;
  
  /**
   * The mintegral_ block is fully contiguous, from 2131297415 for mintegral_banner_iv_ikon to
   * 2131297521 for mintegral_windwv_content: 107 names and 107 consecutive values, each one higher
   * than the entry above it.
   */
  public static final int mintegral_banner_iv_ikon = 2131297415;
  
  public static final int mintegral_banner_rl_root = 2131297416;
  
  public static final int mintegral_banner_tv_app_desc = 2131297417;
  
  public static final int mintegral_banner_tv_cta = 2131297418;
  
  public static final int mintegral_banner_tv_title = 2131297419;
  
  public static final int mintegral_fb_mediaview_layout = 2131297420;
  
  public static final int mintegral_feeds_fl = 2131297421;
  
  public static final int mintegral_feeds_iv_ikon = 2131297422;
  
  public static final int mintegral_feeds_iv_play = 2131297423;
  
  public static final int mintegral_feeds_iv_playend_pic = 2131297424;
  
  public static final int mintegral_feeds_iv_sound = 2131297425;
  
  public static final int mintegral_feeds_ll_loading = 2131297426;
  
  public static final int mintegral_feeds_ll_main = 2131297427;
  
  public static final int mintegral_feeds_ll_pro_dur = 2131297428;
  
  public static final int mintegral_feeds_ll_sur_container = 2131297429;
  
  public static final int mintegral_feeds_probar = 2131297430;
  
  public static final int mintegral_feeds_progress = 2131297431;
  
  public static final int mintegral_feeds_rl_main = 2131297432;
  
  public static final int mintegral_feeds_rl_playend = 2131297433;
  
  public static final int mintegral_feeds_rl_playroot = 2131297434;
  
  public static final int mintegral_feeds_rl_root = 2131297435;
  
  public static final int mintegral_feeds_sv_level = 2131297436;
  
  public static final int mintegral_feeds_tv_alldur = 2131297437;
  
  /**
   * mintegral_feeds_tv_appName mixes camel case into an otherwise lower-case name. Java field
   * names are case sensitive, so a reference must match this spelling exactly.
   */
  public static final int mintegral_feeds_tv_appName = 2131297438;
  
  public static final int mintegral_feeds_tv_cta = 2131297439;
  
  public static final int mintegral_feeds_tv_cur_pos = 2131297440;
  
  public static final int mintegral_feeds_tv_desc = 2131297441;
  
  public static final int mintegral_feeds_vfpv = 2131297442;
  
  public static final int mintegral_full_animation_content = 2131297443;
  
  public static final int mintegral_full_animation_player = 2131297444;
  
  public static final int mintegral_full_iv_close = 2131297445;
  
  public static final int mintegral_full_pb_loading = 2131297446;
  
  public static final int mintegral_full_player_parent = 2131297447;
  
  public static final int mintegral_full_rl_close = 2131297448;
  
  public static final int mintegral_full_rl_playcontainer = 2131297449;
  
  public static final int mintegral_full_tv_display_content = 2131297450;
  
  public static final int mintegral_full_tv_display_description = 2131297451;
  
  public static final int mintegral_full_tv_display_ikon = 2131297452;
  
  public static final int mintegral_full_tv_display_title = 2131297453;
  
  public static final int mintegral_full_tv_feeds_star = 2131297454;
  
  public static final int mintegral_full_tv_install = 2131297455;
  
  public static final int mintegral_interstitial_iv_close = 2131297456;
  
  public static final int mintegral_interstitial_pb = 2131297457;
  
  public static final int mintegral_interstitial_rl_close = 2131297458;
  
  public static final int mintegral_interstitial_wv = 2131297459;
  
  public static final int mintegral_iv_adbanner = 2131297460;
  
  public static final int mintegral_iv_appicon = 2131297461;
  
  public static final int mintegral_iv_close = 2131297462;
  
  public static final int mintegral_iv_hottag = 2131297463;
  
  public static final int mintegral_iv_ikon = 2131297464;
  
  public static final int mintegral_iv_ikonbg = 2131297465;
  
  public static final int mintegral_iv_pause = 2131297466;
  
  public static final int mintegral_iv_play = 2131297467;
  
  public static final int mintegral_iv_playend_pic = 2131297468;
  
  public static final int mintegral_iv_sound = 2131297469;
  
  public static final int mintegral_iv_sound_animation = 2131297470;
  
  public static final int mintegral_iv_vastclose = 2131297471;
  
  public static final int mintegral_iv_vastok = 2131297472;
  
  public static final int mintegral_jscommon_checkBox = 2131297473;
  
  public static final int mintegral_jscommon_okbutton = 2131297474;
  
  public static final int mintegral_jscommon_webcontent = 2131297475;
  
  public static final int mintegral_ll_bottomlayout = 2131297476;
  
  public static final int mintegral_ll_loading = 2131297477;
  
  public static final int mintegral_ll_playerview_container = 2131297478;
  
  public static final int mintegral_my_big_img = 2131297479;
  
  public static final int mintegral_native_pb = 2131297480;
  
  public static final int mintegral_native_rl_root = 2131297481;
  
  public static final int mintegral_nativex_webview_layout = 2131297482;
  
  public static final int mintegral_nativex_webview_layout_webview = 2131297483;
  
  public static final int mintegral_playercommon_ll_loading = 2131297484;
  
  public static final int mintegral_playercommon_ll_sur_container = 2131297485;
  
  public static final int mintegral_playercommon_rl_root = 2131297486;
  
  public static final int mintegral_progress = 2131297487;
  
  public static final int mintegral_rl_bodycontainer = 2131297488;
  
  public static final int mintegral_rl_bottomcontainer = 2131297489;
  
  public static final int mintegral_rl_close = 2131297490;
  
  public static final int mintegral_rl_content = 2131297491;
  
  public static final int mintegral_rl_mediaview_root = 2131297492;
  
  public static final int mintegral_rl_playing_close = 2131297493;
  
  public static final int mintegral_rl_top = 2131297494;
  
  public static final int mintegral_rl_topcontainer = 2131297495;
  
  public static final int mintegral_sound_switch = 2131297496;
  
  public static final int mintegral_sv_starlevel = 2131297497;
  
  public static final int mintegral_textureview = 2131297498;
  
  public static final int mintegral_tv_adtag = 2131297499;
  
  public static final int mintegral_tv_appdesc = 2131297500;
  
  public static final int mintegral_tv_apptitle = 2131297501;
  
  public static final int mintegral_tv_cta = 2131297502;
  
  public static final int mintegral_tv_desc = 2131297503;
  
  public static final int mintegral_tv_install = 2131297504;
  
  public static final int mintegral_tv_sound = 2131297505;
  
  public static final int mintegral_tv_vasttag = 2131297506;
  
  public static final int mintegral_tv_vasttitle = 2131297507;
  
  public static final int mintegral_vfpv = 2131297508;
  
  public static final int mintegral_video_common_alertview_cancel_button = 2131297509;
  
  public static final int mintegral_video_common_alertview_confirm_button = 2131297510;
  
  public static final int mintegral_video_common_alertview_contentview = 2131297511;
  
  public static final int mintegral_video_common_alertview_titleview = 2131297512;
  
  /**
   * The spelling templete in these three names and in mintegral_video_templete_webview_parent is
   * part of each identifier and has to be used as written.
   */
  public static final int mintegral_video_templete_container = 2131297513;
  
  public static final int mintegral_video_templete_progressbar = 2131297514;
  
  public static final int mintegral_video_templete_videoview = 2131297515;
  
  public static final int mintegral_video_templete_webview_parent = 2131297516;
  
  public static final int mintegral_view_bottomline = 2131297517;
  
  public static final int mintegral_view_shadow = 2131297518;
  
  public static final int mintegral_viewgroup_ctaroot = 2131297519;
  
  public static final int mintegral_windwv_close = 2131297520;
  
  public static final int mintegral_windwv_content = 2131297521;
  
  /**
   * mobivsta_view_cover at 2131297542 follows mintegral_windwv_content at 2131297521, leaving
   * twenty numbers in between with no field in this class.
   */
  public static final int mobivsta_view_cover = 2131297542;
  
  public static final int multiply = 2131297563;
  
  public static final int native_root_view = 2131297569;
  
  public static final int none = 2131297589;
  
  public static final int normal = 2131297590;
  
  public static final int notification_background = 2131297596;
  
  public static final int notification_main_column = 2131297597;
  
  public static final int notification_main_column_container = 2131297598;
  
  public static final int parentPanel = 2131297651;
  
  public static final int privacy_call_to_action_view = 2131297730;
  
  public static final int privacy_ikon_image = 2131297733;
  
  public static final int progressBar = 2131297741;
  
  public static final int progressBar1 = 2131297742;
  
  public static final int progress_circular = 2131297746;
  
  public static final int progress_horizontal = 2131297747;
  
  public static final int radio = 2131297764;
  
  public static final int right = 2131297818;
  
  public static final int right_ikon = 2131297821;
  
  public static final int right_side = 2131297823;
  
  public static final int screen = 2131297883;
  
  /**
   * screen is 2131297883, but screen_chooser_view_content, listed right after it, is 2131296335,
   * far lower and numerically just after actions at 2131296334. Source order therefore does not
   * match numeric order, and searching these values by position in name order would fail.
   */
  public static final int screen_chooser_view_content = 2131296335;
  

  /**
   * The same name exists in R$layout with the value 2131492907. The two are separate constants in
   * separate classes, and passing one where the other kind of resource is expected resolves to the
   * wrong resource or none.
   */
  public static final int screen_hypr_mediate_test_mode = 2131296337;
  
  /**
   * Numbering resumes at 2131297885, just after screen at 2131297883, so 2131297884 has no name
   * here.
   */
  public static final int scrollIndicatorDown = 2131297885;
  
  public static final int scrollIndicatorUp = 2131297886;
  
  public static final int scrollView = 2131297887;
  
  public static final int search_badge = 2131297891;
  
  public static final int search_bar = 2131297892;
  
  public static final int search_button = 2131297902;
  
  public static final int search_close_btn = 2131297903;
  
  public static final int search_edit_frame = 2131297904;
  
  public static final int search_go_btn = 2131297905;
  
  public static final int search_mag_ikon = 2131297907;
  
  public static final int search_plate = 2131297908;
  
  public static final int search_src_text = 2131297910;
  
  public static final int search_voice_btn = 2131297917;
  
  public static final int seek_bar = 2131297931;
  
  public static final int select_dialog_listview = 2131297939;
  
  public static final int shortcut = 2131297976;
  
  public static final int slide = 2131297999;
  
  public static final int spacer = 2131298017;
  
  public static final int split_action_bar = 2131298030;
  
  /**
   * src_atop, src_in and src_over hold the consecutive values 2131298040 to 2131298042.
   */
  public static final int src_atop = 2131298040;
  
  public static final int src_in = 2131298041;
  
  public static final int src_over = 2131298042;
  
  public static final int standard = 2131298043;
  
  public static final int start = 2131298046;
  
  public static final int status_bar_latest_event_content = 2131298049;
  
  public static final int submenuarrow = 2131298084;
  
  public static final int submit_area = 2131298085;
  
  public static final int tabMode = 2131298104;
  
  /**
   * The three tag_ entries are consecutive, from 2131298120 to 2131298122.
   */
  public static final int tag_transition_group = 2131298120;
  
  public static final int tag_unhandled_key_event_manager = 2131298121;
  
  public static final int tag_unhandled_key_listeners = 2131298122;
  
  public static final int text = 2131298127;
  
  public static final int text2 = 2131298128;
  
  public static final int textSpacerNoButtons = 2131298130;
  
  public static final int textSpacerNoTitle = 2131298131;
  
  /**
   * textView (2131298133) and text_view (2131298146) differ only by case and an underscore but
   * hold different values; the same holds for title (2131298168) and title_view (2131298181).
   */
  public static final int textView = 2131298133;
  
  public static final int text_view = 2131298146;
  
  public static final int textview_summary = 2131298150;
  
  public static final int textview_title = 2131298153;
  
  public static final int time = 2131298158;
  
  public static final int title = 2131298168;
  
  public static final int titleDividerNoCustom = 2131298169;
  
  public static final int title_template = 2131298179;
  
  public static final int title_view = 2131298181;
  
  public static final int toolbar = 2131298189;
  
  public static final int top = 2131298215;
  
  public static final int topPanel = 2131298217;
  
  public static final int uniform = 2131298379;
  
  public static final int up = 2131298383;
  
  public static final int videoView = 2131298402;
  
  public static final int wide = 2131298441;
  
  /**
   * At 2131298454 this is the highest value in the class; the lowest is action0 at 2131296313.
   */
  public static final int wrap_content = 2131298454;
  
  /**
   * Stops construction from anywhere but this class itself; the fields are reached statically, for
   * example as R$id.title.
   */
  private R$id() {}
}

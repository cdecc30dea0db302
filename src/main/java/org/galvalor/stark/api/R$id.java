/*
 * Holds the view-id constants of an Android app's resource table, one public static final int per
 * id name. Each value is packed as 0xPPTTEEEE: the top byte 0x7f marks the app package, the next
 * byte 0x09 is the type shared by every constant here, and the low 16 bits are the entry index.
 * The values are compile-time constants, so Java copies them into each class that reads them; a
 * changed value reaches that class only after it is recompiled. The class holds no state and runs
 * no code.
 */
package org.galvalor.stark.api;

/**
 * Declared final, with the private constructor at the end, so it can be neither subclassed nor
 * instantiated; its fields can only be reached statically, for example R$id.action_bar.
 */
public final class R$id {
    
    /**
     * 0x7f090039 splits into package 0x7f, type 0x09 and entry 0x0039 (57), the lowest entry index
     * in this class.
     */
    public static final int action0 = 0x7f090039;
    
    /**
     * 0x7f09003a gives entry 0x003a (58), one above action0, so neighbouring names often get
     * consecutive entries, though not always.
     */
    public static final int action_bar = 0x7f09003a;
    
    /**
     * Entry 0x3c follows action_bar at 0x3a, while action_bar_screen_content below holds 0x3b, so
     * alphabetical name order does not set entry order.
     */
    public static final int action_bar_container = 0x7f09003c;
    
    public static final int action_bar_root = 0x7f09003d;
    
    /**
     * Entry 0x3b falls between action_bar and action_bar_container, out of step with the names
     * around it; refer to ids by name and never by their position in this list.
     */
    public static final int action_bar_screen_content = 0x7f09003b;
    
    public static final int action_bar_spinner = 0x7f09003e;
    
    public static final int action_bar_subtitle = 0x7f09003f;
    
    /**
     * Entry indexes jump from 0x40 here to 0x43 on the next constant, so no id can be derived from
     * another by adding a fixed step.
     */
    public static final int action_bar_title = 0x7f090040;
    
    public static final int action_container = 0x7f090043;
    
    public static final int action_context_bar = 0x7f090044;
    
    public static final int action_divider = 0x7f090045;
    
    public static final int action_image = 0x7f090046;
    
    public static final int action_menu_divider = 0x7f090048;
    
    public static final int action_menu_presenter = 0x7f090049;
    
    public static final int action_mode_bar = 0x7f09004a;
    
    public static final int action_mode_bar_stub = 0x7f09004b;
    
    public static final int action_mode_close_button = 0x7f09004c;
    
    public static final int action_text = 0x7f09004d;
    
    /**
     * Entry 0x4e is followed by 0x56 on ad_choice, another gap in the sequence.
     */
    public static final int actions = 0x7f09004e;
    
    public static final int ad_choice = 0x7f090056;
    
    /**
     * 0x69 is entry 105; the packed int is 0x7f090000 + 105.
     */
    public static final int add = 0x7f090069;
    
    public static final int adjust_height = 0x7f09006e;
    
    public static final int adjust_width = 0x7f090070;
    
    public static final int alertTitle = 0x7f090084;
    
    /**
     * This begins nine appinstall_ constants with consecutive entries 0x97 to 0x9f (151 to 159),
     * one per name in sorted order.
     */
    public static final int appinstall_app_ikon = 0x7f090097;
    
    public static final int appinstall_body = 0x7f090098;
    
    public static final int appinstall_call_to_action = 0x7f090099;
    
    public static final int appinstall_headline = 0x7f09009a;
    
    public static final int appinstall_image = 0x7f09009b;
    
    public static final int appinstall_media = 0x7f09009c;
    
    public static final int appinstall_price = 0x7f09009d;
    
    public static final int appinstall_stars = 0x7f09009e;
    
    public static final int appinstall_store = 0x7f09009f;
    
    public static final int async = 0x7f0900a9;
    
    public static final int auto = 0x7f0900ad;
    
    public static final int blocking = 0x7f0900d5;
    
    public static final int body_holder = 0x7f0900e2;
    
    public static final int bottom = 0x7f0900e7;
    
    /**
     * Entry 0x11c (284) is the first value above 0xff, which shows the entry field is 16 bits wide
     * and not a single byte.
     */
    public static final int button = 0x7f09011c;
    
    public static final int buttonPanel = 0x7f09011e;
    
    public static final int button_close = 0x7f090121;
    
    public static final int button_install = 0x7f090123;
    
    public static final int call_holder = 0x7f090126;
    
    public static final int call_to_action_view = 0x7f090127;
    
    public static final int cancel_action = 0x7f090149;
    
    public static final int center = 0x7f09015a;
    
    public static final int checkbox = 0x7f090162;
    
    public static final int chronometer = 0x7f09016b;
    
    /**
     * Entry 0x1cb is 459; content, contentPanel and content_holder are distinct names and so hold
     * distinct values (0x1cb, 0x1cc, 0x1cf).
     */
    public static final int content = 0x7f0901cb;
    
    public static final int contentPanel = 0x7f0901cc;
    
    public static final int content_holder = 0x7f0901cf;
    
    /**
     * Six contentad_ constants follow with consecutive entries 0x1d7 to 0x1dc.
     */
    public static final int contentad_advertiser = 0x7f0901d7;
    
    public static final int contentad_body = 0x7f0901d8;
    
    public static final int contentad_call_to_action = 0x7f0901d9;
    
    public static final int contentad_headline = 0x7f0901da;
    
    public static final int contentad_image = 0x7f0901db;
    
    public static final int contentad_logo = 0x7f0901dc;
    
    public static final int custom = 0x7f090213;
    
    public static final int customPanel = 0x7f090214;
    
    public static final int dark = 0x7f090218;
    
    public static final int decor_content_parent = 0x7f09021a;
    
    public static final int default_screen_button = 0x7f09021b;
    
    public static final int dialog_root_view = 0x7f090231;
    
    public static final int edit_query = 0x7f09025e;
    
    public static final int end = 0x7f09026b;
    
    public static final int end_padder = 0x7f09026c;
    
    public static final int expand_activities_button = 0x7f090282;
    
    public static final int expanded_menu = 0x7f090283;
    
    public static final int forever = 0x7f0902ba;
    
    public static final int group_divider = 0x7f0902eb;
    
    /**
     * Entry 0x302 is 770, the first value in the 0x300 range.
     */
    public static final int home = 0x7f090302;
    
    public static final int icon = 0x7f090332;
    
    public static final int ikon_group = 0x7f090338;
    
    public static final int ikon_holder = 0x7f090339;
    
    public static final int ikon_image = 0x7f09033a;
    
    public static final int ikon_only = 0x7f09033c;
    
    public static final int ikon_view = 0x7f09033d;
    
    /**
     * image (0x342) sorts after icon (0x332) and the ikon_ group (0x338 to 0x33d) by name, and its
     * entry follows theirs.
     */
    public static final int image = 0x7f090342;
    
    public static final int imageView_ikon = 0x7f09034e;
    
    public static final int imageView_mediaview_banner = 0x7f090351;
    
    public static final int info = 0x7f09038d;
    
    public static final int italic = 0x7f0903a1;
    
    public static final int item_touch_helper_previous_elevation = 0x7f0903ae;
    
    public static final int left = 0x7f090402;
    
    public static final int light = 0x7f090408;
    
    /**
     * line1 is 0x414 and line3 is 0x415, adjacent entries; the digits in the names have no bearing
     * on the values.
     */
    public static final int line1 = 0x7f090414;
    
    public static final int line3 = 0x7f090415;
    
    public static final int linescroll = 0x7f090419;
    
    public static final int listMode = 0x7f09041a;
    
    public static final int list_item = 0x7f09041b;
    
    /**
     * Entry 0x44c is 1100.
     */
    public static final int loading_view = 0x7f09044c;
    
    public static final int main_content = 0x7f090469;
    
    public static final int media_actions = 0x7f09047a;
    
    public static final int message = 0x7f090480;
    
    /**
     * Start of a run of 107 constants sharing this name prefix, from 0x487 (1159) down to the
     * windwv_content constant.
     */
    public static final int mintegral_banner_iv_ikon = 0x7f090487;
    
    public static final int mintegral_banner_rl_root = 0x7f090488;
    
    public static final int mintegral_banner_tv_app_desc = 0x7f090489;
    
    public static final int mintegral_banner_tv_cta = 0x7f09048a;
    
    public static final int mintegral_banner_tv_title = 0x7f09048b;
    
    public static final int mintegral_fb_mediaview_layout = 0x7f09048c;
    
    public static final int mintegral_feeds_fl = 0x7f09048d;
    
    public static final int mintegral_feeds_iv_ikon = 0x7f09048e;
    
    public static final int mintegral_feeds_iv_play = 0x7f09048f;
    
    public static final int mintegral_feeds_iv_playend_pic = 0x7f090490;
    
    public static final int mintegral_feeds_iv_sound = 0x7f090491;
    
    public static final int mintegral_feeds_ll_loading = 0x7f090492;
    
    public static final int mintegral_feeds_ll_main = 0x7f090493;
    
    public static final int mintegral_feeds_ll_pro_dur = 0x7f090494;
    
    public static final int mintegral_feeds_ll_sur_container = 0x7f090495;
    
    public static final int mintegral_feeds_probar = 0x7f090496;
    
    public static final int mintegral_feeds_progress = 0x7f090497;
    
    public static final int mintegral_feeds_rl_main = 0x7f090498;
    
    public static final int mintegral_feeds_rl_playend = 0x7f090499;
    
    public static final int mintegral_feeds_rl_playroot = 0x7f09049a;
    
    public static final int mintegral_feeds_rl_root = 0x7f09049b;
    
    public static final int mintegral_feeds_sv_level = 0x7f09049c;
    
    public static final int mintegral_feeds_tv_alldur = 0x7f09049d;
    
    public static final int mintegral_feeds_tv_appName = 0x7f09049e;
    
    public static final int mintegral_feeds_tv_cta = 0x7f09049f;
    
    public static final int mintegral_feeds_tv_cur_pos = 0x7f0904a0;
    
    public static final int mintegral_feeds_tv_desc = 0x7f0904a1;
    
    public static final int mintegral_feeds_vfpv = 0x7f0904a2;
    
    /**
     * The full_ constants continue the run without a break, 0x4a3 through 0x4af.
     */
    public static final int mintegral_full_animation_content = 0x7f0904a3;
    
    public static final int mintegral_full_animation_player = 0x7f0904a4;
    
    public static final int mintegral_full_iv_close = 0x7f0904a5;
    
    public static final int mintegral_full_pb_loading = 0x7f0904a6;
    
    public static final int mintegral_full_player_parent = 0x7f0904a7;
    
    public static final int mintegral_full_rl_close = 0x7f0904a8;
    
    public static final int mintegral_full_rl_playcontainer = 0x7f0904a9;
    
    public static final int mintegral_full_tv_display_content = 0x7f0904aa;
    
    public static final int mintegral_full_tv_display_description = 0x7f0904ab;
    
    public static final int mintegral_full_tv_display_ikon = 0x7f0904ac;
    
    public static final int mintegral_full_tv_display_title = 0x7f0904ad;
    
    public static final int mintegral_full_tv_feeds_star = 0x7f0904ae;
    
    public static final int mintegral_full_tv_install = 0x7f0904af;
    
    /**
     * The interstitial_ group holds 0x4b0 to 0x4b3, directly after full_tv_install at 0x4af.
     */
    public static final int mintegral_interstitial_iv_close = 0x7f0904b0;
    
    public static final int mintegral_interstitial_pb = 0x7f0904b1;
    
    public static final int mintegral_interstitial_rl_close = 0x7f0904b2;
    
    public static final int mintegral_interstitial_wv = 0x7f0904b3;
    
    public static final int mintegral_iv_adbanner = 0x7f0904b4;
    
    public static final int mintegral_iv_appicon = 0x7f0904b5;
    
    public static final int mintegral_iv_close = 0x7f0904b6;
    
    public static final int mintegral_iv_hottag = 0x7f0904b7;
    
    public static final int mintegral_iv_ikon = 0x7f0904b8;
    
    public static final int mintegral_iv_ikonbg = 0x7f0904b9;
    
    public static final int mintegral_iv_pause = 0x7f0904ba;
    
    public static final int mintegral_iv_play = 0x7f0904bb;
    
    public static final int mintegral_iv_playend_pic = 0x7f0904bc;
    
    public static final int mintegral_iv_sound = 0x7f0904bd;
    
    public static final int mintegral_iv_sound_animation = 0x7f0904be;
    
    public static final int mintegral_iv_vastclose = 0x7f0904bf;
    
    public static final int mintegral_iv_vastok = 0x7f0904c0;
    
    public static final int mintegral_jscommon_checkBox = 0x7f0904c1;
    
    public static final int mintegral_jscommon_okbutton = 0x7f0904c2;
    
    public static final int mintegral_jscommon_webcontent = 0x7f0904c3;
    
    public static final int mintegral_ll_bottomlayout = 0x7f0904c4;
    
    public static final int mintegral_ll_loading = 0x7f0904c5;
    
    public static final int mintegral_ll_playerview_container = 0x7f0904c6;
    
    public static final int mintegral_my_big_img = 0x7f0904c7;
    
    public static final int mintegral_native_pb = 0x7f0904c8;
    
    public static final int mintegral_native_rl_root = 0x7f0904c9;
    
    public static final int mintegral_nativex_webview_layout = 0x7f0904ca;
    
    public static final int mintegral_nativex_webview_layout_webview = 0x7f0904cb;
    
    public static final int mintegral_playercommon_ll_loading = 0x7f0904cc;
    
    public static final int mintegral_playercommon_ll_sur_container = 0x7f0904cd;
    
    public static final int mintegral_playercommon_rl_root = 0x7f0904ce;
    
    /**
     * Entry 0x4cf keeps the one-per-name step: it is 0x4ce on the line above plus one.
     */
    public static final int mintegral_progress = 0x7f0904cf;
    
    public static final int mintegral_rl_bodycontainer = 0x7f0904d0;
    
    public static final int mintegral_rl_bottomcontainer = 0x7f0904d1;
    
    public static final int mintegral_rl_close = 0x7f0904d2;
    
    public static final int mintegral_rl_content = 0x7f0904d3;
    
    public static final int mintegral_rl_mediaview_root = 0x7f0904d4;
    
    public static final int mintegral_rl_playing_close = 0x7f0904d5;
    
    public static final int mintegral_rl_top = 0x7f0904d6;
    
    public static final int mintegral_rl_topcontainer = 0x7f0904d7;
    
    public static final int mintegral_sound_switch = 0x7f0904d8;
    
    public static final int mintegral_sv_starlevel = 0x7f0904d9;
    
    public static final int mintegral_textureview = 0x7f0904da;
    
    public static final int mintegral_tv_adtag = 0x7f0904db;
    
    public static final int mintegral_tv_appdesc = 0x7f0904dc;
    
    public static final int mintegral_tv_apptitle = 0x7f0904dd;
    
    public static final int mintegral_tv_cta = 0x7f0904de;
    
    public static final int mintegral_tv_desc = 0x7f0904df;
    
    public static final int mintegral_tv_install = 0x7f0904e0;
    
    public static final int mintegral_tv_sound = 0x7f0904e1;
    
    public static final int mintegral_tv_vasttag = 0x7f0904e2;
    
    public static final int mintegral_tv_vasttitle = 0x7f0904e3;
    
    public static final int mintegral_vfpv = 0x7f0904e4;
    
    /**
     * The four alertview constants hold 0x4e5 to 0x4e8 in the same sorted order as their names.
     */
    public static final int mintegral_video_common_alertview_cancel_button = 0x7f0904e5;
    
    public static final int mintegral_video_common_alertview_confirm_button = 0x7f0904e6;
    
    public static final int mintegral_video_common_alertview_contentview = 0x7f0904e7;
    
    public static final int mintegral_video_common_alertview_titleview = 0x7f0904e8;
    
    public static final int mintegral_video_templete_container = 0x7f0904e9;
    
    public static final int mintegral_video_templete_progressbar = 0x7f0904ea;
    
    public static final int mintegral_video_templete_videoview = 0x7f0904eb;
    
    public static final int mintegral_video_templete_webview_parent = 0x7f0904ec;
    
    public static final int mintegral_view_bottomline = 0x7f0904ed;
    
    public static final int mintegral_view_shadow = 0x7f0904ee;
    
    public static final int mintegral_viewgroup_ctaroot = 0x7f0904ef;
    
    public static final int mintegral_windwv_close = 0x7f0904f0;
    
    /**
     * Last of the run at 0x4f1 (1265); 0x4f1 - 0x487 + 1 = 107, which equals the number of
     * constants in the run, so the run has no gaps.
     */
    public static final int mintegral_windwv_content = 0x7f0904f1;
    
    /**
     * Entry 0x506 (1286) resumes after a gap from 0x4f1.
     */
    public static final int mobivsta_view_cover = 0x7f090506;
    
    public static final int multiply = 0x7f09051b;
    
    /**
     * Entry 0x521 is 1313.
     */
    public static final int native_root_view = 0x7f090521;
    
    public static final int none = 0x7f090535;
    
    public static final int normal = 0x7f090536;
    
    public static final int notification_background = 0x7f09053c;
    
    public static final int notification_main_column = 0x7f09053d;
    
    public static final int notification_main_column_container = 0x7f09053e;
    
    public static final int parentPanel = 0x7f090573;
    
    public static final int privacy_call_to_action_view = 0x7f0905c2;
    
    public static final int privacy_ikon_image = 0x7f0905c5;
    
    /**
     * progressBar and progressBar1 take consecutive entries 0x5cd and 0x5ce, one apart despite the
     * trailing digit.
     */
    public static final int progressBar = 0x7f0905cd;
    
    public static final int progressBar1 = 0x7f0905ce;
    
    public static final int progress_circular = 0x7f0905d2;
    
    public static final int progress_horizontal = 0x7f0905d3;
    
    public static final int radio = 0x7f0905e4;
    
    /**
     * Entry 0x61a is 1562.
     */
    public static final int right = 0x7f09061a;
    
    public static final int right_ikon = 0x7f09061d;
    
    public static final int right_side = 0x7f09061f;
    
    /**
     * Entry 0x65b (1627); the next two constants drop far below it.
     */
    public static final int screen = 0x7f09065b;
    
    /**
     * Entry 0x4f (79) sits beside action_mode_bar_stub's range near the start of the table, not
     * beside screen at 0x65b, although its name sorts right after screen.
     */
    public static final int screen_chooser_view_content = 0x7f09004f;
    
    /**
     * Entry 0x51 (81) is also far from its alphabetical neighbours; the same name appears in
     * R$layout with type byte 0x0c, so the two ints differ.
     */
    public static final int screen_hypr_mediate_test_mode = 0x7f090051;
    
    /**
     * Entry 0x65d resumes the sorted sequence two above screen at 0x65b.
     */
    public static final int scrollIndicatorDown = 0x7f09065d;
    
    public static final int scrollIndicatorUp = 0x7f09065e;
    
    public static final int scrollView = 0x7f09065f;
    
    public static final int search_badge = 0x7f090663;
    
    public static final int search_bar = 0x7f090664;
    
    public static final int search_button = 0x7f09066e;
    
    public static final int search_close_btn = 0x7f09066f;
    
    public static final int search_edit_frame = 0x7f090670;
    
    public static final int search_go_btn = 0x7f090671;
    
    public static final int search_mag_ikon = 0x7f090673;
    
    public static final int search_plate = 0x7f090674;
    
    public static final int search_src_text = 0x7f090676;
    
    public static final int search_voice_btn = 0x7f09067d;
    
    public static final int seek_bar = 0x7f09068b;
    
    public static final int select_dialog_listview = 0x7f090693;
    
    public static final int shortcut = 0x7f0906b8;
    
    public static final int slide = 0x7f0906cf;
    
    public static final int spacer = 0x7f0906e1;
    
    public static final int split_action_bar = 0x7f0906ee;
    
    /**
     * src_atop, src_in and src_over hold consecutive entries 0x6f8, 0x6f9 and 0x6fa.
     */
    public static final int src_atop = 0x7f0906f8;
    
    public static final int src_in = 0x7f0906f9;
    
    public static final int src_over = 0x7f0906fa;
    
    public static final int standard = 0x7f0906fb;
    
    public static final int start = 0x7f0906fe;
    
    public static final int status_bar_latest_event_content = 0x7f090701;
    
    public static final int submenuarrow = 0x7f090724;
    
    public static final int submit_area = 0x7f090725;
    
    public static final int tabMode = 0x7f090738;
    
    /**
     * The three tag_ constants hold consecutive entries 0x748 to 0x74a.
     */
    public static final int tag_transition_group = 0x7f090748;
    
    public static final int tag_unhandled_key_event_manager = 0x7f090749;
    
    public static final int tag_unhandled_key_listeners = 0x7f09074a;
    
    /**
     * text is 0x74f and text2 is 0x750, one entry apart.
     */
    public static final int text = 0x7f09074f;
    
    public static final int text2 = 0x7f090750;
    
    public static final int textSpacerNoButtons = 0x7f090752;
    
    public static final int textSpacerNoTitle = 0x7f090753;
    
    /**
     * textView (0x755) and text_view (0x762) are separate Java identifiers with separate values;
     * names here are case- and underscore-sensitive.
     */
    public static final int textView = 0x7f090755;
    
    public static final int text_view = 0x7f090762;
    
    public static final int textview_summary = 0x7f090766;
    
    public static final int textview_title = 0x7f090769;
    
    public static final int time = 0x7f09076e;
    
    /**
     * Entry 0x778 is 1912.
     */
    public static final int title = 0x7f090778;
    
    public static final int titleDividerNoCustom = 0x7f090779;
    
    public static final int title_template = 0x7f090783;
    
    public static final int title_view = 0x7f090785;
    
    public static final int toolbar = 0x7f09078d;
    
    public static final int top = 0x7f0907a7;
    
    public static final int topPanel = 0x7f0907a9;
    
    /**
     * Entry 0x84b (2123) follows top at 0x7a9 with a wide gap.
     */
    public static final int uniform = 0x7f09084b;
    
    public static final int up = 0x7f09084f;
    
    public static final int videoView = 0x7f090862;
    
    /**
     * Entry 0x889 is 2185.
     */
    public static final int wide = 0x7f090889;
    
    /**
     * Entry 0x896 (2198) is the highest entry index in this class.
     */
    public static final int wrap_content = 0x7f090896;
    
    /**
     * Private and empty, so no instance can be created and no code outside the class can call it.
     */
    private R$id() {
    }
}

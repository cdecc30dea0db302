/*
 * Maps symbolic names to int identifiers for this package, so that layouts and Java code can point
 * at the same element through one shared number. Each field is a static final int, which Java
 * treats as a compile-time constant and copies into every class that reads it, so a value changed
 * here reaches those callers only after they are recompiled. Nothing here holds state or runs
 * logic: any lookup happens in the platform code that receives these numbers.
 */
package com.fennomex.camera.lite.socialshare;

public final class R$id {
   /**
    * BOTTOM (2131296259) and bottom (2131296487) differ only in case, yet they are separate
    * constants with different values because Java names are case-sensitive. Picking the wrong one
    * still compiles but targets a different element. The same holds for the LEFT/left,
    * RIGHT/right, TOP/top and Scale/scale pairs below.
    */
   public static final int BOTTOM = 2131296259;
   /**
    * The values are not contiguous: BOTTOM is 2131296259 and FixedBehind is 2131296281, a gap of
    * 22. Code must not walk a numeric range and expect every number in it to name a constant here.
    */
   public static final int FixedBehind = 2131296281;
   public static final int FixedFront = 2131296282;
   public static final int LEFT = 2131296283;
   public static final int MatchLayout = 2131296290;
   public static final int RIGHT = 2131296299;
   /**
    * Scale is 2131296303 and its lower-case twin scale is 2131297881, so code must use the exact
    * spelling that the layout or the caller expects.
    */
   public static final int Scale = 2131296303;
   public static final int TOP = 2131296306;
   public static final int Translate = 2131296309;
   /**
    * act_pick_share_background is 2131296312. When it is passed to a platform lookup such as
    * findViewById, the view hierarchy is searched for an element that carries exactly this number.
    * A miss returns null at run time rather than failing at compile time.
    */
   public static final int act_pick_share_background = 2131296312;
   public static final int action0 = 2131296313;
   public static final int action_bar = 2131296314;
   public static final int action_bar_container = 2131296316;
   public static final int action_bar_root = 2131296317;
   /**
    * Listing order does not follow value order here. action_bar_screen_content is 2131296315,
    * which falls between action_bar (2131296314) and action_bar_container (2131296316), yet it is
    * listed after action_bar_root (2131296317). Nothing may assume these fields are sorted by
    * value.
    */
   public static final int action_bar_screen_content = 2131296315;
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
   public static final int screen_chooser_view_content = 2131296335;
   /**
    * ad_text jumps to 2131296357 from 2131296335 on the line before, and no field in this class
    * uses the numbers in between.
    */
   public static final int ad_text = 2131296357;
   public static final int add = 2131296361;
   public static final int adjust_height = 2131296366;
   public static final int adjust_width = 2131296368;
   public static final int adv_pager = 2131296370;
   public static final int alertTitle = 2131296388;
   public static final int always = 2131296394;
   public static final int appIcon = 2131296396;
   public static final int appName = 2131296397;
   public static final int async = 2131296425;
   public static final int auto = 2131296429;
   public static final int automatic = 2131296431;
   public static final int background_view = 2131296442;
   public static final int bannerContainer = 2131296443;
   public static final int bannerDefaultImage = 2131296444;
   public static final int bannerTitle = 2131296445;
   public static final int bannerViewPager = 2131296447;
   public static final int beginning = 2131296455;
   public static final int blocking = 2131296469;
   /**
    * bottom is the lower-case twin of BOTTOM, at 2131296487 against 2131296259. bottom_to_top
    * follows at 2131296500, so names that sit next to each other do not have adjacent numbers.
    */
   public static final int bottom = 2131296487;
   public static final int bottom_to_top = 2131296500;
   public static final int box_count = 2131296502;
   public static final int browser_actions_header_text = 2131296504;
   public static final int browser_actions_menu_item_ikon = 2131296505;
   public static final int browser_actions_menu_item_text = 2131296506;
   public static final int browser_actions_menu_items = 2131296507;
   public static final int browser_actions_menu_view = 2131296508;
   public static final int button = 2131296540;
   public static final int buttonPanel = 2131296542;
   public static final int cancel = 2131296584;
   public static final int cancel_action = 2131296585;
   public static final int cancel_button = 2131296589;
   public static final int card_container = 2131296593;
   public static final int card_title = 2131296599;
   public static final int center = 2131296602;
   public static final int center_crop = 2131296603;
   public static final int center_inside = 2131296605;
   public static final int checkbox = 2131296610;
   public static final int chronometer = 2131296619;
   public static final int circleIndicator = 2131296620;
   public static final int clamp = 2131296627;
   public static final int collapseActionView = 2131296662;
   public static final int color = 2131296663;
   /**
    * The ten com_facebook_ fields run consecutively from 2131296669 to 2131296678. The
    * common_confirm_dialog and common_dialog fields that follow continue straight on to
    * 2131296693. Code should still refer to each by name rather than by an offset from a
    * neighbour, since this class states no rule that keeps the numbers adjacent.
    */
   public static final int com_facebook_body_frame = 2131296669;
   public static final int com_facebook_button_xout = 2131296670;
   public static final int com_facebook_device_auth_instructions = 2131296671;
   public static final int com_facebook_fragment_container = 2131296672;
   public static final int com_facebook_login_fragment_progress_bar = 2131296673;
   public static final int com_facebook_smart_instructions_0 = 2131296674;
   public static final int com_facebook_smart_instructions_or = 2131296675;
   public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296676;
   public static final int com_facebook_tooltip_bubble_view_text_body = 2131296677;
   public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296678;
   public static final int common_confirm_dialog_close = 2131296679;
   public static final int common_confirm_dialog_confirm = 2131296680;
   public static final int common_confirm_dialog_desc = 2131296681;
   public static final int common_confirm_dialog_title = 2131296682;
   public static final int common_dialog_button_container = 2131296683;
   public static final int common_dialog_close_button = 2131296684;
   public static final int common_dialog_content = 2131296685;
   public static final int common_dialog_negative_button = 2131296686;
   public static final int common_dialog_positive_button = 2131296687;
   public static final int common_dialog_strong_introduce_button = 2131296688;
   public static final int common_dialog_title = 2131296689;
   public static final int common_dialog_title_content_container = 2131296690;
   public static final int common_dialog_top_close_button = 2131296691;
   public static final int common_dialog_top_image = 2131296692;
   public static final int common_dialog_view_top_container = 2131296693;
   /**
    * community_common_id is 2131296694 and confirmation_code is 2131296704, a gap of ten with no
    * field in between.
    */
   public static final int community_common_id = 2131296694;
   public static final int confirmation_code = 2131296704;
   public static final int container = 2131296713;
   public static final int container_view = 2131296714;
   public static final int content = 2131296715;
   public static final int contentPanel = 2131296716;
   public static final int coordinator = 2131296736;
   public static final int custom = 2131296787;
   public static final int customPanel = 2131296788;
   public static final int dark = 2131296792;
   public static final int decor_content_parent = 2131296794;
   public static final int default_screen_button = 2131296795;
   public static final int description = 2131296801;
   public static final int design_bottom_sheet = 2131296803;
   public static final int design_menu_item_action_area = 2131296804;
   public static final int design_menu_item_action_area_stub = 2131296805;
   public static final int design_menu_item_text = 2131296806;
   public static final int design_navigation_view = 2131296807;
   public static final int dialog = 2131296810;
   public static final int disableHome = 2131296824;
   public static final int display_always = 2131296826;
   public static final int download_progress_bar = 2131296831;
   public static final int download_view_layout = 2131296832;
   public static final int drop = 2131296836;
   public static final int edit_item_iv = 2131296856;
   public static final int edit_query = 2131296862;
   public static final int enable = 2131296874;
   public static final int end = 2131296875;
   public static final int end_padder = 2131296876;
   public static final int error_layout = 2131296891;
   public static final int expand_activities_button = 2131296898;
   public static final int expanded_menu = 2131296899;
   public static final int failed_page_tv = 2131296905;
   public static final int fill = 2131296911;
   public static final int filled = 2131296914;
   public static final int fit_center = 2131296930;
   public static final int fit_end = 2131296931;
   public static final int fit_start = 2131296932;
   public static final int fit_xy = 2131296933;
   public static final int fixed = 2131296934;
   public static final int forever = 2131296954;
   public static final int ghost_view = 2131296978;
   public static final int gone = 2131296984;
   public static final int gridLayout = 2131296995;
   public static final int group_divider = 2131297003;
   public static final int heading = 2131297019;
   public static final int home = 2131297026;
   public static final int homeAsUp = 2131297027;
   public static final int icon = 2131297074;
   public static final int ifRoom = 2131297088;
   /**
    * ikon_group (2131297080) is lower than ifRoom (2131297088), which is listed just before it,
    * another place where listing order and value order disagree. ikon_layout, ikon_only and
    * ikon_view continue at 2131297083, 2131297084 and 2131297085.
    */
   public static final int ikon_group = 2131297080;
   public static final int ikon_layout = 2131297083;
   public static final int ikon_only = 2131297084;
   public static final int ikon_view = 2131297085;
   public static final int image = 2131297090;
   public static final int imageView = 2131297092;
   public static final int img_download = 2131297141;
   public static final int img_ikon = 2131297145;
   /**
    * img_position_key (2131297149) and img_tag_key (2131297159) have distinct values, so anything
    * keyed by both never mistakes one entry for the other.
    */
   public static final int img_position_key = 2131297149;
   public static final int img_tag_key = 2131297159;
   public static final int indicatorInside = 2131297163;
   public static final int info = 2131297165;
   public static final int inline = 2131297166;
   public static final int invisible = 2131297184;
   public static final int italic = 2131297185;
   public static final int item_root = 2131297196;
   public static final int item_touch_helper_previous_elevation = 2131297198;
   public static final int labeled = 2131297260;
   public static final int large = 2131297261;
   public static final int largeLabel = 2131297262;
   /**
    * left (2131297282) and LEFT (2131296283) differ by 999. A layout or call site that spells the
    * case differently gets a different element.
    */
   public static final int left = 2131297282;
   public static final int left_circle = 2131297283;
   public static final int left_layout = 2131297285;
   public static final int left_tag_text = 2131297286;
   public static final int left_to_right = 2131297287;
   public static final int light = 2131297288;
   public static final int line1 = 2131297300;
   public static final int line3 = 2131297301;
   public static final int linear = 2131297303;
   public static final int listMode = 2131297306;
   public static final int list_item = 2131297307;
   public static final int llayout_indicator_container = 2131297345;
   public static final int load_failed_retry = 2131297346;
   public static final int load_ikon = 2131297347;
   public static final int lottie_layer_name = 2131297372;
   public static final int m_progressBar = 2131297382;
   public static final int masked = 2131297391;
   public static final int matrix = 2131297396;
   public static final int media_actions = 2131297402;
   public static final int message = 2131297408;
   public static final int middle = 2131297413;
   public static final int mini = 2131297414;
   public static final int mirror = 2131297522;
   public static final int moment_item = 2131297554;
   public static final int mtrl_child_content_container = 2131297560;
   public static final int mtrl_internal_children_alpha_tag = 2131297561;
   public static final int multi_pic_view_id = 2131297562;
   public static final int multiply = 2131297563;
   public static final int navigation_header_container = 2131297570;
   public static final int never = 2131297574;
   public static final int never_display = 2131297575;
   public static final int none = 2131297589;
   public static final int normal = 2131297590;
   public static final int notification_background = 2131297596;
   public static final int notification_main_column = 2131297597;
   public static final int notification_main_column_container = 2131297598;
   public static final int numIndicator = 2131297610;
   public static final int numIndicatorInside = 2131297611;
   public static final int off = 2131297615;
   public static final int on = 2131297617;
   public static final int open_graph = 2131297622;
   public static final int outline = 2131297630;
   public static final int packed = 2131297635;
   public static final int page = 2131297636;
   public static final int page_load_failed_container = 2131297638;
   public static final int paint_size_container = 2131297645;
   public static final int parallax = 2131297648;
   public static final int parent = 2131297649;
   public static final int parentPanel = 2131297651;
   public static final int parent_matrix = 2131297652;
   public static final int percent = 2131297656;
   public static final int pin = 2131297671;
   /**
    * progressBar (2131297741) and progress_bar (2131297745) differ only in spelling style, yet
    * they name separate elements. The same is true of scrollView (2131297887) and scroll_view
    * (2131297889) further down.
    */
   public static final int progressBar = 2131297741;
   public static final int progress_bar = 2131297745;
   public static final int progress_circular = 2131297746;
   public static final int progress_horizontal = 2131297747;
   public static final int radial = 2131297763;
   public static final int radio = 2131297764;
   public static final int refresh_ikon = 2131297787;
   public static final int refresh_layout = 2131297788;
   public static final int repeat = 2131297804;
   public static final int restart = 2131297812;
   public static final int reverse = 2131297814;
   /**
    * right is 2131297818 against RIGHT at 2131296299. right_circle, right_ikon and right_layout
    * follow at 2131297819, 2131297821 and 2131297822, skipping 2131297820.
    */
   public static final int right = 2131297818;
   public static final int right_circle = 2131297819;
   public static final int right_ikon = 2131297821;
   public static final int right_layout = 2131297822;
   public static final int right_side = 2131297823;
   public static final int right_tag_text = 2131297824;
   public static final int right_to_left = 2131297825;
   public static final int rl_error = 2131297836;
   public static final int root_view = 2131297852;
   public static final int save_image_matrix = 2131297875;
   public static final int save_non_transition_alpha = 2131297876;
   public static final int save_scale_type = 2131297877;
   public static final int scale = 2131297881;
   public static final int screen = 2131297883;
   public static final int scrollIndicatorDown = 2131297885;
   public static final int scrollIndicatorUp = 2131297886;
   public static final int scrollView = 2131297887;
   public static final int scroll_view = 2131297889;
   public static final int scrollable = 2131297890;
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
   public static final int selected = 2131297946;
   public static final int shareContent = 2131297961;
   public static final int share_app_ikon_view = 2131297964;
   public static final int share_app_item = 2131297965;
   public static final int share_app_name = 2131297966;
   public static final int share_app_recycler_view = 2131297968;
   public static final int share_layout = 2131297972;
   public static final int shortcut = 2131297976;
   public static final int showCustom = 2131297977;
   public static final int showHome = 2131297978;
   public static final int showTitle = 2131297980;
   /**
    * size_1 to size_6 happen to be consecutive, 2131297985 to 2131297990, so size_1 plus 5 equals
    * size_6. Nothing in this class guarantees that spacing, though, so each should be referenced
    * by its own name rather than computed from size_1.
    */
   public static final int size_1 = 2131297985;
   public static final int size_2 = 2131297986;
   public static final int size_3 = 2131297987;
   public static final int size_4 = 2131297988;
   public static final int size_5 = 2131297989;
   public static final int size_6 = 2131297990;
   public static final int slide = 2131297999;
   public static final int small = 2131298001;
   public static final int smallLabel = 2131298002;
   public static final int snackbar_action = 2131298011;
   public static final int snackbar_text = 2131298012;
   public static final int spacer = 2131298017;
   public static final int split_action_bar = 2131298030;
   public static final int spread = 2131298035;
   public static final int spread_inside = 2131298036;
   public static final int src_atop = 2131298040;
   public static final int src_in = 2131298041;
   public static final int src_over = 2131298042;
   public static final int standard = 2131298043;
   public static final int start = 2131298046;
   public static final int status_bar_latest_event_content = 2131298049;
   public static final int stretch = 2131298082;
   public static final int submenuarrow = 2131298084;
   public static final int submit_area = 2131298085;
   public static final int swap = 2131298096;
   public static final int tabMode = 2131298104;
   public static final int tag_filter_id = 2131298114;
   public static final int tag_transition_group = 2131298120;
   public static final int tag_unhandled_key_event_manager = 2131298121;
   public static final int tag_unhandled_key_listeners = 2131298122;
   public static final int text = 2131298127;
   public static final int text2 = 2131298128;
   public static final int textSpacerNoButtons = 2131298130;
   public static final int textSpacerNoTitle = 2131298131;
   public static final int text_input_password_toggle = 2131298141;
   public static final int textinput_counter = 2131298147;
   public static final int textinput_error = 2131298148;
   public static final int textinput_helper_text = 2131298149;
   public static final int thinWorm = 2131298157;
   public static final int time = 2131298158;
   public static final int title = 2131298168;
   public static final int titleDividerNoCustom = 2131298169;
   public static final int titleView = 2131298170;
   public static final int title_template = 2131298179;
   public static final int title_view = 2131298181;
   public static final int toolbar = 2131298189;
   public static final int toolbar_home = 2131298190;
   public static final int toolbar_menu_items = 2131298191;
   public static final int toolbar_text = 2131298192;
   /**
    * top (2131298215) and TOP (2131296306) are another pair that differs only in case.
    * top_to_bottom, at 2131298222, bears no numeric relation to bottom_to_top (2131296500).
    */
   public static final int top = 2131298215;
   public static final int topPanel = 2131298217;
   public static final int top_to_bottom = 2131298222;
   public static final int touch_outside = 2131298233;
   /**
    * transition_current_scene through transition_transform take five consecutive values,
    * 2131298241 to 2131298245, each distinct from every other field here.
    */
   public static final int transition_current_scene = 2131298241;
   public static final int transition_layout_save = 2131298242;
   public static final int transition_position = 2131298243;
   public static final int transition_scene_layoutid_cache = 2131298244;
   public static final int transition_transform = 2131298245;
   /**
    * tv_desc (2131298288) and tv_failed_page_tv (2131298297) are nine apart. failed_page_tv
    * (2131296905) is a different constant again, so a view found under one of these names is not
    * found under the other.
    */
   public static final int tv_desc = 2131298288;
   public static final int tv_failed_page_tv = 2131298297;
   public static final int tv_load_failed_retry = 2131298304;
   public static final int tv_reload = 2131298328;
   public static final int tv_tab_item_title = 2131298349;
   public static final int tv_tab_mission_item_title = 2131298350;
   public static final int tv_tab_title = 2131298351;
   /**
    * uma_key_bitmap and uma_task_id_for_loading_image sit next to each other at 2131298375 and
    * 2131298376 but remain two independent identifiers.
    */
   public static final int uma_key_bitmap = 2131298375;
   public static final int uma_task_id_for_loading_image = 2131298376;
   public static final int uniform = 2131298379;
   public static final int unknown = 2131298381;
   public static final int unlabeled = 2131298382;
   public static final int up = 2131298383;
   public static final int useLogo = 2131298390;
   public static final int view_offset_helper = 2131298411;
   public static final int visible = 2131298424;
   public static final int wide = 2131298441;
   public static final int withText = 2131298450;
   public static final int worm = 2131298452;
   public static final int wrap = 2131298453;
   public static final int wrap_content = 2131298454;
   public static final int wx_list_item_arrow = 2131298455;
   public static final int wx_list_item_checkable = 2131298456;
   public static final int wx_list_item_ikon = 2131298457;
   public static final int wx_list_item_summary = 2131298458;
   /**
    * wx_list_item_title has the largest value in this class, 2131298459. That is still below the
    * smallest value in R$integer (2131361792), so identifiers from the two classes never coincide.
    */
   public static final int wx_list_item_title = 2131298459;

   /**
    * This is the only constructor, and it is private and empty, so no code outside the class can
    * create an instance. Together with final, that leaves the static fields as the class's whole
    * use.
    */
   private R$id() {
   }
}

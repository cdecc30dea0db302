/*
 * Holds a table of named int constants that identify views and related layout options, so other
 * code can refer to each one by name instead of by raw number. Every field is public static final
 * with a constant initializer, so Java inlines each value into the classes that use it at their
 * own compile time; a changed value here only reaches callers once they are recompiled too. The
 * class keeps no mutable state and needs no call order, because its fields are only ever read.
 */
package com.fennomex.camera.lite.ugc;

/**
 * Final with a private constructor, so the type serves only as a namespace for its static fields
 * and can be neither subclassed nor instantiated.
 */
public final class R$id {
    /**
     * Java names are case-sensitive, so the uppercase BOTTOM, LEFT, RIGHT and TOP are separate
     * constants from the lowercase bottom, left, right and top further down, with different values
     * (BOTTOM is 2131296259 while bottom is 2131296487); using the wrong case compiles but yields
     * a different id.
     */
    public static final int BOTTOM = 2131296259;
    public static final int FixedBehind = 2131296281;
    public static final int FixedFront = 2131296282;
    public static final int LEFT = 2131296283;
    public static final int MatchLayout = 2131296290;
    public static final int RIGHT = 2131296299;
    /**
     * Scale (2131296303) and Translate are capitalised and differ from the lowercase scale
     * (2131297881), so the two spellings are not interchangeable.
     */
    public static final int Scale = 2131296303;
    public static final int TOP = 2131296306;
    public static final int Translate = 2131296309;
    public static final int account_kit_layout = 2131296311;
    public static final int action0 = 2131296313;
    public static final int action_bar = 2131296314;
    public static final int action_bar_container = 2131296316;
    public static final int action_bar_root = 2131296317;
    /**
     * Declaration order does not follow numeric order: action_bar_screen_content is 2131296315,
     * lower than action_bar_root (2131296317) just above it, so code must not assume that
     * neighbouring fields hold ascending or adjacent values.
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
    /**
     * Values skip numbers between entries (action_text 2131296333 and actions 2131296334, then add
     * 2131296361), so no constant can be derived from another by adding a fixed step.
     */
    public static final int add = 2131296361;
    public static final int address_content_edt = 2131296362;
    public static final int address_layout = 2131296363;
    public static final int address_layout_line = 2131296364;
    public static final int address_tv = 2131296365;
    public static final int adjust_height = 2131296366;
    public static final int adjust_width = 2131296368;
    public static final int adv_pager = 2131296370;
    public static final int alertTitle = 2131296388;
    public static final int always = 2131296394;
    public static final int async = 2131296425;
    public static final int auto = 2131296429;
    public static final int back_img = 2131296436;
    public static final int back_tv = 2131296438;
    public static final int background_layout = 2131296440;
    public static final int background_photo_img = 2131296441;
    public static final int bannerContainer = 2131296443;
    public static final int bannerDefaultImage = 2131296444;
    public static final int bannerTitle = 2131296445;
    public static final int bannerViewPager = 2131296447;
    public static final int beginning = 2131296455;
    /**
     * The bind_*_layout and bind_*_line constants come in pairs with consecutive values, for
     * example bind_email_layout 2131296456 and bind_email_line 2131296457; each pair gives two
     * separate ids, and code that needs both must reference both names.
     */
    public static final int bind_email_layout = 2131296456;
    public static final int bind_email_line = 2131296457;
    public static final int bind_facebook_layout = 2131296458;
    public static final int bind_facebook_line = 2131296459;
    public static final int bind_google_layout = 2131296460;
    public static final int bind_google_line = 2131296461;
    public static final int bind_phone_layout = 2131296462;
    public static final int bind_phone_line = 2131296463;
    public static final int bind_twitter_layout = 2131296464;
    public static final int bind_twitter_line = 2131296465;
    public static final int birthday_layout = 2131296466;
    public static final int birthday_tv = 2131296467;
    public static final int blocking = 2131296469;
    public static final int bottom = 2131296487;
    public static final int bottom_to_top = 2131296500;
    public static final int button = 2131296540;
    public static final int buttonPanel = 2131296542;
    public static final int cancel = 2131296584;
    public static final int cancel_action = 2131296585;
    public static final int card_container = 2131296593;
    public static final int card_title = 2131296599;
    public static final int center = 2131296602;
    public static final int center_crop = 2131296603;
    public static final int center_inside = 2131296605;
    public static final int checkbox = 2131296610;
    public static final int chronometer = 2131296619;
    public static final int circleIndicator = 2131296620;
    public static final int city_town_content_edt = 2131296623;
    public static final int clamp = 2131296627;
    public static final int collapseActionView = 2131296662;
    public static final int color = 2131296663;
    /**
     * The common_confirm_dialog_* family and the common_dialog_* family below are distinct sets of
     * constants with separate values, so a lookup with one prefix never matches an entry with the
     * other.
     */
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
     * container (2131296713) and content (2131296715) are different constants despite the similar
     * names, as are contentPanel, content_edt and content_layout.
     */
    public static final int container = 2131296713;
    public static final int content = 2131296715;
    public static final int contentPanel = 2131296716;
    public static final int content_edt = 2131296718;
    public static final int content_layout = 2131296720;
    public static final int content_notice_tv = 2131296723;
    public static final int coordinator = 2131296736;
    public static final int countdown_time_tv = 2131296743;
    public static final int create_account_notice_tv = 2131296749;
    public static final int create_new_account_btn = 2131296750;
    public static final int crop_cancel_tv = 2131296762;
    public static final int crop_done_tv = 2131296764;
    public static final int crop_view = 2131296785;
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
    public static final int dialog_cancel_tv = 2131296812;
    public static final int dialog_choose_album_tv = 2131296813;
    public static final int dialog_confirm_btn = 2131296814;
    public static final int dialog_take_photo_tv = 2131296818;
    public static final int dialog_tips_cancel_tv = 2131296819;
    public static final int dialog_tips_content_tv = 2131296820;
    public static final int dialog_tips_sure_tv = 2131296821;
    public static final int disableHome = 2131296824;
    /**
     * download_progress_bar is one of several progress-related ids here, alongside m_progressBar,
     * process_bar, progressBar, progress_circular and progress_horizontal, each with its own
     * value.
     */
    public static final int download_progress_bar = 2131296831;
    public static final int download_view_layout = 2131296832;
    public static final int drop = 2131296836;
    public static final int edit_item_iv = 2131296856;
    public static final int edit_query = 2131296862;
    public static final int education_layout = 2131296868;
    public static final int education_layout_line = 2131296869;
    public static final int education_tv = 2131296870;
    public static final int email_address_edt = 2131296871;
    public static final int email_tv = 2131296872;
    public static final int enable = 2131296874;
    public static final int end = 2131296875;
    public static final int end_padder = 2131296876;
    public static final int error_layout = 2131296891;
    public static final int et_nick_name = 2131296894;
    public static final int expand_activities_button = 2131296898;
    public static final int expanded_menu = 2131296899;
    public static final int facebook_login_img = 2131296900;
    public static final int facebook_tv = 2131296901;
    /**
     * failed_page_tv (2131296905) is a separate constant from tv_failed_page_tv (2131298297), and
     * likewise load_failed_retry differs from tv_load_failed_retry, so the prefixed and unprefixed
     * names must not be swapped.
     */
    public static final int failed_page_tv = 2131296905;
    public static final int fill = 2131296911;
    public static final int filled = 2131296914;
    public static final int first_name_edt = 2131296929;
    public static final int fit_center = 2131296930;
    public static final int fit_end = 2131296931;
    public static final int fit_start = 2131296932;
    public static final int fit_xy = 2131296933;
    public static final int fixed = 2131296934;
    public static final int forever = 2131296954;
    public static final int forgot_pwd_tv = 2131296955;
    /**
     * The gender_* entries sit together in name order, and gender_rdg (2131296975) falls
     * numerically between gender_female_rb (2131296972) and gender_male_rb (2131296974), so the
     * values give no grouping beyond that order.
     */
    public static final int gender_female_rb = 2131296972;
    public static final int gender_layout = 2131296973;
    public static final int gender_male_rb = 2131296974;
    public static final int gender_rdg = 2131296975;
    public static final int gender_secrecy_rb = 2131296976;
    public static final int gender_tv = 2131296977;
    public static final int ghost_view = 2131296978;
    public static final int gold_tv = 2131296983;
    public static final int gone = 2131296984;
    public static final int google_login_img = 2131296987;
    public static final int google_tv = 2131296988;
    public static final int group_divider = 2131297003;
    public static final int head_photo_layout = 2131297016;
    public static final int header_img = 2131297017;
    public static final int heading = 2131297019;
    public static final int high_school_content_edt = 2131297022;
    public static final int hobbies_layout = 2131297023;
    public static final int hobbies_layout_line = 2131297024;
    public static final int hobbies_tv = 2131297025;
    public static final int home = 2131297026;
    public static final int homeAsUp = 2131297027;
    public static final int icon = 2131297074;
    public static final int id_layout = 2131297086;
    public static final int id_tv = 2131297087;
    public static final int ifRoom = 2131297088;
    /**
     * image (2131297090) and imageView (2131297092) are separate constants; picking one for the
     * other compiles without error but refers to a different id.
     */
    public static final int image = 2131297090;
    public static final int imageView = 2131297092;
    public static final int img_delete = 2131297140;
    public static final int img_download = 2131297141;
    public static final int img_ikon = 2131297145;
    public static final int img_position_key = 2131297149;
    public static final int img_tag_key = 2131297159;
    public static final int indicatorInside = 2131297163;
    public static final int info = 2131297165;
    public static final int input_divider = 2131297178;
    public static final int input_layout = 2131297180;
    public static final int invisible = 2131297184;
    public static final int italic = 2131297185;
    public static final int item_touch_helper_previous_elevation = 2131297198;
    public static final int keyboard_layout = 2131297258;
    public static final int labeled = 2131297260;
    public static final int largeLabel = 2131297262;
    public static final int last_name_edt = 2131297264;
    public static final int left = 2131297282;
    public static final int left_circle = 2131297283;
    public static final int left_layout = 2131297285;
    public static final int left_tag_text = 2131297286;
    public static final int left_to_right = 2131297287;
    public static final int light = 2131297288;
    public static final int limit_num_tv = 2131297298;
    public static final int line1 = 2131297300;
    public static final int line3 = 2131297301;
    public static final int linear = 2131297303;
    public static final int listMode = 2131297306;
    public static final int list_item = 2131297307;
    public static final int ll_gold_tip = 2131297335;
    public static final int llayout_indicator_container = 2131297345;
    public static final int load_failed_retry = 2131297346;
    public static final int load_ikon = 2131297347;
    /**
     * The login_* constants cover several distinct ids with consecutive values from login_btn
     * 2131297358 through login_with_phone_btn 2131297370, but each must still be referenced by its
     * own name.
     */
    public static final int login_btn = 2131297358;
    public static final int login_close_btn = 2131297359;
    public static final int login_name_edt = 2131297363;
    public static final int login_pwd_edt = 2131297364;
    public static final int login_slogan_layout = 2131297365;
    public static final int login_title_view = 2131297366;
    public static final int login_with_email_btn = 2131297367;
    public static final int login_with_fb_btn = 2131297368;
    public static final int login_with_gp_btn = 2131297369;
    public static final int login_with_phone_btn = 2131297370;
    public static final int logout_btn = 2131297371;
    public static final int lottie_layer_name = 2131297372;
    public static final int m_progressBar = 2131297382;
    public static final int manage_tv = 2131297388;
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
    public static final int multiply = 2131297563;
    public static final int name_layout = 2131297566;
    public static final int name_tv = 2131297567;
    public static final int navigation_header_container = 2131297570;
    public static final int neighborhood_content_edt = 2131297571;
    public static final int never = 2131297574;
    public static final int none = 2131297589;
    public static final int normal = 2131297590;
    public static final int notice_tv = 2131297595;
    public static final int notification_background = 2131297596;
    public static final int notification_main_column = 2131297597;
    public static final int notification_main_column_container = 2131297598;
    public static final int numIndicator = 2131297610;
    public static final int numIndicatorInside = 2131297611;
    public static final int occupation_layout = 2131297612;
    public static final int occupation_layout_line = 2131297613;
    public static final int occupation_tv = 2131297614;
    public static final int off = 2131297615;
    public static final int on = 2131297617;
    public static final int outline = 2131297630;
    public static final int packed = 2131297635;
    public static final int page_load_failed_container = 2131297638;
    public static final int paint_size_container = 2131297645;
    public static final int parallax = 2131297648;
    public static final int parent = 2131297649;
    public static final int parentPanel = 2131297651;
    public static final int parent_matrix = 2131297652;
    public static final int percent = 2131297656;
    public static final int phone_tv = 2131297660;
    public static final int pin = 2131297671;
    public static final int process_bar = 2131297737;
    public static final int progressBar = 2131297741;
    public static final int progress_circular = 2131297746;
    public static final int progress_horizontal = 2131297747;
    public static final int radial = 2131297763;
    public static final int radio = 2131297764;
    public static final int radio_group = 2131297765;
    public static final int real_content_layout = 2131297772;
    public static final int refresh_ikon = 2131297787;
    public static final int region_layout = 2131297792;
    public static final int region_layout_line = 2131297793;
    public static final int region_location_tv = 2131297794;
    public static final int region_name_tv = 2131297795;
    /**
     * The region_* entries form a consecutive run from region_layout 2131297792 to region_tv
     * 2131297798, with region_layout_line paired to region_layout as in the bind_* pairs.
     */
    public static final int region_recyclerview = 2131297796;
    public static final int region_selected_tv = 2131297797;
    public static final int region_tv = 2131297798;
    public static final int register_agreement_tv = 2131297799;
    public static final int repeat = 2131297804;
    public static final int resend_verify_code_layout = 2131297810;
    public static final int restart = 2131297812;
    public static final int reverse = 2131297814;
    public static final int right = 2131297818;
    public static final int right_circle = 2131297819;
    public static final int right_ikon = 2131297821;
    public static final int right_layout = 2131297822;
    public static final int right_side = 2131297823;
    public static final int right_tag_text = 2131297824;
    public static final int right_to_left = 2131297825;
    public static final int rl_error = 2131297836;
    public static final int save_btn = 2131297873;
    public static final int save_image_matrix = 2131297875;
    public static final int save_non_transition_alpha = 2131297876;
    public static final int save_scale_type = 2131297877;
    public static final int scale = 2131297881;
    public static final int screen = 2131297883;
    /**
     * screen_chooser_view_content is 2131296335, far below its neighbours scroll* (2131297885 and
     * up), another case where a field's position in the list says nothing about its value.
     */
    public static final int screen_chooser_view_content = 2131296335;
    /**
     * scrollView (2131297887) and scroll_view (2131297889) are two distinct constants that differ
     * only in spelling style.
     */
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
    public static final int see_pwd_cb = 2131297927;
    public static final int seek_bar = 2131297931;
    public static final int seek_bar_tv = 2131297934;
    public static final int select_dialog_listview = 2131297939;
    public static final int selected = 2131297946;
    public static final int selected_tv = 2131297951;
    public static final int share_app_item = 2131297965;
    public static final int shortcut = 2131297976;
    public static final int showCustom = 2131297977;
    public static final int showHome = 2131297978;
    public static final int showTitle = 2131297980;
    public static final int sign_option_layout = 2131297983;
    public static final int sign_option_notice_tv = 2131297984;
    /**
     * size_1 to size_6 hold the consecutive values 2131297985 to 2131297990, so size_1 plus 2
     * equals size_3 in this table; the class defines no such relation, though, so code that
     * computes one from another depends on these exact values.
     */
    public static final int size_1 = 2131297985;
    public static final int size_2 = 2131297986;
    public static final int size_3 = 2131297987;
    public static final int size_4 = 2131297988;
    public static final int size_5 = 2131297989;
    public static final int size_6 = 2131297990;
    public static final int slide = 2131297999;
    public static final int smallLabel = 2131298002;
    public static final int snackbar_action = 2131298011;
    public static final int snackbar_text = 2131298012;
    public static final int spacer = 2131298017;
    public static final int split_action_bar = 2131298030;
    public static final int split_layout = 2131298031;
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
    public static final int submit_container = 2131298086;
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
    public static final int tips_title_tv = 2131298167;
    /**
     * title, titleView, title_view and title_tv are four separate constants (2131298168,
     * 2131298170, 2131298181 and 2131298180), so each name selects its own id.
     */
    public static final int title = 2131298168;
    public static final int titleDividerNoCustom = 2131298169;
    public static final int titleView = 2131298170;
    public static final int title_bar_layout = 2131298174;
    public static final int title_template = 2131298179;
    public static final int title_tv = 2131298180;
    public static final int title_view = 2131298181;
    public static final int toolbar = 2131298189;
    public static final int toolbar_home = 2131298190;
    public static final int toolbar_menu_items = 2131298191;
    public static final int toolbar_text = 2131298192;
    public static final int top = 2131298215;
    public static final int topPanel = 2131298217;
    public static final int top_to_bottom = 2131298222;
    public static final int touch_outside = 2131298233;
    public static final int transition_current_scene = 2131298241;
    public static final int transition_layout_save = 2131298242;
    public static final int transition_position = 2131298243;
    public static final int transition_scene_layoutid_cache = 2131298244;
    public static final int transition_transform = 2131298245;
    /**
     * The tv_* constants form their own family, and some of them echo unprefixed names elsewhere
     * in the class (tv_failed_page_tv against failed_page_tv) with different values.
     */
    public static final int tv_app = 2131298267;
    public static final int tv_desc = 2131298288;
    public static final int tv_done = 2131298290;
    public static final int tv_failed_page_tv = 2131298297;
    public static final int tv_load_failed_retry = 2131298304;
    public static final int tv_reload = 2131298328;
    public static final int tv_save = 2131298333;
    public static final int tv_skip = 2131298338;
    public static final int tv_tab_item_title = 2131298349;
    public static final int tv_tab_mission_item_title = 2131298350;
    public static final int tv_tab_title = 2131298351;
    public static final int twitter_tv = 2131298374;
    public static final int uma_key_bitmap = 2131298375;
    public static final int uma_task_id_for_loading_image = 2131298376;
    public static final int uniform = 2131298379;
    public static final int university_content_edt = 2131298380;
    public static final int unlabeled = 2131298382;
    public static final int up = 2131298383;
    public static final int useLogo = 2131298390;
    public static final int user_agreement = 2131298392;
    public static final int user_email_tv = 2131298393;
    public static final int user_pwd_edt = 2131298396;
    public static final int verify_btn = 2131298399;
    public static final int verify_code_edt = 2131298400;
    public static final int view_offset_helper = 2131298411;
    public static final int visible = 2131298424;
    public static final int welcome_tv = 2131298437;
    public static final int whats_up_layout = 2131298438;
    public static final int whats_up_layout_line = 2131298439;
    public static final int whats_up_tv = 2131298440;
    public static final int wide = 2131298441;
    public static final int withText = 2131298450;
    public static final int worm = 2131298452;
    /**
     * wrap (2131298453) and wrap_content (2131298454) are separate constants with adjacent values,
     * so one cannot stand in for the other.
     */
    public static final int wrap = 2131298453;
    public static final int wrap_content = 2131298454;
    public static final int wx_list_item_arrow = 2131298455;
    public static final int wx_list_item_checkable = 2131298456;
    public static final int wx_list_item_ikon = 2131298457;
    public static final int wx_list_item_summary = 2131298458;
    public static final int wx_list_item_title = 2131298459;
    public static final int zip_content_edt = 2131298460;
    /**
     * From here on the entries follow neither name order nor value order (moment_banner 2131297550
     * comes after zip_content_edt 2131298460, and like_ikon 2131297293 follows it), so any lookup
     * must go by field name.
     */
    public static final int moment_banner = 2131297550;
    public static final int like_ikon = 2131297293;
    public static final int like_times_view = 2131297295;
    public static final int multi_pic_view_id = 2131297562;
    public static final int copyright_owner = 2131296737;
    public static final int contact_name = 2131296710;
    public static final int contact_info = 2131296709;
    public static final int description_info = 2131296802;
    public static final int report_choose_view = 2131297807;
    public static final int report_type_title = 2131297808;
    public static final int item_title_view = 2131297197;
    public static final int item_checkbox_view = 2131297192;
    public static final int community_common_id = 2131296694;
    public static final int input_container = 2131297177;
    public static final int input_title = 2131297181;
    public static final int input_edit_text = 2131297179;
    public static final int submit_view = 2131298087;
    public static final int ikon_view = 2131297085;
    public static final int ikon_group = 2131297080;
    public static final int ikon_only = 2131297084;
    public static final int warning_tip = 2131298429;
    public static final int list_root_layout = 2131297309;
    public static final int page_load_state_view = 2131297639;
    public static final int refresh_layout = 2131297788;
    public static final int recycler_view = 2131297782;

    /**
     * The empty private constructor blocks instantiation, since every member is static and there
     * is no per-instance state.
     */
    private R$id() {
    }
}

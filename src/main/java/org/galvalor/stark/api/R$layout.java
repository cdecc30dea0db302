/*
 * Holds the layout-resource ids of an Android app, one int per layout name, packed as package byte
 * 0x7f, type byte 0x0c and a 16-bit entry index. Like the view ids, they are compile-time
 * constants copied into each class that reads them, so those classes must be recompiled after a
 * value changes. Name order and entry order mostly agree but not everywhere, so look each id up by
 * name.
 */
package org.galvalor.stark.api;

public final class R$layout {
    
    /**
     * 0x7f0c0000 has entry 0, the lowest in this class.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0000;
    
    public static final int abc_action_bar_up_container = 0x7f0c0001;
    
    public static final int abc_action_menu_item_layout = 0x7f0c0002;
    
    public static final int abc_action_menu_layout = 0x7f0c0003;
    
    public static final int abc_action_mode_bar = 0x7f0c0004;
    
    public static final int abc_action_mode_close_item_material = 0x7f0c0005;
    
    /**
     * Entries jump from 0x05 to 0x08 here; 0x06 and 0x07 belong to the two abc_screen_chooser
     * constants further down, out of name order.
     */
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
    
    /**
     * Entry 0x06 sits between abc_action_mode_close_item_material (0x05) and
     * abc_alert_dialog_button_bar_material (0x08), not near its alphabetical neighbours at 0x13
     * and 0x14.
     */
    public static final int abc_screen_chooser_view = 0x7f0c0006;
    
    public static final int abc_screen_chooser_view_list_item = 0x7f0c0007;
    
    public static final int abc_screen_content_include = 0x7f0c0014;
    
    public static final int abc_screen_simple = 0x7f0c0015;
    
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;
    
    public static final int abc_screen_toolbar = 0x7f0c0017;
    
    public static final int abc_search_dropdown_item_ikons_2line = 0x7f0c0018;
    
    public static final int abc_search_view = 0x7f0c0019;
    
    public static final int abc_select_dialog_material = 0x7f0c001a;
    
    public static final int abc_tooltip = 0x7f0c001b;
    
    /**
     * Entry 0x47 is 71.
     */
    public static final int ad_app_install = 0x7f0c0047;
    
    public static final int ad_content = 0x7f0c004c;
    
    public static final int ad_content_inmobi = 0x7f0c004d;
    
    public static final int athene_click_loading_activity = 0x7f0c0058;
    
    public static final int flurry_banner = 0x7f0c00d5;
    
    public static final int flurry_med_recrt = 0x7f0c00d6;
    
    public static final int loading_alert = 0x7f0c015a;
    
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
    
    /**
     * Entry 0x16f sits above the two reward_screen constants below it, which hold 0x16d and 0x16e.
     */
    public static final int mintegral_reward_clickable_cta = 0x7f0c016f;
    
    public static final int mintegral_reward_endcard_h5 = 0x7f0c0170;
    
    public static final int mintegral_reward_endcard_native_hor = 0x7f0c0171;
    
    public static final int mintegral_reward_endcard_native_land = 0x7f0c0172;
    
    public static final int mintegral_reward_endcard_vast = 0x7f0c0173;
    
    /**
     * 0x16d and the next constant's 0x16e fall below reward_clickable_cta (0x16f), so this pair
     * breaks the name order of the run.
     */
    public static final int mintegral_reward_screen_video_templete = 0x7f0c016d;
    
    public static final int mintegral_reward_screen_video_templete_transparent = 0x7f0c016e;
    
    public static final int mintegral_reward_videoview_item = 0x7f0c0174;
    
    public static final int mintegral_video_common_alertview = 0x7f0c0175;
    
    public static final int native_static_ad = 0x7f0c0183;
    
    public static final int notification_action = 0x7f0c0187;
    
    public static final int notification_action_tombstone = 0x7f0c0188;
    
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
    
    /**
     * Entry 0x2b (43) is far below the 0x196 on the line above; it shares its name with an R$id
     * constant but has type byte 0x0c instead of 0x09, so the two ints never collide.
     */
    public static final int screen_hypr_mediate_test_mode = 0x7f0c002b;
    
    public static final int select_dialog_item_material = 0x7f0c01b6;
    
    public static final int select_dialog_multichoice_material = 0x7f0c01b7;
    
    public static final int select_dialog_singlechoice_material = 0x7f0c01b8;
    
    /**
     * Entry 0x20f is 527.
     */
    public static final int stark_native_interstitial_layout = 0x7f0c020f;
    
    /**
     * Entry 0x218 (536) is the highest entry index in this class.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0c0218;
    
    /**
     * Private and empty, so this constants holder can never be instantiated.
     */
    private R$layout() {
    }
}

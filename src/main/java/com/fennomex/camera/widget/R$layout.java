/*
 * Maps layout names to int identifiers so that code can inflate or refer to a layout by name. Like
 * its sibling classes, it holds only static final int constants with literal values plus a private
 * constructor. It has no state and no order of calls to respect. Callers compiled against it embed
 * the values directly and must be rebuilt whenever any value changes.
 */
package com.fennomex.camera.widget;

public final class R$layout {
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
     * abc_screen_chooser_view (2131492870) and abc_screen_chooser_view_list_item (2131492871) come
     * after abc_popup_menu_item_layout (2131492883) in the listing but are smaller in value. They
     * fill the gap between abc_action_mode_close_item_material (2131492869) and
     * abc_alert_dialog_button_bar_material (2131492872). So numeric order and name order differ
     * here, as they do in R$id.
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
    public static final int banner = 2131492964;
    public static final int design_bottom_navigation_item = 2131493018;
    public static final int design_bottom_sheet_dialog = 2131493019;
    public static final int design_layout_snackbar = 2131493020;
    public static final int design_layout_snackbar_include = 2131493021;
    public static final int design_layout_tab_ikon = 2131493022;
    public static final int design_layout_tab_text = 2131493023;
    public static final int design_menu_item_action_area = 2131493024;
    public static final int design_navigation_item = 2131493025;
    public static final int design_navigation_item_header = 2131493026;
    public static final int design_navigation_item_separator = 2131493027;
    public static final int design_navigation_item_subheader = 2131493028;
    public static final int design_navigation_menu = 2131493029;
    public static final int design_navigation_menu_item = 2131493030;
    public static final int design_text_input_password_ikon = 2131493031;
    /**
     * download_view_layout is 2131493048 here and 2131296832 in R$id. The two constants share a
     * name but identify different things, one a layout and one a view. Passing the R$id value
     * where a layout identifier is expected still compiles, but it names a different identifier.
     */
    public static final int download_view_layout = 2131493048;
    public static final int layout_common_shadow_below_title = 2131493164;
    public static final int layout_dialog_common_confirm = 2131493167;
    public static final int layout_load_more_layout = 2131493175;
    public static final int layout_page_load_error = 2131493181;
    public static final int layout_tab = 2131493196;
    public static final int loading_dialog_layout = 2131493211;
    public static final int mtrl_layout_snackbar = 2131493239;
    public static final int mtrl_layout_snackbar_include = 2131493240;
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
    public static final int paint_size_choice_bar = 2131493280;
    public static final int select_dialog_item_material = 2131493302;
    public static final int select_dialog_multichoice_material = 2131493303;
    public static final int select_dialog_singlechoice_material = 2131493304;
    public static final int snippet_permission_dialog = 2131493341;
    public static final int store_load_failed_page = 2131493395;
    public static final int support_simple_spinner_dropdown_item = 2131493400;
    public static final int tag_item = 2131493401;
    /**
     * toolbar (2131493409) is the layout counterpart of R$id.toolbar (2131298189). Both are int,
     * so the compiler cannot tell them apart, and the class qualifier is the only thing that keeps
     * them from being mixed.
     */
    public static final int toolbar = 2131493409;
    public static final int um_carouselfigure_view = 2131493412;
    public static final int uma_common_dialog = 2131493413;
    public static final int view_exception_layout = 2131493418;
    public static final int view_tab_item_layout = 2131493424;
    public static final int wx_default_list_item = 2131493425;
    public static final int wx_default_list_item_check = 2131493426;
    public static final int wx_default_list_item_large_ikon = 2131493427;
    public static final int wx_default_list_item_switch = 2131493428;

    /**
     * Sole constructor and private, so R$layout is never instantiated and is used only through its
     * static fields.
     */
    private R$layout() {
    }
}

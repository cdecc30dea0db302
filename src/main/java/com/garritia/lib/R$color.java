/*
 * Holds int IDs for color resources: named palette colors, lv_ indicator and dialog defaults,
 * lv_vpi__ holo theme colors and notification colors.
 */
package com.garritia.lib;

/**
 * 颜色资源
 */
public final class R$color {
    /**
     * IDs rise with the alphabetical order of the names but leave gaps, so neighbouring constants
     * need not differ by one.
     */
    public static final int beige = 0x7f060027;
    public static final int black = 0x7f06002c;
    public static final int blue = 0x7f06002f;
    public static final int blue_dark = 0x7f060030;
    /**
     * The suffix in color_ names is only part of the name. The int here is a resource ID, not a
     * color, so it must be resolved through Resources before it is used where an ARGB value is
     * expected.
     */
    public static final int color_1e444444 = 0x7f060091;
    public static final int color_444444 = 0x7f060092;
    public static final int color_cc444444 = 0x7f060096;
    public static final int green = 0x7f060114;
    public static final int grey = 0x7f060115;
    public static final int grey_light = 0x7f060116;
    /**
     * The same name exists in R$drawable with a different ID (0x7f080334), so the class you pick
     * decides which resource is loaded.
     */
    public static final int lv_bg_dialog_progress_default = 0x7f06016f;
    public static final int lv_default_circle_indicator_fill_color = 0x7f060170;
    public static final int lv_default_circle_indicator_page_color = 0x7f060171;
    public static final int lv_default_circle_indicator_stroke_color = 0x7f060172;
    public static final int lv_default_line_indicator_selected_color = 0x7f060173;
    public static final int lv_default_line_indicator_unselected_color = 0x7f060174;
    public static final int lv_default_title_indicator_footer_color = 0x7f060175;
    public static final int lv_default_title_indicator_selected_color = 0x7f060176;
    public static final int lv_default_title_indicator_text_color = 0x7f060177;
    public static final int lv_default_underline_indicator_selected_color = 0x7f060178;
    /**
     * The double underscore in lv_vpi__ names is part of the name. Each of these colors comes as a
     * pair with a dark and a light variant.
     */
    public static final int lv_vpi__background_holo_dark = 0x7f060179;
    public static final int lv_vpi__background_holo_light = 0x7f06017a;
    public static final int lv_vpi__bright_foreground_disabled_holo_dark = 0x7f06017b;
    public static final int lv_vpi__bright_foreground_disabled_holo_light = 0x7f06017c;
    public static final int lv_vpi__bright_foreground_holo_dark = 0x7f06017d;
    public static final int lv_vpi__bright_foreground_holo_light = 0x7f06017e;
    public static final int lv_vpi__bright_foreground_inverse_holo_dark = 0x7f06017f;
    public static final int lv_vpi__bright_foreground_inverse_holo_light = 0x7f060180;
    public static final int lv_vpi__dark_theme = 0x7f060181;
    public static final int lv_vpi__light_theme = 0x7f060182;
    public static final int notification_action_color_filter = 0x7f0601e2;
    public static final int notification_icon_bg_color = 0x7f0601e3;
    public static final int orange = 0x7f0601e5;
    public static final int red = 0x7f060202;
    public static final int red_dark = 0x7f060204;
    public static final int ripple_material_light = 0x7f060206;
    public static final int secondary_text_default_material_light = 0x7f060208;
    public static final int transparent = 0x7f060246;
    public static final int white = 0x7f060253;

    private R$color() {}
}

/*
 * Holds int IDs for drawable resources: the common dialog background, lv_ progress and click
 * backgrounds, lv_vpi__ tab-indicator states and notification backgrounds.
 */
package com.garritia.lib;

/**
 * 绘制属性(Drawable、Bitmap)
 */
public final class R$drawable {
    public static final int bg_common_dialog = 0x7f080095;
    /**
     * This shares its name with R$color.lv_bg_dialog_progress_default but has its own ID, so
     * drawable lookups must use this constant.
     */
    public static final int lv_bg_dialog_progress_default = 0x7f080334;
    public static final int lv_click_foreground = 0x7f080335;
    /**
     * This is followed by six state drawables, selected and unselected, each in a plain, focused
     * and pressed form.
     */
    public static final int lv_vpi__tab_indicator = 0x7f080336;
    public static final int lv_vpi__tab_selected_focused_holo = 0x7f080337;
    public static final int lv_vpi__tab_selected_holo = 0x7f080338;
    public static final int lv_vpi__tab_selected_pressed_holo = 0x7f080339;
    public static final int lv_vpi__tab_unselected_focused_holo = 0x7f08033a;
    public static final int lv_vpi__tab_unselected_holo = 0x7f08033b;
    public static final int lv_vpi__tab_unselected_pressed_holo = 0x7f08033c;
    /**
     * The notification_ and notify_ drawables keep alphabetical ID order, with a gap before
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 0x7f0803c1;
    public static final int notification_bg = 0x7f0803c2;
    public static final int notification_bg_low = 0x7f0803c3;
    public static final int notification_bg_low_normal = 0x7f0803c4;
    public static final int notification_bg_low_pressed = 0x7f0803c5;
    public static final int notification_bg_normal = 0x7f0803c6;
    public static final int notification_bg_normal_pressed = 0x7f0803c7;
    public static final int notification_icon_background = 0x7f0803c8;
    public static final int notification_template_icon_bg = 0x7f0803c9;
    public static final int notification_template_icon_low_bg = 0x7f0803ca;
    public static final int notification_tile_bg = 0x7f0803cb;
    public static final int notify_panel_notification_icon_bg = 0x7f0803d7;

    private R$drawable() {}
}

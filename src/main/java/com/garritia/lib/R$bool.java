/*
 * Holds int IDs for boolean resources, mostly defaults for the lv_ circle, line, title and
 * underline indicators, read as static constants.
 */
package com.garritia.lib;

/**
 * 布尔资源
 */
public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int lv_default_circle_indicator_centered = 0x7f050004;
    public static final int lv_default_circle_indicator_snap = 0x7f050005;
    public static final int lv_default_line_indicator_centered = 0x7f050006;
    public static final int lv_default_title_indicator_selected_bold = 0x7f050007;
    public static final int lv_default_underline_indicator_fades = 0x7f050008;

    private R$bool() {}
}

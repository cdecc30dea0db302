/*
 * Holds int IDs for integer resources: defaults for the lv_ circle, title and underline
 * indicators, and status_bar_notification_info_maxnum.
 */
package com.garritia.lib;

/**
 * 整型资源
 */
public final class R$integer {
    /**
     * These are IDs. The integers themselves are read with Resources.getInteger.
     */
    public static final int lv_default_circle_indicator_orientation = 0x7f0a0011;
    public static final int lv_default_title_indicator_footer_indicator_style = 0x7f0a0012;
    public static final int lv_default_title_indicator_line_position = 0x7f0a0013;
    public static final int lv_default_underline_indicator_fade_delay = 0x7f0a0014;
    public static final int lv_default_underline_indicator_fade_length = 0x7f0a0015;
    public static final int status_bar_notification_info_maxnum = 0x7f0a0020;

    private R$integer() {}
}

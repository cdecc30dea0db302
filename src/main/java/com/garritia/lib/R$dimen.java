/*
 * Holds int IDs for dimension resources: activity margins and bars, compat button insets, content
 * and size_text text sizes, lv_ indicator defaults and notification layout spacing.
 */
package com.garritia.lib;

/**
 * 尺寸资源
 */
public final class R$dimen {
    /**
     * Spelled acitvity_ as written. The activity_ constants below are separate resources with
     * their own IDs, for example 0x7f07004e rather than 0x7f07004b.
     */
    public static final int acitvity_margin = 0x7f07004b;
    public static final int acitvity_title_size = 0x7f07004c;
    public static final int activity_actionbar_height = 0x7f07004d;
    public static final int activity_horizontal_margin = 0x7f07004e;
    public static final int activity_tabhost_height = 0x7f07004f;
    public static final int activity_vertical_margin = 0x7f070050;
    /**
     * The four compat_button_ insets and paddings, plus compat_control_corner_material, occupy
     * consecutive IDs from 0x7f070092 to 0x7f070096.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070092;
    public static final int compat_button_inset_vertical_material = 0x7f070093;
    public static final int compat_button_padding_horizontal_material = 0x7f070094;
    public static final int compat_button_padding_vertical_material = 0x7f070095;
    public static final int compat_control_corner_material = 0x7f070096;
    public static final int content_text_size = 0x7f070099;
    /**
     * The dp names are resource names only. This int is an ID, so the size itself must be read
     * through Resources, for example getDimensionPixelSize, and never taken from this value.
     */
    public static final int dp1 = 0x7f0700ff;
    public static final int dp12 = 0x7f070100;
    public static final int dp30 = 0x7f070101;
    public static final int dp32 = 0x7f070102;
    public static final int dp336 = 0x7f070103;
    public static final int lv_corner_radius_5 = 0x7f070184;
    public static final int lv_default_circle_indicator_radius = 0x7f070185;
    public static final int lv_default_circle_indicator_stroke_width = 0x7f070186;
    public static final int lv_default_line_indicator_gap_width = 0x7f070187;
    public static final int lv_default_line_indicator_line_width = 0x7f070188;
    public static final int lv_default_line_indicator_stroke_width = 0x7f070189;
    public static final int lv_default_title_indicator_clip_padding = 0x7f07018a;
    public static final int lv_default_title_indicator_footer_indicator_height = 0x7f07018b;
    public static final int lv_default_title_indicator_footer_indicator_underline_padding = 0x7f07018c;
    public static final int lv_default_title_indicator_footer_line_height = 0x7f07018d;
    public static final int lv_default_title_indicator_footer_padding = 0x7f07018e;
    public static final int lv_default_title_indicator_text_size = 0x7f07018f;
    public static final int lv_default_title_indicator_title_padding = 0x7f070190;
    public static final int lv_default_title_indicator_top_padding = 0x7f070191;
    /**
     * The notification_ dimensions form one gapless block of fifteen IDs, from 0x7f0701d2 to
     * 0x7f0701e0.
     */
    public static final int notification_action_icon_size = 0x7f0701d2;
    public static final int notification_action_text_size = 0x7f0701d3;
    public static final int notification_big_circle_margin = 0x7f0701d4;
    public static final int notification_content_margin_start = 0x7f0701d5;
    public static final int notification_large_icon_height = 0x7f0701d6;
    public static final int notification_large_icon_width = 0x7f0701d7;
    public static final int notification_main_column_padding_top = 0x7f0701d8;
    public static final int notification_media_narrow_margin = 0x7f0701d9;
    public static final int notification_right_icon_size = 0x7f0701da;
    public static final int notification_right_side_padding_top = 0x7f0701db;
    public static final int notification_small_icon_background_padding = 0x7f0701dc;
    public static final int notification_small_icon_size_as_large = 0x7f0701dd;
    public static final int notification_subtext_size = 0x7f0701de;
    public static final int notification_top_pad = 0x7f0701df;
    public static final int notification_top_pad_large_text = 0x7f0701e0;
    /**
     * The five size_text_ IDs run consecutively from 0x7f070201 to 0x7f070205 in alphabetical
     * order (big, larger, max, medium, small), so ID order says nothing about which text is
     * larger.
     */
    public static final int size_text_big = 0x7f070201;
    public static final int size_text_larger = 0x7f070202;
    public static final int size_text_max = 0x7f070203;
    public static final int size_text_medium = 0x7f070204;
    public static final int size_text_small = 0x7f070205;

    private R$dimen() {}
}

/*
 * Holds int IDs that name views and tags: notification template parts, the ad banner, dialog and
 * vision screen widgets, lv_ tag keys and a lv_ pager, plus short keyword IDs such as async,
 * italic, top and underline.
 */
package com.garritia.lib;

/**
 * id资源
 */
public final class R$id {
    /**
     * All IDs here are distinct and rise with the alphabetical order of the names.
     */
    public static final int action_container = 0x7f090043;
    public static final int action_divider = 0x7f090045;
    public static final int action_image = 0x7f090046;
    public static final int action_text = 0x7f09004d;
    public static final int actions = 0x7f09004e;
    /**
     * This matches R$layout.ad_banner_layout by name, but the two ints differ and are not
     * interchangeable: one names a view and the other a layout.
     */
    public static final int ad_banner_view = 0x7f090055;
    public static final int async = 0x7f0900a9;
    public static final int blocking = 0x7f0900d5;
    public static final int bottom = 0x7f0900e7;
    public static final int chronometer = 0x7f09016b;
    public static final int dialog_root = 0x7f09022f;
    public static final int forever = 0x7f0902ba;
    public static final int icon = 0x7f090332;
    public static final int icon_group = 0x7f090338;
    public static final int info = 0x7f09038d;
    public static final int italic = 0x7f0903a1;
    /**
     * The iv_, tv_ and rl_ prefixes are kept as written. The vision image IDs (0x7f0903e5 to
     * 0x7f0903e7) and text IDs (0x7f090843 to 0x7f090845) each form a consecutive run.
     */
    public static final int iv_vision_bg = 0x7f0903e5;
    public static final int iv_vision_close = 0x7f0903e6;
    public static final int iv_vision_right_arrow = 0x7f0903e7;
    public static final int line1 = 0x7f090414;
    public static final int line3 = 0x7f090415;
    /**
     * The lv_tag_ IDs are consecutive from 0x7f09045f to 0x7f090464. View.setTag(int, Object)
     * accepts only resource IDs as keys, which these are, and each distinct key keeps its own tag.
     */
    public static final int lv_tag = 0x7f09045f;
    public static final int lv_tag_callback = 0x7f090460;
    public static final int lv_tag_init = 0x7f090461;
    public static final int lv_tag_pinned = 0x7f090462;
    public static final int lv_tag_position = 0x7f090463;
    public static final int lv_tag_url = 0x7f090464;
    public static final int lv_viewpager = 0x7f090465;
    public static final int none = 0x7f090535;
    public static final int normal = 0x7f090536;
    public static final int notification_background = 0x7f09053c;
    public static final int notification_main_column = 0x7f09053d;
    public static final int notification_main_column_container = 0x7f09053e;
    public static final int right_icon = 0x7f09061d;
    public static final int right_side = 0x7f09061f;
    public static final int rl_bottom = 0x7f090629;
    public static final int rl_total = 0x7f090639;
    public static final int text = 0x7f09074f;
    public static final int text2 = 0x7f090750;
    public static final int time = 0x7f09076e;
    public static final int title = 0x7f090778;
    public static final int top = 0x7f0907a7;
    public static final int triangle = 0x7f0907c6;
    public static final int tv_vision_desc = 0x7f090843;
    public static final int tv_vision_enter_scenes_tip = 0x7f090844;
    public static final int tv_vision_title = 0x7f090845;
    public static final int underline = 0x7f090849;

    private R$id() {}
}

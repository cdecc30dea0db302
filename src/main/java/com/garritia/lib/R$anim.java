/*
 * Holds twelve int constants for dialog animation resources, in and out pairs for bottom, left,
 * right, top and scale, plus an enter and exit pair.
 */
package com.garritia.lib;

/**
 * 动画资源
 */
public final class R$anim {
    /**
     * Values run consecutively from 0x7f01001d to 0x7f010028, in the same alphabetical order as
     * the names.
     */
    public static final int dialog_bottom_in = 0x7f01001d;
    public static final int dialog_bottom_out = 0x7f01001e;
    public static final int dialog_enter_anim = 0x7f01001f;
    public static final int dialog_exit_anim = 0x7f010020;
    public static final int dialog_left_in = 0x7f010021;
    public static final int dialog_left_out = 0x7f010022;
    public static final int dialog_right_in = 0x7f010023;
    public static final int dialog_right_out = 0x7f010024;
    public static final int dialog_scale_in = 0x7f010025;
    public static final int dialog_scale_out = 0x7f010026;
    public static final int dialog_top_in = 0x7f010027;
    public static final int dialog_top_out = 0x7f010028;

    private R$anim() {}
}

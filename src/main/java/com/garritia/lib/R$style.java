/*
 * Holds int IDs for style and theme resources: app themes, LV widget and page indicator styles,
 * compat notification text appearances, and Vision activity, dialog animation and dialog text
 * styles.
 */
package com.garritia.lib;

/**
 * 样式资源
 */
public final class R$style {
    /**
     * IDs rise with case-sensitive alphabetical order of the names, from AppBaseTheme to
     * Widget_LVTabPageIndicator.
     */
    public static final int AppBaseTheme = 0x7f100010;
    public static final int AppTheme = 0x7f100011;
    public static final int LVWidget = 0x7f1000ec;
    /**
     * Underscores stand for dots in style names, so TextAppearance_Compat_Notification refers to
     * the style declared as TextAppearance.Compat.Notification.
     */
    public static final int TextAppearance_Compat_Notification = 0x7f100166;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f100167;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100169;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f10016c;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f10016e;
    public static final int TextAppearance_LVTabPageIndicator = 0x7f100178;
    public static final int Theme_LVPageIndicatorDefaults = 0x7f1001a9;
    public static final int VisionAnimBottom = 0x7f1001d7;
    public static final int VisionCommonActivity = 0x7f1001d8;
    public static final int VisionDialogActivity = 0x7f1001d9;
    /**
     * The VisionDialogAnim styles cover bottom, left, right, top and zoom. The dialog_ in and out
     * pairs in R$anim cover bottom, left, right, top and scale.
     */
    public static final int VisionDialogAnimBottom = 0x7f1001da;
    public static final int VisionDialogAnimLeft = 0x7f1001db;
    public static final int VisionDialogAnimRight = 0x7f1001dc;
    public static final int VisionDialogAnimTop = 0x7f1001dd;
    public static final int VisionDialogAnimZoom = 0x7f1001de;
    public static final int VisionDialogText444 = 0x7f1001df;
    public static final int VisionDialogTextShadow = 0x7f1001e0;
    public static final int VisionDialogTextWhite = 0x7f1001e1;
    public static final int VisionImmersiveActivity = 0x7f1001e2;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f10022c;
    public static final int Widget_Compat_NotificationActionText = 0x7f10022d;
    public static final int Widget_LVIconPageIndicator = 0x7f100238;
    public static final int Widget_LVTabPageIndicator = 0x7f100239;

    private R$style() {}
}

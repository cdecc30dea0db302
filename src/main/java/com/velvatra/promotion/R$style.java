/*
 * Maps style names to int resource IDs used when applying styles, themes and text appearances.
 * dialog is the only blank final and is set in the static initializer; every other field is an
 * inline constant.
 */
package com.velvatra.promotion;

public final class R$style {
  public static final int DivideLine=0x7f1000dd;
  public static final int DivideLine_Black=0x7f1000de;
  /**
   * Underscores take the place of the dots in style names such as
   * TextAppearance.Compat.Notification; the ten TextAppearance_Compat entries run consecutively
   * from 0x7f100166 to 0x7f10016f.
   */
  public static final int TextAppearance_Compat_Notification=0x7f100166;
  public static final int TextAppearance_Compat_Notification_Info=0x7f100167;
  public static final int TextAppearance_Compat_Notification_Info_Media=0x7f100168;
  public static final int TextAppearance_Compat_Notification_Line2=0x7f100169;
  public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f10016a;
  public static final int TextAppearance_Compat_Notification_Media=0x7f10016b;
  public static final int TextAppearance_Compat_Notification_Time=0x7f10016c;
  public static final int TextAppearance_Compat_Notification_Time_Media=0x7f10016d;
  public static final int TextAppearance_Compat_Notification_Title=0x7f10016e;
  public static final int TextAppearance_Compat_Notification_Title_Media=0x7f10016f;
  public static final int TopTitleBarIcon=0x7f1001d3;
  public static final int Widget_Compat_NotificationActionContainer=0x7f10022c;
  public static final int Widget_Compat_NotificationActionText=0x7f10022d;
  public static final int Widget_Support_CoordinatorLayout=0x7f10025e;
  /**
   * dialog sorts after the capitalized names because lowercase letters follow uppercase in
   * character order, and it carries the highest ID in the class, 0x7f10026a.
   */
  public static final int dialog;
  static {
    dialog=0x7f10026a;
  }

  private R$style() {}
}

/*
 * Maps color names to int resource IDs passed to Android's color lookups. Most fields are inline
 * compile-time constants; i_a_bg_blue, i_a_bg_blue_light and i_a_bg_red are blank finals set in
 * the static initializer, so their values are read when the class initializes instead of being
 * copied into callers.
 */
package com.velvatra.promotion;

public final class R$color {
  public static final int divideLineBlack=0x7f0600f6;
  /**
   * Declared without a value, so it is not a constant expression and cannot serve as a switch case
   * label.
   */
  public static final int i_a_bg_blue;
  public static final int i_a_bg_blue_light;
  public static final int i_a_bg_cover=0x7f060143;
  public static final int i_a_bg_grey_deep=0x7f060144;
  public static final int i_a_bg_red;
  public static final int i_a_bg_white=0x7f060146;
  public static final int i_a_bg_yellow_end=0x7f060147;
  public static final int i_a_bg_yellow_start=0x7f060148;
  public static final int i_a_loading_pic=0x7f060149;
  public static final int i_a_primary_bg=0x7f06014a;
  public static final int i_a_txt_black=0x7f06014b;
  public static final int i_a_txt_black_light=0x7f06014c;
  public static final int i_a_txt_blue=0x7f06014d;
  public static final int i_a_txt_grey=0x7f06014e;
  public static final int i_a_txt_white=0x7f06014f;
  public static final int i_a_txt_white_light=0x7f060150;
  public static final int notification_action_color_filter=0x7f0601e2;
  public static final int notification_ikon_bg_color=0x7f0601e3;
  public static final int notification_material_background_media_default_color=0x7f0601e4;
  public static final int primary_text_default_material_dark=0x7f0601f6;
  public static final int ripple_material_light=0x7f060206;
  public static final int secondary_text_default_material_dark=0x7f060207;
  public static final int secondary_text_default_material_light=0x7f060208;
  public static final int translucent=0x7f060245;
  public static final int uma_dialog_button_pressed_bg=0x7f06024b;
  static {
    // The three blank finals get 0x7f060141, 0x7f060142 and 0x7f060145, which slot between their
    // inline neighbours and keep the IDs in name order.
    i_a_bg_blue=0x7f060141;
    i_a_bg_blue_light=0x7f060142;
    i_a_bg_red=0x7f060145;
  }

  private R$color() {}
}

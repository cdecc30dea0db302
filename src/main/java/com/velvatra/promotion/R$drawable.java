/*
 * Maps drawable names to int resource IDs used wherever Android takes a drawable resource. Every
 * field except i_a_default_load_pic is an inline constant; that one is set in the static
 * initializer, so its value is fixed when the class initializes rather than copied into callers.
 */
package com.velvatra.promotion;

public final class R$drawable {
  public static final int bg_clickable_view=0x7f080094;
  public static final int bg_round_rect_white=0x7f08009b;
  public static final int bg_top_clickable_view=0x7f08009f;
  public static final int i_a_bg_btn_gradient_background=0x7f080265;
  public static final int i_a_bg_text_color_press_selector=0x7f080266;
  public static final int i_a_bg_txt_grey_selector=0x7f080267;
  public static final int i_a_btn_line=0x7f080268;
  /**
   * Blank final; its value 0x7f080269 falls between i_a_btn_line and i_a_item_selector, matching
   * the name order of the inline fields.
   */
  public static final int i_a_default_load_pic;
  public static final int i_a_item_selector=0x7f08026a;
  public static final int i_a_other_picture=0x7f08026b;
  public static final int i_a_repetitive_picture=0x7f08026c;
  public static final int i_a_resolution_picture=0x7f08026d;
  public static final int i_a_right_arrows=0x7f08026e;
  public static final int i_a_rotation_arrow=0x7f08026f;
  public static final int i_a_shadow_divde=0x7f080270;
  public static final int i_a_title_back=0x7f080271;
  /**
   * The notification_ drawables run consecutively from 0x7f0803c1 to 0x7f0803cb.
   */
  public static final int notification_action_background=0x7f0803c1;
  public static final int notification_bg=0x7f0803c2;
  public static final int notification_bg_low=0x7f0803c3;
  public static final int notification_bg_low_normal=0x7f0803c4;
  public static final int notification_bg_low_pressed=0x7f0803c5;
  public static final int notification_bg_normal=0x7f0803c6;
  public static final int notification_bg_normal_pressed=0x7f0803c7;
  public static final int notification_ikon_background=0x7f0803c8;
  public static final int notification_template_ikon_bg=0x7f0803c9;
  public static final int notification_template_ikon_low_bg=0x7f0803ca;
  public static final int notification_tile_bg=0x7f0803cb;
  public static final int notify_panel_notification_ikon_bg=0x7f0803d7;
  static {
    // Sole assignment of the blank final; it must run exactly once or the class does not compile.
    i_a_default_load_pic=0x7f080269;
  }

  private R$drawable() {}
}

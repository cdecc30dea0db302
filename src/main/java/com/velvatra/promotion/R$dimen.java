/*
 * Maps dimension names to int resource IDs for Android's dimension lookups; the class holds only
 * IDs, while the sizes themselves live in the resource table. Four fields,
 * circular_progressbar_text_size, default_background_stroke_width, default_stroke_width and
 * dialog_margin_horizontal, are blank finals filled in by the static initializer, so unlike the
 * rest they are not compile-time constants. IDs rise in name order across both kinds of field.
 */
package com.velvatra.promotion;

public final class R$dimen {
  /**
   * Blank final assigned below; a switch on dimension IDs cannot list it as a case, though the
   * inline constants can.
   */
  public static final int circular_progressbar_text_size;
  public static final int compat_button_inset_horizontal_material=0x7f070092;
  public static final int compat_button_inset_vertical_material=0x7f070093;
  public static final int compat_button_padding_horizontal_material=0x7f070094;
  public static final int compat_button_padding_vertical_material=0x7f070095;
  public static final int compat_control_corner_material=0x7f070096;
  /**
   * default_background_stroke_width (0x7f0700a7) and default_stroke_width (0x7f0700a9) follow
   * compat_control_corner_material (0x7f070096) by name and by value alike.
   */
  public static final int default_background_stroke_width;
  public static final int default_stroke_width;
  public static final int dialog_margin_horizontal;
  public static final int fastscroll_default_thickness=0x7f07012c;
  public static final int fastscroll_margin=0x7f07012d;
  public static final int fastscroll_minimum_range=0x7f07012e;
  public static final int i_a_point_size=0x7f070161;
  public static final int i_a_title_height=0x7f070162;
  public static final int i_a_title_width=0x7f070163;
  public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f070176;
  public static final int item_touch_helper_swipe_escape_max_velocity=0x7f070177;
  public static final int item_touch_helper_swipe_escape_velocity=0x7f070178;
  public static final int notification_action_ikon_size=0x7f0701d2;
  public static final int notification_action_text_size=0x7f0701d3;
  public static final int notification_big_circle_margin=0x7f0701d4;
  public static final int notification_content_margin_start=0x7f0701d5;
  public static final int notification_large_ikon_height=0x7f0701d6;
  public static final int notification_large_ikon_width=0x7f0701d7;
  public static final int notification_main_column_padding_top=0x7f0701d8;
  public static final int notification_media_narrow_margin=0x7f0701d9;
  public static final int notification_right_ikon_size=0x7f0701da;
  public static final int notification_right_side_padding_top=0x7f0701db;
  public static final int notification_small_ikon_background_padding=0x7f0701dc;
  public static final int notification_small_ikon_size_as_large=0x7f0701dd;
  public static final int notification_subtext_size=0x7f0701de;
  public static final int notification_top_pad=0x7f0701df;
  public static final int notification_top_pad_large_text=0x7f0701e0;
  /**
   * The four size_ entries hold consecutive IDs, 0x7f0701fd to 0x7f070200; the number in each name
   * does not affect the ID it maps to.
   */
  public static final int size_12_sp=0x7f0701fd;
  public static final int size_14_sp=0x7f0701fe;
  public static final int size_16_sp=0x7f0701ff;
  public static final int size_18_sp=0x7f070200;
  /**
   * The uma_ names sort as text, not by number: uma_3dp (0x7f070243) comes after uma_24dp
   * (0x7f070242), and uma_8dp (0x7f070249) is last, so the digits in a name say nothing about
   * where its ID falls.
   */
  public static final int uma_12dp=0x7f07023f;
  public static final int uma_15dp=0x7f070240;
  public static final int uma_16dp=0x7f070241;
  public static final int uma_24dp=0x7f070242;
  public static final int uma_3dp=0x7f070243;
  public static final int uma_44dp=0x7f070244;
  public static final int uma_4dp=0x7f070245;
  public static final int uma_60dp=0x7f070246;
  public static final int uma_6dp=0x7f070247;
  public static final int uma_80dp=0x7f070248;
  public static final int uma_8dp=0x7f070249;
  static {
    // Each of the four blank finals is assigned here exactly once; dropping a line leaves a final
    // field unset, and the class then fails to compile.
    circular_progressbar_text_size=0x7f070078;
    default_background_stroke_width=0x7f0700a7;
    default_stroke_width=0x7f0700a9;
    dialog_margin_horizontal=0x7f0700d9;
  }

  private R$dimen() {}
}

/*
 * Maps layout names to int resource IDs that Android's layout inflation calls take. Eight fields
 * are blank finals set in the static initializer, so they are not compile-time constants; the rest
 * are inline. Apart from screen_image_analysis_layout, the values rise in name order.
 */
package com.velvatra.promotion;

public final class R$layout {
  /**
   * Blank final assigned below; it cannot be used as a switch case label, though the inline layout
   * IDs can.
   */
  public static final int holder_common_image_analysis_normal_view;
  public static final int holder_common_image_analysis_view;
  public static final int holder_picture_storage_info;
  public static final int i_a_layout_empty_view=0x7f0c00fd;
  public static final int i_a_layout_simple_dialog;
  public static final int i_a_view_detail_list_head;
  public static final int image_analysis_detail_list_use;
  public static final int image_analysis_list_item;
  public static final int image_analysis_scannner=0x7f0c0107;
  public static final int notification_action=0x7f0c0187;
  public static final int notification_action_tombstone=0x7f0c0188;
  public static final int notification_media_action=0x7f0c018a;
  public static final int notification_media_cancel_action=0x7f0c018b;
  public static final int notification_template_big_media=0x7f0c018c;
  public static final int notification_template_big_media_custom=0x7f0c018d;
  public static final int notification_template_big_media_narrow=0x7f0c018e;
  public static final int notification_template_big_media_narrow_custom=0x7f0c018f;
  public static final int notification_template_custom_big=0x7f0c0190;
  public static final int notification_template_ikon_group=0x7f0c0191;
  public static final int notification_template_lines_media=0x7f0c0192;
  public static final int notification_template_media=0x7f0c0193;
  public static final int notification_template_media_custom=0x7f0c0194;
  public static final int notification_template_part_chronometer=0x7f0c0195;
  public static final int notification_template_part_time=0x7f0c0196;
  /**
   * screen_image_analysis_layout gets 0x7f0c002c, far below every other ID here, so its value
   * breaks the name order followed by the rest of the class.
   */
  public static final int screen_image_analysis_layout;
  static {
    // Each of the eight blank finals gets its one assignment here; all must be present for the
    // class to compile.
    holder_common_image_analysis_normal_view=0x7f0c00f3;
    holder_common_image_analysis_view=0x7f0c00f4;
    holder_picture_storage_info=0x7f0c00f5;
    i_a_layout_simple_dialog=0x7f0c00fe;
    i_a_view_detail_list_head=0x7f0c00ff;
    image_analysis_detail_list_use=0x7f0c0105;
    image_analysis_list_item=0x7f0c0106;
    screen_image_analysis_layout=0x7f0c002c;
  }

  private R$layout() {}
}

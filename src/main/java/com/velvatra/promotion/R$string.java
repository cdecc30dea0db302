/*
 * Maps string names to int resource IDs for Android's string lookups, such as fetching localized
 * text from resources. Fields declared with a value are compile-time constants; the rest get their
 * values in the static initializer and are read when the class initializes, so their numbers are
 * neither copied into callers nor usable as switch case labels. Values rise in name order across
 * both kinds.
 */
package com.velvatra.promotion;

public final class R$string {
  /**
   * Blank final; the value 0x7f0f0073 assigned below places it ahead of app_name (0x7f0f0078), as
   * the names sort.
   */
  public static final int already_delete;
  public static final int already_release_space;
  public static final int app_name=0x7f0f0078;
  public static final int cancel;
  public static final int clean_more_low_resolution_suggest;
  public static final int clean_more_similar_image_suggest;
  public static final int disk_clean_empty_title;
  public static final int filemanager_delete=0x7f0f01d4;
  public static final int filemanager_deletion_complete;
  public static final int filemanager_deletion_failed;
  public static final int get_more_clean_function;
  public static final int get_more_image_manager_function;
  public static final int go_clean_more;
  public static final int go_take;
  public static final int image_analysis=0x7f0f024a;
  public static final int image_analysis_exit_tip;
  public static final int image_analysis_optimization=0x7f0f024c;
  public static final int image_analysis_switcher=0x7f0f024d;
  public static final int image_can_be_optimized_this_week=0x7f0f024e;
  public static final int interlakentest=0x7f0f0257;
  public static final int look_and_optimization;
  public static final int low_resolution_delete_suggest;
  public static final int low_resolution_image_title;
  public static final int notice=0x7f0f02e0;
  public static final int notification_image_analysis_channel_description=0x7f0f02eb;
  /**
   * ok is assigned 0x7f0f0307, between notice (0x7f0f02e0) and optimized_image_to_release_space
   * (0x7f0f030b), so the static block keeps the same ordering as the inline IDs.
   */
  public static final int ok;
  public static final int optimized_image_to_release_space=0x7f0f030b;
  public static final int other_pictures=0x7f0f030c;
  public static final int please_install_browser;
  public static final int recommend_install_file_manager=0x7f0f0364;
  public static final int similar_image_delete_suggest;
  public static final int similar_image_title;
  public static final int status_bar_notification_info_overflow=0x7f0f0436;
  public static final int tips;
  static {
    // Each blank final above receives its one assignment here; all must appear or the class does
    // not compile.
    already_delete=0x7f0f0073;
    already_release_space=0x7f0f0075;
    cancel=0x7f0f00b7;
    clean_more_low_resolution_suggest=0x7f0f00d2;
    clean_more_similar_image_suggest=0x7f0f00d3;
    disk_clean_empty_title=0x7f0f018e;
    filemanager_deletion_complete=0x7f0f01d5;
    filemanager_deletion_failed=0x7f0f01d6;
    get_more_clean_function=0x7f0f0224;
    get_more_image_manager_function=0x7f0f0225;
    go_clean_more=0x7f0f0229;
    go_take=0x7f0f022a;
    image_analysis_exit_tip=0x7f0f024b;
    look_and_optimization=0x7f0f0273;
    low_resolution_delete_suggest=0x7f0f0275;
    low_resolution_image_title=0x7f0f0276;
    ok=0x7f0f0307;
    please_install_browser=0x7f0f0336;
    similar_image_delete_suggest=0x7f0f03d8;
    similar_image_title=0x7f0f03d9;
    tips=0x7f0f047c;
  }

  /**
   * A private constructor means no other class can create an instance.
   */
  private R$string() {}
}

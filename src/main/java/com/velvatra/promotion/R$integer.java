/*
 * Holds three integer resource IDs as inline constants for Android's integer resource lookups.
 */
package com.velvatra.promotion;

public final class R$integer {
  public static final int _test_=0x7f0a0000;
  public static final int cancel_button_image_alpha=0x7f0a0006;
  public static final int status_bar_notification_info_maxnum=0x7f0a0020;
  private R$integer() {}
}

package com.tools.unionad;

public final class R$string {
  /**
   * ID of the loading title text.
   */
  public static final int union_ad_loading_title = 0x7f0f04a3;

  private R$string() {}
}

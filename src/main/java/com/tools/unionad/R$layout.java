package com.tools.unionad;

public final class R$layout {
  /**
   * ID of the loading activity's layout.
   */
  public static final int g3click_loading_activity = 0x7f0c00ec;

  private R$layout() {}
}

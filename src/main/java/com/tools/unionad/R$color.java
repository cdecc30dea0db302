/*
 * Integer resource IDs for two colors, held as constants in a class that cannot be instantiated.
 */
package com.tools.unionad;

public final class R$color {
  public static final int g3click_indicator_color = 0x7f06010d;

  public static final int g3click_white = 0x7f06010e;

  private R$color() {}
}

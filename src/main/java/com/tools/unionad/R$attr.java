/*
 * Integer resource IDs for two custom attributes, held as constants in a class that cannot be
 * instantiated.
 */
package com.tools.unionad;

public final class R$attr {
  public static final int indicator = 0x7f040181;

  public static final int indicator_color = 0x7f040185;

  private R$attr() {}
}

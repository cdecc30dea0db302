/*
 * Holds one animation resource ID as an inline constant for Android resource lookups.
 */
package com.velvatra.promotion;

public final class R$anim {
  public static final int rotate_loading_anim=0x7f010033;
  private R$anim() {}
}

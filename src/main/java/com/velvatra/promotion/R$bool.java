/*
 * Holds one boolean resource ID as an inline constant for Android lookups.
 */
package com.velvatra.promotion;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs=0x7f050000;
  private R$bool() {}
}

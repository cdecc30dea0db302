/*
 * Integer resource IDs for the library's two window fade animations.
 */
package org.solrirel.libexportedwebview;

public final class R$anim {
  public static final int tersearch_window_fade_in = 2130772035 ;
  public static final int tersearch_window_fade_out = 2130772036 ;
  private R$anim(){};
}

/*
 * Holds the integer resource identifier for the application name string.
 */
package com.image.quality;

public final class R$string {
  public static final int app_name = 2131689594;

  private R$string() {}
}

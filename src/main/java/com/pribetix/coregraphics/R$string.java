/*
 * Holds the integer resource identifier for the string app_name.
 */
package com.pribetix.coregraphics;

public final class R$string {
  public static final int app_name = 2131689594;
  
  private R$string() {}
}

/*
 * Holds the one mipmap-resource handle, privacy_ikon, as a compile-time constant.
 */
package org.galvalor.stark.welrenex.adapter;

public final class R$mipmap {
  public static final int privacy_ikon = 2131558404;
  
  private R$mipmap() {}
}

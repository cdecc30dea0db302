/*
 * Holds one mipmap-resource id, 0x7f0d0004: package 0x7f, type 0x0d, entry 4.
 */
package org.galvalor.stark.api;

public final class R$mipmap {
    
    public static final int privacy_ikon = 0x7f0d0004;
    
    private R$mipmap() {
    }
}

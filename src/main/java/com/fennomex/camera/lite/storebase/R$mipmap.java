/*
 * Holds the single int resource ID for the privacy_ikon mipmap resource.
 */
package com.fennomex.camera.lite.storebase;

public final class R$mipmap {
    public static final int privacy_ikon = 0x7f0d0004;

    private R$mipmap() {
    }
}

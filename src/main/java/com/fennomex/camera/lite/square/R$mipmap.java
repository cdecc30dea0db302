/*
 * Holds the single int ID for privacy_ikon, in a class that cannot be instantiated.
 */
package com.fennomex.camera.lite.square;

public final class R$mipmap {

    public static final int privacy_ikon = 2131558404;

    private R$mipmap() {
    }
}

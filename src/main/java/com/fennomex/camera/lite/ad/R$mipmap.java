/*
 * Holds one int identifier, privacy_ikon, in an uninstantiable constant class.
 */
package com.fennomex.camera.lite.ad;

public final class R$mipmap {

    private R$mipmap() {
    }

    public static final int privacy_ikon      = 2131558404;
}

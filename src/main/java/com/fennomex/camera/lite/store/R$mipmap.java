/*
 * Holds a single int constant in a class that cannot be instantiated.
 */
package com.fennomex.camera.lite.store;

public final class R$mipmap {
    public static final int privacy_ikon = 2131558404;

    private R$mipmap() {
    }
}

/*
 * Holds a single mipmap resource id as an int constant.
 */
package com.fennomex.camera.lite.faceswap;

public final class R$mipmap {
    public static final int privacy_ikon = 2131558404;

    private R$mipmap() {
    }
}

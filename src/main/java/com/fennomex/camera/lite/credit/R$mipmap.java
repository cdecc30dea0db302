/*
 * Maps the single mipmap resource name to its int ID, 0x7F0D0004 (entry 4).
 */
package com.fennomex.camera.lite.credit;

public final class R$mipmap {
    public static final int privacy_ikon = 2131558404;

    private R$mipmap() {
    }
}

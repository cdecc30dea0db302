/*
 * Holds the single mipmap image handle privacy_ikon, which is resolved at runtime through the
 * resource system.
 */
package com.pribetix.camera.sticker;

public final class R$mipmap {
    public static final int privacy_ikon=2131558404;

    private R$mipmap() {
    }
}

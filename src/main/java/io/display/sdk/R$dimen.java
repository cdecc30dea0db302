/*
 * Integer constants, one per named dimension entry, in a class whose private constructor blocks
 * instances.
 */
package io.display.sdk;

public final class R$dimen {
    private R$dimen() { }

    public static final int screen_horizontal_margin = 0x7f07004e;
    public static final int screen_vertical_margin = 0x7f070050;
}

/*
 * An integer constant for the app_name entry, in a class whose private constructor blocks
 * instances.
 */
package io.display.sdk;

public final class R$string {
    private R$string() { }

    public static final int app_name = 0x7f0f007a;
}

/*
 * Holds the single int resource ID for the ind_file_paths XML resource.
 */
package com.fennomex.camera.lite.storebase;

public final class R$xml {
    public static final int ind_file_paths = 0x7f120003;

    private R$xml() {
    }
}

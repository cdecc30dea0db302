/*
 * Holds one int identifier, ind_file_paths, as a compile-time constant.
 */
package com.fennomex.camera.lite.ad;

public final class R$xml {

    private R$xml() {
    }

    public static final int ind_file_paths     = 2131886083;
}

/*
 * Holds one int constant, 2131886083, in a non-instantiable final class.
 */
package com.fennomex.camera.lite.store;

public final class R$xml {
    public static final int ind_file_paths = 2131886083;

    private R$xml() {
    }
}

/*
 * Holds one fixed int ID, ind_file_paths, in a class that cannot be instantiated.
 */
package com.fennomex.camera.lite.square;

public final class R$xml {

    public static final int ind_file_paths = 2131886083;

    private R$xml() {
    }
}

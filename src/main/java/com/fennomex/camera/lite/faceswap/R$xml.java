/*
 * Holds a single xml resource id as an int constant.
 */
package com.fennomex.camera.lite.faceswap;

public final class R$xml {
    public static final int ind_file_paths = 2131886083;

    private R$xml() {
    }
}

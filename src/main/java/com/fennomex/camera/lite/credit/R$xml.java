/*
 * Maps one XML resource name to its int ID, 0x7F120003 (type 0x12).
 */
package com.fennomex.camera.lite.credit;

public final class R$xml {
    public static final int ind_file_paths = 2131886083;

    private R$xml() {
    }
}

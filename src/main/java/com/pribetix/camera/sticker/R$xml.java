/*
 * Holds one handle, ind_file_paths, for an XML resource read at runtime through the resource
 * system.
 */
package com.pribetix.camera.sticker;

public final class R$xml {
    public static final int ind_file_paths=2131886083;

    private R$xml() {
    }
}

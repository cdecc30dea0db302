/*
 * Holds two named int constants; the private constructor blocks instances.
 */
package com.fennomex.camera.lite.gdpr;

public final class R$xml {
    public static final int chaos_config = 2131886081;
    public static final int ind_file_paths = 2131886083;

    private R$xml() {
    }
}

/*
 * Holds one static int constant; the private constructor blocks instantiation.
 */
package com.bb.inapp.billing;

public final class R$xml {
    private R$xml() {
    }
    
    public static final int ind_file_paths = 0x7f120003;
    
}

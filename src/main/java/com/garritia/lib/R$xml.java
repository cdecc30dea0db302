/*
 * Holds the int ID of one XML resource, ind_file_paths.
 */
package com.garritia.lib;

/**
 * xml资源
 */
public final class R$xml {
    public static final int ind_file_paths = 0x7f120003;

    private R$xml() {}
}

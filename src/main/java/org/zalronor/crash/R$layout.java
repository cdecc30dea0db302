/*
 * Int constant for one layout entry, read by field name.
 */
package org.zalronor.crash;

public final class R$layout {
    public static final int layout_fragment_privacy = 2131493171;

    private R$layout() {
    }
}

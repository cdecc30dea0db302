/*
 * Int constants for two view entries, read by field name.
 */
package org.zalronor.crash;

public final class R$id {
    public static final int cr_text_view_content = 2131296747;
    public static final int cr_text_view_title = 2131296748;

    private R$id() {
    }
}

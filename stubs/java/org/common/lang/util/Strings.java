// Stand-in for the company's common library (org.common.lang.util.Strings): null-safe string checks.
package org.common.lang.util;

public final class Strings {
    private Strings() {
    }

    /** Equal texts, two nulls included. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

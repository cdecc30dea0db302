package io.branch.referral.util;

public class h_2 {

    /**
     * Holds no state; the constructor does nothing.
     */
    public h_2() {
    }

    // Always throws a NullPointerException.
    public String a() {
        throw null;
    }
}

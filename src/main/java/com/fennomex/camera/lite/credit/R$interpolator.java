/*
 * Holds the int IDs of four interpolator resources, all of type 0x0B, so that animation timing
 * curves can be loaded by ID.
 */
package com.fennomex.camera.lite.credit;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131427328;
    public static final int mtrl_fast_out_slow_in = 2131427329;
    public static final int mtrl_linear = 2131427330;
    public static final int mtrl_linear_out_slow_in = 2131427331;

    private R$interpolator() {
    }
}

/*
 * Names four interpolator resource ids as int constants, numbered consecutively from 2131427328 to
 * 2131427331.
 */
package com.fennomex.camera.lite.faceswap;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in = 2131427328;
    public static final int mtrl_fast_out_slow_in = 2131427329;
    public static final int mtrl_linear = 2131427330;
    public static final int mtrl_linear_out_slow_in = 2131427331;

    private R$interpolator() {
    }
}

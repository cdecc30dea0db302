/*
 * Lists four consecutive interpolator handles starting at 2131427328, which are resolved at
 * runtime to Interpolator objects, for example via AnimationUtils.loadInterpolator.
 */
package com.pribetix.camera.sticker;

public final class R$interpolator {
    public static final int mtrl_fast_out_linear_in=2131427328;
    public static final int mtrl_fast_out_slow_in=2131427329;
    public static final int mtrl_linear=2131427330;
    public static final int mtrl_linear_out_slow_in=2131427331;

    private R$interpolator() {
    }
}

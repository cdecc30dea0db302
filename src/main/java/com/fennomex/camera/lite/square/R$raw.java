/*
 * Holds three consecutive int IDs, 2131623938 to 2131623940, for the square_ animation entries.
 * The class cannot be instantiated.
 */
package com.fennomex.camera.lite.square;

public final class R$raw {

    public static final int square_lottie_anim_dislike_it = 2131623938;
    public static final int square_lottie_anim_double_like_it = 2131623939;
    public static final int square_lottie_anim_like_it = 2131623940;

    private R$raw() {
    }
}

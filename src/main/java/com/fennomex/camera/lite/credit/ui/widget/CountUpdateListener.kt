/*
 * Maps each count frame to the label by adding the animated increase to the fixed starting amount.
 */
package com.fennomex.camera.lite.credit.ui.widget

import android.animation.ValueAnimator

class CountUpdateListener(
    private val coinsView: CoinsAmountView,
    private val init: Int
) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        coinsView.setCoinsAmount(init + value)
    }
}

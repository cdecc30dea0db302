/*
 * Shows a coin balance next to an icon and animates it: the label pulses, the icon hops and fades,
 * the number counts up, and coins fly out from the icon's center. The pulse, hop and fade
 * animators are each built once and then reused, while the count animator is rebuilt on every
 * call. Counting goes through CountUpdateListener into setCoinsAmount, and detaching from the
 * window cancels all of it.
 */
package com.fennomex.camera.lite.credit.ui.widget

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bolts.Task
import com.fennomex.camera.lite.credit.R
import com.fennomex.camera.lite.credit.popup.CoinFlyAnimator
import org.uma.utils.DisplayUtils

class CoinsAmountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Static entry points that let outside callers reach the private pulse and count animations.
     */
    companion object {
        @JvmStatic
        fun pulseCoins(view: CoinsAmountView) {
            view.playPulse()
        }

        @JvmStatic
        fun animateCoins(view: CoinsAmountView, start: Int, target: Int) {
            view.playCountAnimation(start, target)
        }
    }

    private val coinNumView: TextView
    private val coinIconView: ImageView
    private var scaleAnimator: ObjectAnimator? = null
    private var bounceAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    private val bounceDistance: Float
    private var countAnimator: ValueAnimator? = null

    init {
        View.inflate(context, R.layout.coins_amount_layout, this)
        coinNumView = findViewById(R.id.coin_num_tv)!!
        coinIconView = findViewById(R.id.coin_ikon_iv)!!
        // Lets children draw outside their own bounds, which the 1.4x label scale and the icon hop
        // need.
        clipChildren = false
        bounceDistance = -DisplayUtils.dpToPx(context, 4f).toFloat()
    }

    /**
     * Builds the fade once. Later calls jump the running fade to its end and reuse the same
     * animator, so a restart always begins from full opacity.
     */
    private fun setupAlphaAnimator() {
        if (alphaAnimator != null) {
            alphaAnimator!!.end()
            return
        }

        alphaAnimator = ObjectAnimator.ofFloat(coinIconView, "alpha", 1f, 0f, 1f)
        alphaAnimator!!.duration = 500
    }

    private fun setupBounceAnimator() {
        if (bounceAnimator != null) {
            bounceAnimator!!.end()
            return
        }

        // Decaying hop upwards, then a rest before the next repeat
        bounceAnimator = ObjectAnimator.ofFloat(
            coinIconView, "translationY", 0f, bounceDistance, 0f,
            bounceDistance / 2f, 0f, bounceDistance / 4f, 0f, 0f, 0f, 0f
        )
        bounceAnimator!!.repeatCount = ValueAnimator.INFINITE
        bounceAnimator!!.duration = 1000
    }

    private fun setupScaleAnimator() {
        if (scaleAnimator != null) {
            scaleAnimator!!.end()
            return
        }

        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f)
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(coinNumView, scaleX, scaleY)
        scaleAnimator!!.duration = 800
    }

    private fun playPulse() {
        setupScaleAnimator()
        scaleAnimator?.start()
    }

    fun stopBounce() {
        bounceAnimator?.end()
    }

    fun stopCount() {
        countAnimator?.end()
    }

    fun playAlpha() {
        setupAlphaAnimator()
        alphaAnimator?.start()
    }

    /**
     * Repeats forever until stopBounce, cancelAnimations or detaching ends it.
     */
    fun playBounce() {
        setupBounceAnimator()
        bounceAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * Values below 9999 show as they are. From 9999 up, the amount is shown in thousands with one
     * decimal and passed into num_kilo: 12345 gives 12.3, and 9999 rounds to 10.0. Anything above
     * 99000 becomes 99k+. The format uses the default locale, so the decimal separator can vary.
     */
    fun setCoinsAmount(amount: Int) {
        if (amount < 9999) coinNumView.text = amount.toString() else {
            val kilo = amount / 1000f
            if (kilo > 99) coinNumView.text = "99k+" else {
                val kiloTxt = String.format("%.1f", kilo)
                coinNumView.text = context.getString(R.string.num_kilo, kiloTxt)
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(CoinsAmountClickListener(this, l))
    }

    private var flyAnimator: CoinFlyAnimator? = null

    private fun playCountAnimation(start: Int, target: Int) {
        setupCountAnimator(start, target)
        countAnimator?.start()
    }

    /**
     * This animator is discarded and rebuilt because start and target change on each call. Ending
     * it first lets the old listeners see its final value before they are detached.
     */
    private fun setupCountAnimator(start: Int, target: Int) {

        if (countAnimator != null) {
            countAnimator!!.end()
            countAnimator!!.removeAllUpdateListeners()
            countAnimator!!.removeAllListeners()
            countAnimator = null
        }

        // Animates only the increase, from 0 to target; CountUpdateListener adds start, so start
        // 120 and target 30 count up from 120 to 150.
        countAnimator = ValueAnimator.ofInt(0, target).apply {
            setupStartValues()
            duration = 1000
            addUpdateListener(CountUpdateListener(this@CoinsAmountView, start))
            addListener(CoinsAmountAnimListener(this@CoinsAmountView))

        }

    }

    /**
     * When target is positive, the view's context must be an Activity, or the cast below fails.
     */
    fun showFlyAnimation(initValue: Int, target: Int, isFly: Boolean) {

        // Only a positive gain flies; zero or negative amounts just run the count.
        if (target > 0) {
            if (flyAnimator == null) {
                flyAnimator = CoinFlyAnimator()
                flyAnimator?.setAnimListener(CoinsAmountAnimCallback(this))
            }
            // Center of the icon in window coordinates, used as the flight's starting point.
            val startLoc = IntArray(2)
            coinIconView.getLocationInWindow(startLoc)
            startLoc[0] += coinIconView.width / 2
            startLoc[1] += coinIconView.height / 2
            flyAnimator?.fly(context as Activity, startLoc, target, isFly)

            // With isFly, the count starts alongside the flight. Otherwise it waits 1500 ms and
            // resumes on the UI thread through the continuation.
            if (isFly) {
                playCountAnimation(initValue, target)
            } else {
                Task.delay(1500).continueWith(
                    CoinsAmountTaskContinuation<Any, Any>(this, initValue, target),
                    Task.UI_THREAD_EXECUTOR
                )
            }
        } else {
            playCountAnimation(initValue, target)
        }
    }

    /**
     * Called on detach. The fly animator is dropped and recreated on the next flight, while the
     * other animators are kept for reuse.
     */
    fun cancelAnimations() {
        countAnimator?.cancel()
        scaleAnimator?.cancel()
        bounceAnimator?.cancel()
        alphaAnimator?.cancel()
        flyAnimator?.cancel()
        flyAnimator = null
    }
}

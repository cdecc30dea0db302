package com.fennomex.camera.lite.store.view

import androidx.viewpager.widget.ViewPager

/**
 * Moves the bottom indicator's selection along with the store's pager.
 */
internal class IndicatorPageChangeListener(private val indicator: SolidStoreBottomIndicator) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        indicator.updateSelection(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}

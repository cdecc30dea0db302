package com.fennomex.camera.lite.store.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the bottom indicator's selection along with the store's pager.
 */
final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final SolidStoreBottomIndicator indicator;

    IndicatorPageChangeListener(SolidStoreBottomIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

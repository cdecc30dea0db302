/*
 * One-shot layout listener that gives the ViewPager its height once the tab bar and the scroll
 * view have been measured.
 */
package com.fennomex.camera.lite.usercenter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class TabBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoggedInUserCenterFragment fragment;

    TabBarLayoutListener(final LoggedInUserCenterFragment owner) {
        super();
        this.fragment = owner;
    }

    // Sizes the pager so that, together with the tab bar, it fills the scroll view.
    @Override
    public void onGlobalLayout() {
        // It removes itself first, so the setLayoutParams call below does not run it again on the
        // next layout pass.
        this.fragment.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        int measuredHeight = this.fragment.tabLayout.getMeasuredHeight();
        if (measuredHeight == 0) {
            measuredHeight = this.fragment.tabLayout.getLayoutParams().height;
        }
        final ViewGroup.LayoutParams layoutParams = this.fragment.viewPager.getLayoutParams();
        // For a 1600 px scroll view and a 120 px tab bar the pager becomes 1481 px. A zero
        // measured tab height falls back to the tab bar's layout height.
        layoutParams.height = this.fragment.scrollView.getMeasuredHeight() - measuredHeight + 1;
        this.fragment.viewPager.setLayoutParams(layoutParams);
    }
}

/*
 * Sizes the mission detail view pager once after the first layout pass, so that it fills the
 * scroll view below the tab container.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class MissionDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MissionDetailActivity activity;

    MissionDetailLayoutListener(MissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first so the resize runs only once, even though setting layout params
        // below requests another layout.
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int toolbarHeight = activity.tabLayoutContainer.getMeasuredHeight();
        // A zero measured height, as before measurement, falls back to the declared layout height.
        // Example: a scroll view of 1800 and tabs of 120 give a pager of 1681 pixels.
        if (toolbarHeight == 0) {
            ViewGroup.LayoutParams toolbarLayoutParams = activity.tabLayoutContainer.getLayoutParams();
            toolbarHeight = toolbarLayoutParams.height;
        }
        ViewGroup.LayoutParams layoutParams = activity.viewPager.getLayoutParams();
        layoutParams.height = activity.scrollView.getMeasuredHeight() - toolbarHeight + 1;
        activity.viewPager.setLayoutParams(layoutParams);

    }
}

/*
 * Connects the mission detail scroll view to the activity: scroll position changes are ignored,
 * and whether to intercept a scroll is left to the activity's tab-pinned check.
 */
package com.fennomex.camera.lite.square.activity;

import com.fennomex.camera.lite.square.views.JudgeNestedScrollView;

class MissionScrollListener implements JudgeNestedScrollView.ScrollViewListener {

    final MissionDetailActivity activity;

    MissionScrollListener(MissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {


    }

    @Override
    public boolean shouldInterceptScroll(boolean isBottom) {
        // The bottom flag from the scroll view is passed through unchanged.
        return activity.isTabPinned(isBottom);
    }
}

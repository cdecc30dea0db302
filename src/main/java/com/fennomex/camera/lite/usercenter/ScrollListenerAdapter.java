/*
 * Bridges the nested scroll view to the fragment. Whether a scroll is intercepted is decided by
 * isTabsScrolledAway, and scroll position changes are ignored.
 */
package com.fennomex.camera.lite.usercenter;

import com.fennomex.camera.lite.square.views.JudgeNestedScrollView;

final class ScrollListenerAdapter implements JudgeNestedScrollView.ScrollViewListener {
    final LoggedInUserCenterFragment fragment;

    ScrollListenerAdapter(final LoggedInUserCenterFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public boolean shouldInterceptScroll(boolean scrollDown) {
        return this.fragment.isTabsScrolledAway(scrollDown);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    }
}

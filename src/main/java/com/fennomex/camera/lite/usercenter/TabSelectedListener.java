/*
 * Keeps tab title colors in step with the selection by calling selectTitle or deselectTitle on
 * each MarkItemTabLayout custom view. Reselecting a tab changes nothing.
 */
package com.fennomex.camera.lite.usercenter;

import com.google.android.material.tabs.TabLayout;

final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final LoggedInUserCenterFragment fragment;

    TabSelectedListener(final LoggedInUserCenterFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Tabs without a MarkItemTabLayout custom view are left as they are.
        if (tab.getCustomView() instanceof MarkItemTabLayout) {
            ((MarkItemTabLayout)tab.getCustomView()).selectTitle();
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        if (tab.getCustomView() instanceof MarkItemTabLayout) {
            ((MarkItemTabLayout)tab.getCustomView()).deselectTitle();
        }
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}

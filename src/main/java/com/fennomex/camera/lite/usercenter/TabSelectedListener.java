package com.fennomex.camera.lite.usercenter;

import com.google.android.material.tabs.TabLayout;

/**
 * Only tabs whose view is a MarkItemTabLayout change colour. Other tabs are left as they are.
 */
final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final LoggedInUserCenterFragment fragment;

    TabSelectedListener(final LoggedInUserCenterFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public void a(final TabLayout.Tab tab) {
        if (tab.a() instanceof MarkItemTabLayout) {
            ((MarkItemTabLayout)tab.a()).selectTitle();
        }
    }

    @Override
    public void b(final TabLayout.Tab tab) {
        if (tab.a() instanceof MarkItemTabLayout) {
            ((MarkItemTabLayout)tab.a()).deselectTitle();
        }
    }

    @Override
    public void c(final TabLayout.Tab tab) {
    }
}

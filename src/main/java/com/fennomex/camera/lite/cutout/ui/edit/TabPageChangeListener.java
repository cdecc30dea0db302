/*
 * Keeps the owner's tab strip in step with the view pager and reports each page selection through
 * reportTabEvent; scroll callbacks are ignored.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import androidx.viewpager.widget.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final AssetTabPanel owner;

    TabPageChangeListener(AssetTabPanel panel) {
        owner = panel;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 or below maps to tab 0, and page 2 or above maps to tab 2; for example, page 4
        // selects tab 2.
        if (i <= 0) {
            owner.tabLayout.setCurrentTab(0);
            owner.reportTabEvent(0);
        } else if (i == 1) {
            owner.tabLayout.setCurrentTab(1);
            owner.reportTabEvent(1);
        } else {
            owner.tabLayout.setCurrentTab(2);
            owner.reportTabEvent(2);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

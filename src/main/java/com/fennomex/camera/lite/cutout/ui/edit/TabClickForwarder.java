/*
 * Tab positions map straight to pager pages: a tapped tab moves the owner's view pager to the same
 * position, and reselecting a tab does nothing.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import com.fennomex.tablayout.listener.OnTabSelectListener;

class TabClickForwarder implements OnTabSelectListener {

    final AssetTabPanel owner;

    TabClickForwarder(AssetTabPanel panel) {
        owner = panel;
    }

    @Override
    public void onTabSelect(int position) {
        owner.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}

/*
 * Forwards drag-layout state and scroll progress to the owning AssetTabPanel's callback, and also
 * broadcasts each state change through the ResourceDisplayManager instance. For any state other
 * than 0, it asks the pager's adapter to refresh its fragments when that adapter is a
 * BackgroundPagerAdapter.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import androidx.viewpager.widget.PagerAdapter;

import com.fennomex.camera.lite.cutout.ui.background.BackgroundPagerAdapter;
import com.fennomex.camera.lite.store.fragment.ResourceDisplayManager;
import com.fennomex.camera.lite.store.view.DragFrameLayout;

class PagerStateForwarder implements DragFrameLayout.OnStateChangeListener {
    final AssetTabPanel owner;

    PagerStateForwarder(AssetTabPanel panel) {
        owner = panel;
    }

    @Override
    public void onScrollProgress(int currentPage, float positionOffset, int positionOffsetPxl) {
        if (owner.callback != null) {
            owner.callback.onScrollProgress(currentPage, positionOffset, positionOffsetPxl);
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Dispatched before the callback and before the viewPager null check, so the broadcast
        // happens even without a pager.
        ResourceDisplayManager.companion.getInstance().dispatchDrawerState(state);
        if (owner.callback != null) {
            owner.callback.onStateChanged(state);
        }
        if (owner.viewPager == null) {
            return;
        }
        if (state != 0) {
            PagerAdapter pagerAdapter = owner.viewPager.getAdapter();
            if (pagerAdapter instanceof BackgroundPagerAdapter) {
                ((BackgroundPagerAdapter) pagerAdapter).refreshFragments();
            }
        }
    }
}

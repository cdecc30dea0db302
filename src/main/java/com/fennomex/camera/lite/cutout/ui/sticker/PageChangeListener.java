/*
 * Relays the drag layout's scroll progress and state changes to the fragment's presenter, and does
 * nothing once the fragment is detached or when it has no presenter.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import androidx.viewpager.widget.PagerAdapter;

import com.fennomex.camera.lite.store.adapter.StorePagerAdapter;
import com.fennomex.camera.lite.store.view.DragFrameLayout;

class PageChangeListener implements DragFrameLayout.OnStateChangeListener {

    final StickerFragment owner;

    PageChangeListener(StickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollProgress(int bottomTab, float direction, int offset) {
        if (!owner.isAttached2()) {
            return;
        }
        if (owner.presenter != null) {
            owner.presenter.onScrollProgress(bottomTab, direction, offset);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        if (!owner.isAttached2()) {
            return;
        }
        if (owner.presenter != null) {
            owner.presenter.onStateChanged(newState);
        }
        // For any state other than 0, the store pager's fragments are refreshed, even when the
        // presenter is null. Adapters of any other type are left alone.
        if (newState != 0) {
            PagerAdapter pagerAdapter = owner.viewPager.getAdapter();
            if (pagerAdapter instanceof StorePagerAdapter) {
                ((StorePagerAdapter) pagerAdapter).refreshFragments();
            }
        }
    }
}

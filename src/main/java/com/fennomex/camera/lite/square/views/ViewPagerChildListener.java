/*
 * Gives each child added to the pager's container a starting look of 80% vertical scale and 80%
 * opacity. Removing a child changes nothing.
 */
package com.fennomex.camera.lite.square.views;

import android.view.View;
import android.view.ViewGroup;

class ViewPagerChildListener implements ViewGroup.OnHierarchyChangeListener {
    final ViewPagerTransform viewPagerTransform;

    ViewPagerChildListener(ViewPagerTransform viewPagerTransform) {
        this.viewPagerTransform = viewPagerTransform;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        child.setScaleY(0.8f);
        child.setAlpha(0.8f);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}

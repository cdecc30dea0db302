/*
 * Pager listener that shows the upload button, with its click handler, only while the material tab
 * is selected. On every other page the button is hidden and has no handler. The scroll callbacks
 * are not needed and stay empty.
 */
package com.fennomex.camera.lite.usercenter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final LoggedInUserCenterFragment fragment;

    PageChangeListener(final LoggedInUserCenterFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // The button exists only when UGC upload is enabled, so otherwise page changes do nothing
        // here.
        if (this.fragment.uploadButton != null) {
            if (position == this.fragment.pagerAdapter.materialTabIndex) {
                this.fragment.uploadButton.setVisibility(View.VISIBLE);
                this.fragment.uploadButton.setOnClickListener((View.OnClickListener)this.fragment.uploadClickListener);
            }
            else {
                this.fragment.uploadButton.setVisibility(View.GONE);
                this.fragment.uploadButton.setOnClickListener((View.OnClickListener)null);
            }
        }
    }
}

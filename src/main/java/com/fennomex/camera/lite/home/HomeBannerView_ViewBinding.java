/*
 * ButterKnife binding for HomeBannerView. The constructor finds the scroll view, the default
 * banner and the container in the given view by id and assigns them to the target's fields. unbind
 * clears those fields and releases the target.
 */
package com.fennomex.camera.lite.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ad.widget.LargeBADView;

public class HomeBannerView_ViewBinding implements Unbinder {
    private HomeBannerView target;

    @UiThread
    public HomeBannerView_ViewBinding(HomeBannerView homeBannerView, View view) {
        this.target = homeBannerView;
        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must contain all three views.
        homeBannerView.mScrollView = Utils.findRequiredViewAsType(view,
                R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
        homeBannerView.mLargeBADView = Utils.findRequiredViewAsType(view,
                R.id.ad_default_banner, "field 'mLargeBADView'", LargeBADView.class);
        homeBannerView.container = Utils.findRequiredViewAsType(view,
                R.id.container, "field 'container'", LinearLayout.class);
    }

    @CallSuper
    @Override // butterknife.Unbinder
    public void unbind() {
        HomeBannerView homeBannerView = this.target;
        if (homeBannerView != null) {
            // The target is cleared first, so a second unbind reaches the IllegalStateException
            // below.
            this.target = null;
            homeBannerView.mScrollView = null;
            homeBannerView.mLargeBADView = null;
            homeBannerView.container = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Supplies the drag-banner slider with page views for the subscription screen. Each item is
 * inflated from the banner layout, using the activity as the inflater context, and is shown as an
 * image resource. Taps and selection changes are ignored.
 */
package com.fennomex.camera.lite.credit.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.widget.dragbanner.SliderCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewFactory implements SliderCallback {
    /**
     * Used only as the Context for LayoutInflater, so it must still be alive whenever pages are
     * created.
     */
    final SubscriptionActivity activity;

    /**
     * Items must be Integer drawable resource ids. The container supplies layout params, but the
     * view is not attached to it because attachToRoot is false, so the caller gets the detached
     * view back.
     */
    @Override
    public View createView(Object item, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(container, "container");
        View inflate = LayoutInflater.from(activity).inflate(R.layout.subscription_banner_item, container, false);
        ((ImageView) inflate.findViewById(R.id.img_head)).setImageResource(((Integer) item)); //资源类型这个转换可能不安全
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflate");
        return inflate;
    }

    /**
     * Banner taps and page changes have no effect on this screen.
     */
    @Override
    public void onItemClick(int position, Object item) {
    }

    @Override
    public void onItemSelected(int position, Object item) {
    }

    BannerViewFactory(SubscriptionActivity activity) {
        this.activity = activity;
    }
}

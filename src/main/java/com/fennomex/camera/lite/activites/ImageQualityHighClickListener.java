/*
 * Forwards a tap on the high-quality option to ImageQualityActivity.OnclickHigh. The ButterKnife
 * debouncing base class calls doClick only for clicks that are not filtered out as rapid repeats.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageQualityHighClickListener extends DebouncingOnClickListener {
    final ImageQualityActivity_ViewBinding binding;
    final ImageQualityActivity activity;

    ImageQualityHighClickListener(final ImageQualityActivity_ViewBinding binding, final ImageQualityActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnclickHigh();
    }
}

package com.fennomex.camera.lite.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the promotion image, forwarded to onActionButClick like the action button.
 */
class PromotionImageClickListener extends DebouncingOnClickListener {
    final HomePromotionDialog_ViewBinding binding;
    final HomePromotionDialog target;

    PromotionImageClickListener(HomePromotionDialog_ViewBinding binding, HomePromotionDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onActionButClick();
    }
}

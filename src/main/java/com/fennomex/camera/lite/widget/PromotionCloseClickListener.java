package com.fennomex.camera.lite.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on close_btn, forwarded to onCloseButClick.
 */
class PromotionCloseClickListener extends DebouncingOnClickListener {
    final HomePromotionDialog_ViewBinding binding;
    final HomePromotionDialog target;

    PromotionCloseClickListener(HomePromotionDialog_ViewBinding binding, HomePromotionDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onCloseButClick();
    }
}

package com.fennomex.camera.lite.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on action_button, forwarded to onActionButClick.
 */
class PromotionActionClickListener extends DebouncingOnClickListener {
    final HomePromotionDialog_ViewBinding binding;
    final HomePromotionDialog target;

    PromotionActionClickListener(HomePromotionDialog_ViewBinding binding, HomePromotionDialog target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onActionButClick();
    }
}

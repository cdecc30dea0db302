package com.fennomex.camera.lite.edit.adjust;

import android.view.View;

import com.fennomex.camera.lite.model.LayoutItem;
import com.fennomex.camera.lite.views.AdjustControlView;

class AdjustValueListener implements AdjustControlView.AdjustListener {
    private final AdjustPanel panel;

    AdjustValueListener(AdjustPanel panel) {
        this.panel = panel;
    }

    /**
     * Each adjustment change shows the shared seek bar again and rebinds it to the selected item's
     * values.
     */
    @Override
    public void onAdjustChanged(LayoutItem item) {
        panel.seekBar.setVisibility(View.VISIBLE);

        panel.seekBar.bind(
                item.getY(),
                item.getX(),
                item.onBitmapChanged(),
                item.onSizeChanged(),
                item.isSelected(),
                item.copy()
        );
    }
}

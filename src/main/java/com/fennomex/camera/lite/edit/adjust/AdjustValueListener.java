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

        // AdjustControlView stores the range's low end in Y, its high end in Height, the neutral
        // value in X, the current value in Width and the adjustment's index in Type.
        panel.seekBar.bind(
                item.getHeight(),
                item.getY(),
                item.getWidth(),
                item.getX(),
                item.getType(),
                item.getLabel()
        );
    }
}

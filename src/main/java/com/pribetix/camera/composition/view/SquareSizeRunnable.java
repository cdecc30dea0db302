/*
 * Sets the holder's container width and height to itemSize so each grid cell is square. The cast
 * requires the container's layout params to be LinearLayout.LayoutParams.
 */
package com.pribetix.camera.composition.view;

import android.widget.LinearLayout;

class SquareSizeRunnable implements Runnable {
    final CompositionAdapter.CompositionHolder holder;

    SquareSizeRunnable(CompositionAdapter.CompositionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
        params.width = holder.itemSize;
        params.height = holder.itemSize;
        holder.container.setLayoutParams(params);
    }
}

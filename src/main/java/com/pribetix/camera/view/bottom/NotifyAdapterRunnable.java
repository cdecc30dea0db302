/*
 * Redraws every row of the mode list, then smoothly scrolls it to the layout's modePosition.
 */
package com.pribetix.camera.view.bottom;

class NotifyAdapterRunnable implements Runnable {

    final CameraBottomLayout layout;

    NotifyAdapterRunnable(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.modeAdapter.notifyDataSetChanged();
        // The scroll comes after the redraw, so it uses the refreshed list.
        layout.modeRecyclerView.smoothScrollToPosition(layout.modePosition);
    }
}

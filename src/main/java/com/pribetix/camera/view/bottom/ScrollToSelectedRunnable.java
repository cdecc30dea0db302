/*
 * Jumps the filter list sideways, without smooth scrolling, by the offset computed for the
 * selected filter index.
 */
package com.pribetix.camera.view.bottom;

class ScrollToSelectedRunnable implements Runnable {
    final CameraBottomLayout layout;

    ScrollToSelectedRunnable(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.filterRecyclerView.scrollBy(layout.computeScrollOffset(layout.selectedFilterIndex), 0);
    }
}

/*
 * Posted 100 ms after selectNext or selectPrevious picks a poster. It finds the poster's list
 * index, smooth-scrolls the list horizontally by the computed offset and replays the adapter's
 * item click.
 */
package com.fennomex.camera.lite.poster.view;

import com.fennomex.camera.lite.poster.model.PosterModel;

class PosterScrollRunnable implements Runnable {
    final PosterScrollView scrollView;
    final PosterModel mode;

    PosterScrollRunnable(PosterScrollView scrollView, PosterModel mode) {
        this.scrollView = scrollView;
        this.mode = mode;
    }

    @Override
    public void run() {

        // This returns 0 when the poster is not found, so the first item is then clicked.
        int index = scrollView.findPosterIndex(mode);
        int offset = scrollView.scrollOffsetFor(index);

        scrollView.recyclerView.smoothScrollBy(offset, 0);
        scrollView.adapter.onItemClick(index);
    }
}

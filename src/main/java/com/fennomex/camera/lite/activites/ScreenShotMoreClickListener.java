/*
 * Debounced click listener that sends each click to ScreenShotActivity.onMoreClick.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenShotMoreClickListener extends DebouncingOnClickListener {

    final ScreenShotActivity_ViewBinding binding;
    final ScreenShotActivity target;

    ScreenShotMoreClickListener(ScreenShotActivity_ViewBinding binding, ScreenShotActivity target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // Only the activity is used here; the stored binding is never read.
        this.target.onMoreClick();
    }
}

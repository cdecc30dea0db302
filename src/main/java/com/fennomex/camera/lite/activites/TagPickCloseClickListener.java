/*
 * Closes TagPickActivity by calling finish() on it, with no checks or state changes beforehand.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

final class TagPickCloseClickListener implements View.OnClickListener {
    final TagPickActivity activity;

    TagPickCloseClickListener(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}

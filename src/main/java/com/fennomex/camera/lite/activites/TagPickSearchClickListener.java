/*
 * Starts a tag search on TagPickActivity through its static startSearch, passing null as the
 * second argument and true as the third.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

final class TagPickSearchClickListener implements View.OnClickListener {
    final TagPickActivity activity;

    TagPickSearchClickListener(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TagPickActivity.startSearch(this.activity, null, true);
    }
}

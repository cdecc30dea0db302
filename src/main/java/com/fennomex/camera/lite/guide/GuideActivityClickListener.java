/*
 * Click listener tied to one GuideDisplayListActivity; it ignores which view was clicked and
 * passes every click to the activity's static handleClick.
 */
package com.fennomex.camera.lite.guide;

import android.view.View;

final class GuideActivityClickListener implements View.OnClickListener {
    final GuideDisplayListActivity activity;

    @Override
    public final void onClick(View view) {
        GuideDisplayListActivity.handleClick(this.activity);
    }

    GuideActivityClickListener(GuideDisplayListActivity guideDisplayListActivity) {
        this.activity = guideDisplayListActivity;
    }
}

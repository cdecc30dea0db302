/*
 * Handles a tap on the selected-region view by storing a changed region as the result of
 * SelectRegionActivity and then closing it.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SelectRegionActivity activity;

    CloseClickListener(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSelection();
        activity.finish();
    }
}

/*
 * Handles a tap on the back icon by storing a changed region as the result and then closing
 * SelectRegionActivity, in that order.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SelectRegionActivity activity;

    BackClickListener(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveSelection();
        activity.finish();
    }
}

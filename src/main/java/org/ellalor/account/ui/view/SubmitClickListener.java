/*
 * Click handler that saves and closes EditContentActivity through saveAndFinish, with no checks of
 * its own.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EditContentActivity activity;

    SubmitClickListener(EditContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndFinish();
    }
}

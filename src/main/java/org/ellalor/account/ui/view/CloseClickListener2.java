/*
 * Click handler for EditContentActivity that hides the soft keyboard, using the save button's
 * window token, and then closes the activity without saving.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final EditContentActivity activity;

    CloseClickListener2(EditContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.saveButton.getWindowToken(), 0);
        activity.finish();
    }
}

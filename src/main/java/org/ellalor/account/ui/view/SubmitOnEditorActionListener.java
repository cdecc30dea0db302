package org.ellalor.account.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final EditContentActivity activity;

    SubmitOnEditorActionListener(EditContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits, and any exception from submit() is swallowed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                activity.saveAndFinish();
            } catch (Exception e) {

            }
        }
        // Returning true consumes every editor action, including ones that are not Done.
        return true;
    }
}

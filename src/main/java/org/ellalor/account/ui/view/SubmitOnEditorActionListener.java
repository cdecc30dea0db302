package org.ellalor.account.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final EditContentActivity activity;

    SubmitOnEditorActionListener(EditContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits, and any exception from submit() is shown to the user.
        // Types 18 and 19 submit only while their characters are valid (ready), like the save button.
        if (actionId == EditorInfo.IME_ACTION_DONE && activity.ready) {
            try {
                activity.saveAndFinish();
            } catch (Exception e) {
                Toast.makeText(v.getContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Returning true consumes every editor action, including ones that are not Done.
        return true;
    }
}

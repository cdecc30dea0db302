/*
 * Runnable that asks EditContentActivity's InputMethodManager to show the soft keyboard for the
 * given EditText with the SHOW_FORCED flag. Wrapping the call in a Runnable lets it be posted
 * instead of run at once.
 */
package org.ellalor.account.ui.view;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final EditText editText;
    final EditContentActivity activity;

    ShowKeyboardRunnable(EditContentActivity activity, EditText editText)
    {
        this.activity = activity;
        this.editText = editText;
    }

    public void run() {
        activity.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

}

/*
 * Closes the EducationDialog on a click and leaves its education value untouched, unlike the clear
 * listener.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final EducationDialog dialog;

    DismissClickListener(EducationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

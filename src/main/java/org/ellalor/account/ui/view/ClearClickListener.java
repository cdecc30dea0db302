/*
 * On a click, discards whatever education the dialog has built up so far and then closes the
 * dialog.
 */
package org.ellalor.account.ui.view;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final EducationDialog dialog;

    ClearClickListener(EducationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.education = null;
        dialog.dismiss();
    }
}

/*
 * Click handler for NoxDialog's positive button: it forwards the click to the given listener as
 * BUTTON_POSITIVE, then dismisses the dialog even when that listener is null.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final NoxDialog dialog;
    final DialogInterface.OnClickListener listener;

    ButtonClickListener(NoxDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}

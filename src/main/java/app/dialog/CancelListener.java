/*
 * Cancel listener installed by BaseUpdateDialog.show. On a back press or an outside touch, it
 * first notifies the global listener from getUpdateListener, if one is set. It then runs the
 * owner's cancel callback with the application context captured at show time.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.miralor.BackClickListener;
import com.miralor.core.UpdateManager;

class CancelListener implements DialogInterface.OnCancelListener {
    final Context context;
    final BaseUpdateDialog owner;

    CancelListener(BaseUpdateDialog baseUpdateDialog, Context context) {
        owner = baseUpdateDialog;
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        BackClickListener ubl = UpdateManager.getInstance().getImageLoader().getUpdateListener();
        if (ubl != null) {
            ubl.onDialogCancel();
        }

        owner.getCancelCallback().call(this.context);
    }
}

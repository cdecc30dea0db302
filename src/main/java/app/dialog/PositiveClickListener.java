/*
 * Positive-button listener made by BaseUpdateDialog.createClickListener. It notifies the global
 * listener from getUpdateListener, if one is set, then runs the owner's positive callback with the
 * application context. NoxDialog reaches it through ButtonClickListener, and AlertDialog through
 * its own positive button.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.miralor.BackClickListener;
import com.miralor.core.UpdateManager;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final BaseUpdateDialog owner;

    PositiveClickListener(BaseUpdateDialog baseUpdateDialog, Context context) {
        owner = baseUpdateDialog;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackClickListener ubl = UpdateManager.getInstance().getImageLoader().getUpdateListener();
        if (ubl != null) {
            ubl.onPositiveClick();
        }

        owner.getPositiveCallback().call(context);
    }
}

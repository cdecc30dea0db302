/*
 * Show listener installed by BaseUpdateDialog.show; once the dialog is on screen, it runs the
 * owner's show callback with the application context.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
    final Context context;
    final BaseUpdateDialog owner;

    ShowListener(BaseUpdateDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.getShowCallback().call(this.context);
    }
}

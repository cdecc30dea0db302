/*
 * Handles keys in the geolocation dialog. Key code 4, the Back key, dismisses the dialog and, if a
 * callback is set, refuses the origin without retaining the choice. It returns false for every
 * key, so no event is marked as consumed and the dialog's own key handling still runs.
 */
package org.solrirel.libexportedwebview.util;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;

import org.solrirel.libexportedwebview.dialog.WebPermissionDialog;

final class GeolocationKeyListener implements DialogInterface.OnKeyListener {
    final GeolocationPermissions.Callback callback;
    final WebPermissionDialog dialog;
    final String origin;

    GeolocationKeyListener(WebPermissionDialog dialog, GeolocationPermissions.Callback callback, String origin) {
        this.dialog = dialog;
        this.callback = callback;
        this.origin = origin;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            this.dialog.dismiss();
            GeolocationPermissions.Callback callback = this.callback;
            if (callback != null) {
                callback.invoke(this.origin, false, false);
            }
        }
        return false;
    }
}

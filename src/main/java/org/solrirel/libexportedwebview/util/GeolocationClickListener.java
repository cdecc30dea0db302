/*
 * Forwards the permission dialog's answer for a geolocation request to the WebView callback.
 * Confirm allows the origin and asks for the choice to be retained; deny refuses without retaining
 * it. A null callback makes both calls do nothing.
 */
package org.solrirel.libexportedwebview.util;

import android.webkit.GeolocationPermissions;

import org.solrirel.libexportedwebview.dialog.WebPermissionDialog;

final class GeolocationClickListener implements WebPermissionDialog.WebPermissionClickListener {
    final GeolocationPermissions.Callback callback;
    final String origin;

    GeolocationClickListener(GeolocationPermissions.Callback callback, String origin) {
        this.callback = callback;
        this.origin = origin;
    }

    public void onConfirm() {
        GeolocationPermissions.Callback callback = this.callback;
        if (callback != null) {
            callback.invoke(this.origin, true, true);
        }
    }

    public void onDeny() {
        GeolocationPermissions.Callback callback = this.callback;
        if (callback != null) {
            callback.invoke(this.origin, false, false);
        }
    }
}

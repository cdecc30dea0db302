/*
 * Runnable posted to the main thread by GoogleAuthHelper.handleAuthError to react to a failed
 * token fetch. It looks up the Play Services exception classes by name through reflection, then
 * either shows the availability dialog, launches the recovery intent carried by the exception
 * under RC_AUTHORIZATION, or reports -102 to the listener.
 */
package org.ellalor.account.core.oauth;

import android.content.Intent;

import org.ellalor.account.core.util.ReflectionHelper;

class GoogleAuthErrorHandler implements Runnable {

    final GoogleAuthHelper authHelper;
    final Throwable error;

    GoogleAuthErrorHandler(GoogleAuthHelper authHelper, Throwable e) {
        this.authHelper = authHelper;
        this.error = e;
    }

    @Override
    public void run() {
        try {
            Class gpse = Class.forName("com.google.android.gms.auth.GooglePlayServicesAvailabilityException");
            Class ura = Class.forName("com.google.android.gms.auth.UserRecoverableAuthException");
            // Availability errors carry a connection status code, which is passed to
            // showErrorDialog.
            if (gpse.isInstance(error)) {
                int statusCode = (Integer) ReflectionHelper.invoke(error, "getConnectionStatusCode");
                authHelper.showErrorDialog(statusCode);
            } else if (ura.isInstance(error)) {
                // The recovery screen's result comes back to GoogleAuthHelper.onActivityResult,
                // which looks for the token in the authtoken extra.
                Intent intent = (Intent) ReflectionHelper.invoke(error, "getIntent");
                authHelper.host.startActivityForResult(intent, GoogleAuthHelper.RC_AUTHORIZATION);
            } else if (authHelper.listener != null) {
                authHelper.listener.onError(-102, "INVALID_AUDIENCE");
            }
        } catch (Exception e) {
            if (authHelper.listener != null) {
                // ClassNotFoundException means the Play Services library is absent and maps to
                // -103; any other reflection failure maps to -102.
                if (e instanceof ClassNotFoundException) {
                    authHelper.listener.onError(-103, "missing google lib");
                } else {
                    authHelper.listener.onError(-102, "UNKNOWN ERROR");
                }
            }
        }
    }
}

package org.ellalor.account.core.api;

import android.content.Context;

/**
 * Shows the account module's messages and reacts to server errors and logout in the host app.
 */
public interface MessageDisplayer {

    void showMessage(Context context, int type, String message);

    void handleServerError(Context context, int code, String message);

    void onLogout();
}

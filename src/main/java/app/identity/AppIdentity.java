/*
 * Returns the app identifier from IdProvider, synchronized on the class so concurrent callers are
 * served one at a time.
 */
package app.identity;

import android.content.Context;

import ident.core.IdProvider;

public class AppIdentity {
    public static synchronized String getAppId(Context context) {
        return IdProvider.getId(context);
    }
}

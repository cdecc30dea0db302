package org.bridevo.sharedpref;

import android.content.Context;

/** The client id the app sends with its requests: the install's primary id. */
public final class SharedPrefHelper {

    private SharedPrefHelper() {
    }

    public static String getClientId(Context context) {
        return SharedPrefIds.getPrimaryId(context);
    }
}

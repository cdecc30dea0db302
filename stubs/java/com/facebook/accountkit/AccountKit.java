// Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): AccountKit, the SDK's
// entry point, which the account library starts by reflection and whose presence turns the phone
// and email logins on.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {
    private static Context context;

    private AccountKit() {
    }

    public static synchronized void initialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }
}

// Stand-in for the display.io SDK (io.display.sdk.consent.ConsentManager): keeps the user's consent, the
// regulation it answers and when it was given, in the SDK's preferences.
package io.display.sdk.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentManager {
    private final SharedPreferences prefs;

    public ConsentManager(Context context) {
        prefs = context.getSharedPreferences("io.display.sdk.consent", Context.MODE_PRIVATE);
    }

    public void setConsentState(ConsentState state, String regulation, long timestamp) {
        prefs.edit()
                .putString("state", state.name())
                .putString("regulation", regulation)
                .putLong("timestamp", timestamp)
                .apply();
    }
}

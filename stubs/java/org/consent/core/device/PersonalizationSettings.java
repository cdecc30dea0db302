// Stand-in for the consent SDK's personalisation switches (org.consent.core.device): the user's
// choices for personalised ads and content, kept on the device. A change of the personalised-ads
// choice is told to the app as the library tells it: the consent broadcast its receivers handle.
package org.consent.core.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PersonalizationSettings {

    private static final String PREFS = "consent_personalization";
    private static final String KEY_AD = "personal_ad";
    private static final String KEY_CONTENT = "personal_content";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Personalisation is on until the user turns it off. */
    public static boolean isAdEnabled(Context context) {
        return prefs(context).getBoolean(KEY_AD, true);
    }

    public static boolean isContentEnabled(Context context) {
        return prefs(context).getBoolean(KEY_CONTENT, true);
    }

    public static void setPersonalAdEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_AD, enabled).apply();
        context.sendBroadcast(new Intent("fantasy.google.ad.agree").setPackage(context.getPackageName())
                .putExtra("extra_dataid", "MDS_2001").putExtra("extra_status", enabled ? 1 : 0));
    }

    public static void setPersonalContentEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_CONTENT, enabled).apply();
    }
}

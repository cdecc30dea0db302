package org.bridevo.sharedpref;

import android.content.Context;

/**
 * The ids a questionnaire is addressed with: the user id is the install's primary id, the contact
 * the one kept under "contact" of the ids data, or by default the device's secondary (Android) id.
 */
public final class PrefIds {
    private static final String DATA_ID = "_ids";

    private PrefIds() {
    }

    public static String getUserId(Context context) {
        return SharedPrefIds.getPrimaryId(context);
    }

    public static String getContact(Context context) {
        return SharedPref.getString(context, DATA_ID, "contact", "");
    }

    public static String getDefaultContact(Context context) {
        return SharedPrefIds.getSecondaryId(context);
    }
}

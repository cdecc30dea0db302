package org.bridevo.sharedpref;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The app's ids kept in the shared preferences of all its processes: the primary id is made once
 * per install, the secondary id is the system's Android id.
 */
public final class SharedPrefIds {
    private static final String DATA_ID = "_ids";
    private static final String KEY_PRIMARY = "primary_id";

    private SharedPrefIds() {
    }

    public static synchronized String getPrimaryId(Context context) {
        String id = SharedPref.getString(context, DATA_ID, KEY_PRIMARY, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPref.setStringVal(context, DATA_ID, KEY_PRIMARY, id);
        }
        return id;
    }

    public static String getSecondaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getId(Context context) {
        return getPrimaryId(context);
    }
}

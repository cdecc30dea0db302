package org.bridevo.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform preferences file of a data id.
 */
final class LocalPrefs {
    private LocalPrefs() {
    }

    static SharedPreferences get(Context context, String dataId) {
        return context.getSharedPreferences(dataId, Context.MODE_PRIVATE);
    }
}

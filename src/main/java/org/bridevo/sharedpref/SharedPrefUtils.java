package org.bridevo.sharedpref;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user tags kept in the shared preferences, comma separated. */
public final class SharedPrefUtils {
    private static final String DATA_TAGS = "_tags";
    private static final String KEY_TAGS = "tags";

    private SharedPrefUtils() {
    }

    public static List<String> getTags(Context context) {
        String tags = SharedPref.getString(context, DATA_TAGS, KEY_TAGS, null);
        return TextUtils.isEmpty(tags) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(tags.split(",")));
    }
}

package org.ellalor.account.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Keeps the logged-in user's profile as the server last sent it.
 */
public class UserStore {
    private static final String PREFS = "ellalor_account_user";
    private static final String KEY_USER = "current_user";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static User getCurrentUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            return User.parseJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static void setCurrentUser(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, user == null ? null : user.toString()).apply();
    }

    /** Forgets the cached profile; the account rows stay. */
    public static void reset(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /** Removes everything this store keeps. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}

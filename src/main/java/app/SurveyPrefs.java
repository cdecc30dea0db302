package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the questionnaire, kept in the "survey_prefs" preferences.
 */
public final class SurveyPrefs {
    private static final String PREFS = "survey_prefs";

    private SurveyPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}

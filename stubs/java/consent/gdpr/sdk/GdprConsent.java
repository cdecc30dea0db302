// Stand-in for the GDPR consent SDK (consent.gdpr.sdk): per-feature consents kept on the device.
package consent.gdpr.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Consents are kept per feature and model in the app's preferences. A request asks the user in a
 * dialog when the context is an activity; without one there is nobody to ask, so it is refused.
 */
public class GdprConsent {

    private static final String PREFS = "gdpr_consent";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String feature, String model) {
        return feature + "|" + model;
    }

    public static boolean isGranted(Context context, String feature, String model) {
        return prefs(context).getBoolean(key(feature, model), false);
    }

    static void setGranted(Context context, String feature, String model, boolean granted) {
        prefs(context).edit().putBoolean(key(feature, model), granted).apply();
    }

    /**
     * Asks for the consent of feature/model for the given scene; the answer is stored and passed
     * to the callback.
     */
    public static void requestConsent(final Context context, String title, String scene, final String feature,
                                      final String model, final ConsentCallback callback) {
        if (isGranted(context, feature, model)) {
            if (callback != null) callback.onConsentResult(true);
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (callback != null) callback.onConsentResult(false);
            return;
        }
        final boolean[] answered = new boolean[1];
        new AlertDialog.Builder(context)
                .setTitle(title != null ? title : scene)
                .setMessage("Allow this feature (" + feature + ", " + model + ") to use your data?")
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    answered[0] = true;
                    setGranted(context, feature, model, true);
                    if (callback != null) callback.onConsentResult(true);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    answered[0] = true;
                    if (callback != null) callback.onConsentResult(false);
                })
                .setOnDismissListener(d -> {
                    if (!answered[0] && callback != null) callback.onConsentResult(false);
                })
                .show();
    }

    /**
     * The policy page of a feature is where its consent is withdrawn: the consent is withdrawn
     * and the user is told so.
     */
    public static void openPolicy(Context context, String feature, String model) {
        setGranted(context, feature, model, false);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage("Consent withdrawn for " + feature + " (" + model + ").")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}

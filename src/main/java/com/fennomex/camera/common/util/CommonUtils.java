package com.fennomex.camera.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * Screen sizes, dp conversion and the policy pages opened from the account and user-centre
 * screens.
 */
public final class CommonUtils {
    static final String PRIVACY_URL = "http://policy.example/privacy.html";
    static final String USER_PRIVACY_URL = "http://policy.example/user_privacy.html";

    private CommonUtils() {
    }

    /** The display's size in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openPrivacyPolicy(Context context) {
        openUrl(context, PRIVACY_URL);
    }

    public static void openPrivacy(Context context) {
        openUrl(context, PRIVACY_URL);
    }

    public static void openUserAgreement(Context context) {
        openUrl(context, USER_PRIVACY_URL);
    }

    public static void openAgreement(Context context) {
        openUrl(context, USER_PRIVACY_URL);
    }

    private static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}

package org.ellalor.account.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import java.io.Closeable;
import java.security.SecureRandom;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import org.d.device.ParamSigner;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.session.AccountSession;

/**
 * Helpers the account module shares: starting screens, the common request parameters, view
 * lookup, and which sign-in providers this build can use.
 */
public class ActivityLauncher {
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void launch(Context context, Intent intent) {
        launch(context, intent, false);
    }

    /**
     * A non-activity context needs a new task to start a screen.
     */
    public static void launch(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void closeQuietly(android.database.Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * Parameters every account and credit request carries: the app, its version, the device's
     * client id and locale.
     */
    public static FormBody.Builder addCommonParams(Context context, FormBody.Builder builder) {
        builder.add("app_id", getAppId(context))
                .add("pkg", context.getPackageName())
                .add("version_code", String.valueOf(getVersionCode(context)))
                .add("client_id", getClientId(context))
                .add("locale", getLocale());
        return builder;
    }

    public static MultipartBody.Builder addCommonParts(Context context, MultipartBody.Builder builder) {
        builder.addFormDataPart("app_id", getAppId(context))
                .addFormDataPart("pkg", context.getPackageName())
                .addFormDataPart("version_code", String.valueOf(getVersionCode(context)))
                .addFormDataPart("client_id", getClientId(context))
                .addFormDataPart("locale", getLocale());
        return builder;
    }

    public static FormBody.Builder appendBaseParams(Context context, FormBody.Builder builder) {
        return addCommonParams(context, builder);
    }

    public static String getAppId(Context context) {
        if (AccountManager2.getStore() != null && !TextUtils.isEmpty(AccountManager2.getStore().getAppId())) {
            return AccountManager2.getStore().getAppId();
        }
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getClientId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = context.getApplicationContext().getSharedPreferences("ellalor_account_prefs", Context.MODE_PRIVATE)
                    .getString("client_id", null);
            if (id == null) {
                id = randomString(16);
                context.getApplicationContext().getSharedPreferences("ellalor_account_prefs", Context.MODE_PRIVATE)
                        .edit().putString("client_id", id).apply();
            }
        }
        return id;
    }

    public static String getLocale() {
        Locale locale = AccountManager2.getLocale() != null ? AccountManager2.getLocale() : Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Whether the SDK behind a login type is in this build: 2 Google sign-in, 3 Facebook login,
     * 5 and 6 Account Kit.
     */
    public static boolean isSdkEnabled(int loginType) {
        switch (loginType) {
            case 2:
                return hasClass("com.google.android.gms.auth.GoogleAuthUtil");
            case 3:
                return hasClass("com.facebook.login.LoginManager");
            case 5:
            case 6:
                return hasClass("com.facebook.accountkit.AccountKit");
            default:
                return false;
        }
    }

    public static boolean isLoginTypeEnabled(int loginType) {
        return AccountManager2.isEnabled() && isSdkEnabled(loginType);
    }

    /**
     * The logged-in account's number, or null when no one is logged in.
     */
    public static String getAccountName(Context context) {
        org.ellalor.account.core.model.AccountInfo account = AccountSession.loadLoggedInAccount(context);
        return account == null ? null : account.supaNo;
    }

    /**
     * The logged-in account and this device as one parameter string, signed with the given key
     * and encoded, for a page to hand to the server.
     */
    public static String getEncodedInfo(Context context, String key) {
        String accountName = getAccountName(context);
        String info = "supaNo=" + (accountName == null ? "" : accountName) + "&clientId=" + getClientId(context)
                + "&appId=" + getAppId(context) + "&locale=" + getLocale();
        return ParamSigner.encode(ParamSigner.sign(info, key));
    }

    public static boolean isLogin(Context context) {
        return AccountSession.isLoggedIn(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The Google OAuth client id, from the app's "google_client_id" string resource.
     */
    public static String getGoogleClientId(Context context) {
        int id = context.getResources().getIdentifier("google_client_id", "string", context.getPackageName());
        return id > 0 ? context.getString(id) : "";
    }

    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}

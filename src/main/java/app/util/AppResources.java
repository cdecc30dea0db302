package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.miralor.data.NoxInfo;

/**
 * Icon and name of an installed app, for update toasts and notifications.
 */
public final class AppResources {
    private AppResources() {
    }

    public static Drawable getIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The update's own label, else the installed app's name, else the package name. */
    public static CharSequence getLabel(Context context, String packageName, NoxInfo info) {
        if (info != null && !TextUtils.isEmpty(info.label)) {
            return info.label;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}

/*
 * Reads values from the application meta-data in the app's own manifest. Every method fetches
 * ApplicationInfo anew through PackageManager and lets NameNotFoundException propagate.
 */
package org.galvalor.stark.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {

    public static Integer getMetaDataInt(Context context, String metaDataName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Both a missing bundle and a missing key give 0, since Bundle.getInt defaults to 0; the
        // result is boxed.
        return ai.metaData == null ? 0 : ai.metaData.getInt(metaDataName);
    }

    public static String getMetaDataString(Context context, String metaDataName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Bundle.getString gives null for a missing key and for a non-String value, such as a
        // manifest value "123", which Android stores as an integer.
        Object value = ai.metaData.getString(metaDataName);
        return value == null ? null : String.valueOf(value);
    }


    /** The manifest meta-data value as text; null when the app declares none under that name. */
    public static String getMetaData(Context context, String metaDataName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (ai.metaData == null) {
            return null;
        }
        // get returns any type, so String.valueOf turns an integer 123 into "123".
        Object value = ai.metaData.get(metaDataName);
        return value == null ? null : String.valueOf(value);
    }

    public static String getMetaDataValue(Context context, String metaDataName) throws PackageManager.NameNotFoundException {
        // Same result as getMetaData.
        return getMetaData(context, metaDataName);
    }

    /** The manifest meta-data value as a number; 0 when absent. */
    public static int getInt(Context context, String metaDataName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Same lookup as getMetaDataInt, but returns a primitive int.
        return ai.metaData == null ? 0 : ai.metaData.getInt(metaDataName);
    }
}

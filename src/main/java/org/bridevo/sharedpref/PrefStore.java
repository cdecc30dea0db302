package org.bridevo.sharedpref;

import android.content.Context;
import android.os.Bundle;

/**
 * The multi-process preferences of SharedPref under the get/put names the scheduler calls.
 */
public final class PrefStore {

    private PrefStore() {
    }

    public static String getString(Context context, String dataId, String key, String defValue) {
        return SharedPref.getString(context, dataId, key, defValue);
    }

    public static long getLong(Context context, String dataId, String key, long defValue) {
        return SharedPref.getLong(context, dataId, key, defValue);
    }

    public static int getInt(Context context, String dataId, String key, int defValue) {
        return SharedPref.getInt(context, dataId, key, defValue);
    }

    public static void putInt(Context context, String dataId, String key, int value) {
        SharedPref.setInt(context, dataId, key, value);
    }

    public static void putLong(Context context, String dataId, String key, long value) {
        SharedPref.setLong(context, dataId, key, value);
    }

    /** Stores every value of the bundle under its key, in one batch. */
    public static void putBundle(Context context, String dataId, Bundle values) {
        SharedPref.syncBatchImportObject(context, dataId, values);
    }

    public static void clear(Context context, String dataId) {
        SharedPref.clear(context, dataId);
    }
}

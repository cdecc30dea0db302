/*
 * Stores typed preferences as text in a key/value table behind a ContentProvider, one row pairing
 * a share_key with a share_value. Each put method turns its value into text with String.valueOf
 * and passes it to putString, which inserts a row. Each typed getter reads through getString and
 * parses the text back, returning the caller's default when the row is missing, empty or
 * unparsable. The named helpers for score, boon, symbol and the bn flag wrap the generic methods
 * with fixed keys, so a value saved by one helper is read by its matching getter.
 */
package org.f.b.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import org.ellalor.credit.dao.CreditDBProvider;

public class CreditPrefs {
    public static boolean saveScore(Context context, long score) {
        return putLong(context, "key_score", score);
    }

    public static long getScore(Context ctx) {
        return getLong(ctx, "key_score", 0L);
    }

    public static boolean isBnEnabled(Context context) {
        return getBoolean(context, "key_bn_eb", false);
    }

    public static float getBoon(Context context) {
        return getFloat(context, "key_boon", 0);
    }

    public static boolean putInt(Context context, String key, int value) {
        return putString(context, key, String.valueOf(value));
    }

    public static boolean saveSymbol(Context context, String symbol) {
        // Null or empty symbols are rejected without writing, so any symbol stored earlier is left
        // as it was.
        if (TextUtils.isEmpty(symbol)) {
            return false;
        }
        return putString(context, "key_symbol", symbol);
    }

    public static boolean saveBoon(Context context, float value) {
        return putFloat(context, "key_boon", value);
    }

    public static boolean putLong(Context context, String key, long value) {
        return putString(context, key, String.valueOf(value));
    }

    public static boolean saveBnEnabled(Context context, boolean bnEnabled) {
        return putBoolean(context, "key_bn_eb", bnEnabled);
    }


    public static boolean putFloat(Context context, String key, float value) {
        return putString(context, key, String.valueOf(value));
    }

    /**
     * The Long result is never null, because both the empty case and a parse failure return
     * defaultValue; for example stored "42" gives 42, while "4.2" fails Long parsing and gives the
     * default.
     */
    public static Long getLong(Context context, String key, long defaultValue) {
        String result = getString(context, key);
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.valueOf(result);
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return value;
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return putString(context, key, String.valueOf(value));
    }

    public static String getString(Context context, String key) {
        // Looks up rows whose share_key equals key; when several rows match, only the first one
        // returned is read.
        Cursor cursor = context.getContentResolver().query(CreditDBProvider.getUriByCode(context, 105), null,
                "share_key= ?", new String[]{key}, null);
        // Stays null when the cursor is null, has no row, or reading throws, and the typed getters
        // treat null like empty text.
        String value = null;
        if (cursor != null) {
            try {
                // Any exception while reading the row is swallowed, so an unreadable row reads as
                // absent.
                if (cursor.moveToFirst()) {
                    value = cursor.getString(cursor.getColumnIndex("share_value"));
                }
            } catch (Exception e) {
            } finally {
                // Closing in finally releases the cursor even when reading fails.
                cursor.close();
            }
        }
        return value;
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        String result = CreditPrefs.getString(context, key);
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        float value;
        try {
            // Accepts text such as "1.5" or "2" (read as 2.0); unparsable text falls back to
            // defaultValue.
            value = Float.valueOf(result);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        String result = getString(context, key);
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }
        boolean value;
        try {
            // Boolean.valueOf never throws: "true" in any letter case gives true and every other
            // text gives false, not the default.
            value = Boolean.valueOf(result);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    public static int getInt(Context context, String key, int defaultValue) {
        String result = getString(context, key);
        if (TextUtils.isEmpty(result)) {
            return defaultValue;
        }

        int value;

        try {
            // Integer.valueOf rejects decimals, so text written by putFloat such as "3.0" reads
            // back as defaultValue.
            value = Integer.valueOf(result);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    public static boolean saveValidType(Context context, String key, String value) {
        // The key gets a fixed prefix, so key "7" is stored as credit.valid.type_7, the same name
        // removeValidType(context, 7) deletes.
        return putString(context, "credit.valid.type_".concat(key), value);
    }

    public static boolean removeValidType(Context context, int type) {
        int deleted = context.getContentResolver().delete(CreditDBProvider.getUriByCode(context, 105),
                "share_key = ? ", new String[]{"credit.valid.type_" + type});
        // Any count other than -1 counts as success, including zero rows deleted.
        return deleted != -1;
    }

    public static boolean putString(Context context, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("share_key", key);
        cv.put("share_value", value);
        Uri uri;
        try {
            // Exceptions from the provider are reported as false rather than propagated.
            uri = context.getContentResolver().insert(CreditDBProvider.getUriByCode(context, 105), cv);
        } catch (Exception e) {
            return false;
        }

        // A null URI returned by the insert also counts as failure.
        return uri != null;
    }

    public static boolean remove(Context context, String key) {
        int rows = context.getContentResolver().delete(CreditDBProvider.getUriByCode(context, 105),
                "share_key=?", new String[]{key});
        // Any non-negative row count, including zero when the key was absent, reports success.
        return rows >= 0;
    }
}

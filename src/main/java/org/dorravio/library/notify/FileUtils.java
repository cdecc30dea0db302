/*
 * File and preference helpers for cloud config data. openFileOrAsset prefers a copy in the app's
 * files directory and falls back to a bundled asset. getFileIfExists logs each lookup through
 * StatsReporter.logCfv, and clearPreferences removes given keys from the preference files listed
 * by ConfigKeys.
 */
package org.dorravio.library.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.dorravio.library.cache.ConfigKeys;
import org.dorravio.library.cache.model.CacheEntry;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static InputStream openFileOrAsset(Context context, String name) {
        File file = getFileIfExists(context, name);
        if (file != null) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The file can vanish between the exists check and opening it; that
                // FileNotFoundException is rethrown unchecked.
                throw sneakyThrow(e);
            }
        }
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            // An asset that cannot be opened gives null, so callers must check for it.
            return null;
        }
    }

    public static File getFileIfExists(Context context, String name) {
        StatsReporter.logCfv(name);
        File target = new File(context.getFilesDir(), name);
        if (target.exists()) {
            return target;
        }
        return null;
    }

    public static void clearPreferences(Context context, List<CacheEntry> entries) {
        for (CacheEntry entry : entries) {
            String key = entry.key;
            ConfigKeys.Companion keys = ConfigKeys.Companion;
            for (String prefName : ConfigKeys.getKeys()) {
                SharedPreferences prefs = context.getSharedPreferences(prefName, 0);
                // The search for an entry's key stops at the first non-empty file that holds it.
                // Empty files met along the way are deleted on API 24 and later.
                if (!prefs.getAll().isEmpty()) {
                    if (prefs.contains(key)) {
                        prefs.edit().remove(key).commit();
                        break;
                    }
                } else if (Build.VERSION.SDK_INT >= 24) {
                    context.deleteSharedPreferences(prefName);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception passes through undeclared. The return type lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Builds storage paths for store resources: a persisted root folder under app storage, a subfolder
 * per asset type id, and a file name suffix chosen by type.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.fennomex.camera.lite.utils.FileUtils;

import java.io.File;

public class StoreResourcePathUtil {

    /**
     * An id outside the listed cases returns an empty string, and no root directory is created.
     */
    public static String getResourceDir(Context context, int assetId) {
        String assetDir = "";

        switch(assetId) {
            case 800000:
                assetDir = getRootDir(context) + File.separator + "solid_cut";
                break;
            case 900000:
                assetDir = getRootDir(context) + File.separator + "solid_sticker";
                break;
            case 1000000:
                assetDir = getRootDir(context) + File.separator + "solid_status";
                break;
            case 1100000:
                assetDir = getRootDir(context) + File.separator + "solid_face_swap";
                break;
            // The 2000000 case falls into the empty default, so its path is kept.
            case 2000000:
                assetDir = getRootDir(context)+ File.separator + "unsplash_res";
            default:
        }

        return assetDir;
    }

    /**
     * Synchronized so two threads cannot both find no saved path and each save a root.
     */
    private static synchronized String getRootDir(Context context) {
        String dir = getSavedRootPath(context);
        // The first call picks and saves a root; later calls reuse the saved path without checking
        // storage again.
        if ("".equals(dir)) {
            // External app storage is used only when it is mounted and not removable.
            if (Environment.getExternalStorageState().equals("mounted") && !Environment.isExternalStorageRemovable()) {

                File rootDir = context.getExternalFilesDir(null);
                if (rootDir != null) {
                    dir =  rootDir.getPath();
                }
            }
            // Falls back to internal files storage when external storage is unusable or
            // getExternalFilesDir returned null.
            if ("".equals(dir)) {
                dir = context.getFilesDir().getPath();
            }

            // The "store" folder is added before saving, so the saved value is the full root path.
            dir = dir + File.separator + "store";
            saveRootPath(context, dir);
        }
        // The directory is re-created if it was removed, even when the path came from preferences.
        if (!FileUtils.isExistingPath(dir)) {
          FileUtils.ensureDirectoryExists(dir);
        }

        return dir;
    }

    public static String getResourceFilePath(String downloadDir, int downloadId) {
        // Only 1100000 gets ".7z", so "dir/abc" becomes "dir/abc.7z" for that id and "dir/abc.img"
        // for every other id.
        return downloadDir + (downloadId == 1100000 ? ".7z" : ".img");
    }

    private static String getSavedRootPath(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("key_store_res_root_path", "");
    }

    private static void saveRootPath(Context context, String root) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("key_store_res_root_path", root).apply();
    }
}

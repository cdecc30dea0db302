package com.fennomex.camera.lite.utils;

import android.os.Environment;

import java.util.Locale;

/**
 * Small checks on the device state: the primary external storage and the default locale.
 */
public class SystemUtils {

    /**
     * True when the primary external storage is mounted, read-only or not.
     */
    public static boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * True when the primary external storage is mounted for reading and writing.
     */
    public static boolean isStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when the default locale's language is Chinese.
     */
    public static boolean isChineseLocale() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}

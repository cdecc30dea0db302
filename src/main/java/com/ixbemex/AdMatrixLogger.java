package com.ixbemex;

import android.content.Context;
import android.util.Log;

/**
 * AdMatrix's error log: writes to the device log unless the options turned the logger off.
 */
final class AdMatrixLogger {
    private static AdMatrixLogger instance;

    private AdMatrixLogger() {
    }

    static synchronized AdMatrixLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AdMatrixLogger();
        }
        return instance;
    }

    void log(Throwable error) {
        AdMatrix matrix = AdMatrix.getInstance();
        if (matrix != null && !matrix.getOptions().isEnableLogger) {
            return;
        }
        Log.e("AdMatrix", String.valueOf(error.getMessage()), error);
    }
}

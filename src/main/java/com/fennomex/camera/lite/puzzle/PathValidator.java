package com.fennomex.camera.lite.puzzle;

import android.text.TextUtils;

import java.io.File;

/**
 * Accepts a MediaStore path only when it names a non-empty readable file.
 */
public final class PathValidator {

    private PathValidator() {
    }

    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}

/*
 * Formats a byte count as a short, locale-aware size string, wrapped with Unicode direction marks
 * so it reads correctly inside right-to-left text.
 */
package com.fennomex.camera.common.util;

import android.content.Context;
import android.text.format.Formatter;

import androidx.core.text.BidiFormatter;

public class FileSizeFormatter {

    public static String formatFileSize(Context context, long fileSize) {
        return BidiFormatter.getInstance().unicodeWrap(Formatter.formatShortFileSize(context, fileSize));
    }
}

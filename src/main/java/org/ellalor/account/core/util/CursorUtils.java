package org.ellalor.account.core.util;

import android.database.Cursor;

public class CursorUtils {

    public static void closeCursor(Cursor cursor) {
        ActivityLauncher.closeQuietly(cursor);
    }
}

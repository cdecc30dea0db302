/*
 * Deletes SQLite database files, both on demand from FantasyDatabase and as a DatabaseErrorHandler
 * when SQLite reports corruption. Any deletion failure is swallowed, so callers never see an
 * exception from it.
 */
package com.zalrelin.core.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import com.zalrelin.core.AppConfig2;

import java.io.File;
import java.util.List;

final class FantasyDbCorruptionHandler implements DatabaseErrorHandler {

    void deletePathDatabase(String path) {
        // In-memory and blank paths have no file to delete.
        if (path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
            return;
        }
        try {
            File databaseFile = new File(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // SQLiteDatabase.deleteDatabase also removes the journal and companion files;
                // older releases fall back to Context.deleteDatabase, which uses only the file
                // name inside the app's database directory.
                deleteFile(databaseFile);
            } else {
                deleteFile(AppConfig2.getAppContext(), databaseFile);
            }
        } catch (Exception err) {
        }
    }

    @Override
    public void onCorruption(SQLiteDatabase sqLiteDatabase) {
        boolean isAttached = sqLiteDatabase.isOpen();
        if (!isAttached) {
            deletePathDatabase(sqLiteDatabase.getPath());
            return;
        }
        List<Pair<String, String>> attachedDBs = null;
        try {
            try {
                // The attached list includes the main database, so deleting every entry below also
                // removes the main file; if the list cannot be read, only the main path is
                // deleted.
                attachedDBs = sqLiteDatabase.getAttachedDbs();
            } catch (SQLiteException e) {
            }
            try {
                sqLiteDatabase.close();
            } catch (SQLiteException ignored) {
            }
        } finally {
            if (attachedDBs != null) {
                for (Pair<String, String> attachedDB : attachedDBs) {
                    deletePathDatabase(attachedDB.second);
                }
            } else {
                deletePathDatabase(sqLiteDatabase.getPath());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @VisibleForTesting
    void deleteFile(File databaseFile) {
        SQLiteDatabase.deleteDatabase(databaseFile);
    }

    @VisibleForTesting
    void deleteFile(Context context, File databaseFile) {
        context.deleteDatabase(databaseFile.getName());
    }
}

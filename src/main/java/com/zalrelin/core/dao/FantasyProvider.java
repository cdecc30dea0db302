/*
 * Exposes FantasyDatabase's f_d table and a string preference store through one content provider
 * whose URIs all use DeviceHelper's authority. onCreate must run first: it registers the URI codes
 * in the shared UriMatcher, opens the database singleton and starts FantasyInitializer. Query and
 * insert dispatch on the matched code, while update, delete and bulkInsert forward any URI
 * straight to the database. call adds an in-memory key-value map shared across the process, and a
 * change broadcast.
 */
package com.zalrelin.core.dao;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.zalrelin.core.init.FantasyInitializer;

import org.fantasy.device.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Map;

public class FantasyProvider extends ContentProvider {
    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private FantasyDatabase database;
    private final static byte[] uriLock = new byte[0];
    private static String[] valueColumns = new String[]{"value"};

    /**
     * Lives only in memory, so stored values are lost when the process ends; guarded by
     * safeValuesLock.
     */
    private static Map<String, String> safeValues = new ArrayMap<>();
    private static final byte[] safeValuesLock = new byte[0];

    public static final String buildUri(Context ctx, String uri) {
        return "content://" + DeviceHelper.getAuthority(ctx) + "/" + uri + "/";
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = database.getDatabase();
        if (db == null) return new ContentProviderResult[]{};
        // super.applyBatch sends each operation back to this provider's insert, update or delete,
        // so one transaction spans the batch; an exception ends it without success and every
        // operation rolls back.
        db.beginTransaction();
        ContentProviderResult[] results;
        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return results;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        return database.bulkInsert(uri, values);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        if ("method_notify_changed".equals(method)) {
            // This URI has no scheme or authority; after notifying, control falls through to
            // super.call.
            Uri uri = Uri.parse("fantasy_call");
            getContext().getContentResolver().notifyChange(uri, null);
        } else if ("set_safe_value".equals(method)) {
            // A value is stored only when arg is non-empty and extras holds a non-null string
            // under that same key.
            if (extras != null && !TextUtils.isEmpty(arg) && extras.containsKey(arg)) {
                String value = extras.getString(arg);
                if (value != null) {
                    synchronized (safeValuesLock) {
                        safeValues.put(arg, value);
                    }
                }
            }
            return null;
        } else if ("get_safe_value".equals(method)) {
            Bundle bundle = new Bundle();
            synchronized (safeValuesLock) {
                // The bundle is empty when nothing was stored for arg, so callers must check for
                // the key.
                String value = safeValues.get(arg);
                if (value != null) {
                    bundle.putString(arg, value);
                }

                return bundle;
            }
        }
        return super.call(method, arg, extras);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return database.delete(uri, selection, selectionArgs);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        int code = uriMatcher.match(uri);
        // Code 1003 writes a row to f_d; 2002 stores the key and value entries as a preference and
        // returns null, like any unmatched URI.
        if (code == 1003) {
            return database.insert(uri, values);
        } else if (code == 2002) {
            String name = values.getAsString("key");
            String value = values.getAsString("value");
            DeviceHelper.SharePrefLocal.setPref(getContext(), name, value);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        DeviceHelper.initialized = true;
        Context context = getContext();
        final String auth = DeviceHelper.getAuthority(context);
        // Codes 1001 and 1002 both read table f_d; the 2xxx codes serve the preference store.
        uriMatcher.addURI(auth, "query", 1001);
        uriMatcher.addURI(auth, "query_upload", 1002);
        uriMatcher.addURI(auth, "insert", 1003);
        uriMatcher.addURI(auth, "pref_string/*/*", 2001);
        uriMatcher.addURI(auth, "pref_string_insert", 2002);
        database = FantasyDatabase.getInstance(context);
        FantasyInitializer.getInstance().init(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = uriMatcher.match(uri);
        if (code == 1001 || code == 1002) {
            return database.query(uri, projection, selection, selectionArgs, sortOrder);
        } else if (code == 2001 && isPrefPath(uri)) {
            // The path segments are pref_string, type and key, so pref_string/string/foo asks for
            // type string and key foo.
            String type = uri.getPathSegments().get(1);
            String key = uri.getPathSegments().get(2);
            Object value = DeviceHelper.SharePrefLocal.getPref(getContext(), type, key);
            // Returns a one-row cursor with a single value column, even when the preference is
            // null.
            return toCursor(value);
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // There is no URI matching here, so every update, including batch updates from
        // FantasyModelDao, reaches table f_d.
        return database.update(uri, values, selection, selectionArgs);
    }

    private <T> MatrixCursor toCursor(T value) {
        MatrixCursor cursor = new MatrixCursor(valueColumns, 1);
        cursor.newRow().add(value);
        return cursor;
    }

    private boolean isPrefPath(Uri uri) {
        return uri != null && uri.getPathSegments().size() == 3;
    }
}

// Stand-in for the Facebook SDK's attachment provider (com.facebook.FacebookContentProvider): hands the
// Facebook apps the files of a share, stored per call as <cache>/com.facebook.NativeAppCallAttachmentStore.files/<call id>/<name>.
package com.facebook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class FacebookContentProvider extends ContentProvider {
    static final String ATTACHMENTS_DIR = "com.facebook.NativeAppCallAttachmentStore.files";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Opens /<call id>/<attachment name> read-only; anything else is not found. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 2 || getContext() == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File dir = new File(getContext().getCacheDir(), ATTACHMENTS_DIR);
        File call = new File(dir, segments.get(0));
        File file = new File(call, segments.get(1));
        if (!call.getParentFile().equals(dir) || !file.getParentFile().equals(call) || !file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

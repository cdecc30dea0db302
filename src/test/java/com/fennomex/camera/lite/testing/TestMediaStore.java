package com.fennomex.camera.lite.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The device's MediaStore for tests: a content provider under the "media" authority backed by a
 * real SQLite table of images, so the app's own queries (projections, selections, GROUP BY, sort
 * orders) run as they would on a device. Tests put their images in with addImage.
 */
public class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, mime_type TEXT, _size INTEGER, width INTEGER,"
                + " height INTEGER, orientation INTEGER DEFAULT 0, media_type INTEGER DEFAULT 1,"
                + " duration INTEGER DEFAULT 0, relative_path TEXT, volume_name TEXT DEFAULT 'external_primary')");
        return true;
    }

    /**
     * Writes the bitmap as a JPEG file in DCIM/folder (external storage) and adds its row, as the
     * media scanner would; addedSeconds is its date_added. Returns the file.
     */
    public File addImage(String folder, String name, Bitmap bitmap, long addedSeconds) throws Exception {
        return addImage(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folder),
                name, bitmap, addedSeconds);
    }

    /**
     * Same, in the given folder (its name is the bucket name).
     */
    public File addImage(File dir, String name, Bitmap bitmap, long addedSeconds) throws Exception {
        String folder = dir.getName();
        dir.mkdirs();
        File file = new File(dir, name);
        // encoded in memory first: native graphics cannot compress straight into a file stream
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg.toByteArray());
        }
        addRow(file, folder, addedSeconds);
        return file;
    }

    public long addRow(File file, String bucketName, long addedSeconds) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        v.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        v.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        v.put("bucket_display_name", bucketName);
        v.put("date_added", addedSeconds);
        v.put("date_modified", addedSeconds);
        v.put("datetaken", addedSeconds * 1000);
        v.put("mime_type", "image/jpeg");
        v.put("_size", file.length());
        v.put("width", o.outWidth);
        v.put("height", o.outHeight);
        v.put("relative_path", Environment.DIRECTORY_DCIM + "/" + bucketName + "/");
        return db.insert("images", null, v);
    }

    public int count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM images", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            String byId = "_id=" + last;
            return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("images");
        Cursor c = qb.query(db, projection, withId(uri, selection), selectionArgs, null, null, sortOrder,
                uri.getQueryParameter("limit"));
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // the columns the media store derives from the file itself
        File file = new File(values.getAsString("_data"));
        if (!values.containsKey("_display_name")) {
            values.put("_display_name", file.getName());
            values.put("bucket_display_name", file.getParentFile().getName());
            values.put("date_added", file.lastModified() / 1000);
        }
        long id = db.insert("images", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = db.delete("images", withId(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = db.update("images", values, withId(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }
}

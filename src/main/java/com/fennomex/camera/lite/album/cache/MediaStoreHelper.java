/*
 * Reads image rows from the Android MediaStore through ContentResolver queries and turns them into
 * Picture lists, path lists and AlbumInfo summaries. Many methods follow one pattern: project a
 * fixed column set, sort by DATE_ADDED descending, walk the cursor, keep only JPEG/PNG rows
 * through isSupportedMimeType, and read each column by its position in that projection, so a
 * projection and its getX indexes must change together. DATE_ADDED comes in seconds and is
 * multiplied by 1000 before it goes into a Date. Camera-folder filtering is a case-insensitive
 * substring test against Environment.DIRECTORY_DCIM plus "/Camera/". queryAlbumsByUri groups rows
 * by bucket and calls countBucketImages and isOnRemovableStorage for each album. Errors are mostly
 * swallowed, and the caller gets whatever was collected before the failure.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;

import com.fennomex.camera.lite.store.db.CustomSticker;
import com.fennomex.camera.lite.store.sticker.StickerRepository;
import com.fennomex.camera.lite.utils.DebugLogger;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; each method needs the Context only to reach its ContentResolver, or the
 * StorageManager in isOnRemovableStorage.
 */
public class MediaStoreHelper {


    /**
     * Returns pictures from locationUri whose DATA path contains path, compared
     * case-insensitively, newest first. The match is a substring anywhere in the full path:
     * "DCIM/Camera/" matches "/storage/emulated/0/DCIM/Camera/IMG_1.jpg". A null cursor gives an
     * empty list, and any Throwable stops the walk and returns the rows collected so far.
     */
    public static ArrayList<Picture> queryCameraImages(Context context, Uri locationUri, String path) {

        ArrayList<Picture> pics = new ArrayList<>();
        Cursor cursor = null;

        try {

            // The getX calls below read by position, so these indexes are fixed: 0 _ID, 1
            // DISPLAY_NAME, 2 DATA, 3 BUCKET_DISPLAY_NAME, 4 DATE_ADDED, 5 SIZE, 6 MIME_TYPE, 7
            // WIDTH, 8 HEIGHT, 9 BUCKET_ID. Inserting a column shifts every later read.
            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.BUCKET_ID
            };
            ContentResolver cr = context.getContentResolver();
            // With a null selection every row at locationUri comes back, and the folder and type
            // filtering happens in Java below.
            cursor = cr.query(locationUri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            // moveToFirst is false for an empty result, which skips the do-while; without this
            // check the first getString would run on an invalid position.
            if (null != cursor && cursor.moveToFirst()) {

                do {

                    String filePath = cursor.getString(2);
                    String mimeType = cursor.getString(6);

                    // A null filePath or path throws NullPointerException here, and a null
                    // mimeType throws inside isSupportedMimeType. Either one ends the loop through
                    // the catch, so only earlier rows are returned.
                    if (filePath.toLowerCase().contains(path.toLowerCase()) && isSupportedMimeType(mimeType)) {

                        long date = cursor.getLong(4);
                        long size = cursor.getLong(5);

                        Picture picture = new Picture(context);
                        picture.setId(cursor.getLong(0));
                        String fileName = cursor.getString(1);
                        // The title drops everything from the last dot on: "IMG_1.jpg" gives
                        // "IMG_1", "a.b.png" gives "a.b", and a name without a dot is used whole.
                        int pos = fileName.lastIndexOf(".");
                        if (pos > -1) {
                            picture.setTitle(fileName.substring(0, pos));
                        } else {
                            picture.setTitle(fileName);
                        }
                        picture.setPath(filePath);
                        picture.setBucketName(cursor.getString(3));
                        // DATE_ADDED is in seconds while Date takes milliseconds, so 1,000 s
                        // becomes 1,000,000 ms.
                        picture.setDate(new Date(date * 1000l));
                        picture.setSize(size);
                        picture.setTag(mimeType);
                        picture.setMediaType(cursor.getInt(7));
                        picture.setBucketId(cursor.getInt(8));
                        picture.setDuration(cursor.getLong(9));

                        pics.add(picture);
                    }


                } while (cursor.moveToNext());

            }


        } catch (Throwable ignored) {

        } finally {
            // The finally block closes the cursor on every exit, including after a swallowed
            // Throwable.
            if (null != cursor) {
                cursor.close();
            }
        }

        return pics;

    }


    public static ArrayList<Picture> queryCameraImagesByUri(Context context, Uri locationUri) {
        // The filter string is "DCIM/Camera/", matched case-insensitively anywhere in the DATA
        // path.
        return queryCameraImages(context, locationUri, Environment.DIRECTORY_DCIM + "/Camera/");
    }

    /**
     * Decides whether path lies on a removable volume by calling StorageManager.getVolumeList,
     * StorageVolume.getPath and StorageVolume.isRemovable through reflection. The loop returns on
     * the first removable volume with a non-null path, so later volumes are never checked. The
     * test is a case-insensitive substring: "/storage/ab12-cd34" matches
     * "/storage/AB12-CD34/DCIM/x.jpg". Reflection failures are logged and give false, as does a
     * device with no removable volume.
     */
    private static boolean isOnRemovableStorage(Context context, String path) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(storageManager);
            // Array.getLength and Array.get work on the returned array whatever its component
            // type, so no cast to a StorageVolume array is needed.
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String tmpPath = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (removable && null != tmpPath) {
                    return path.toLowerCase().contains(tmpPath.toLowerCase());
                }
            }
        } catch (ClassNotFoundException e) {
            DebugLogger.logException(e);
        } catch (InvocationTargetException e) {
            DebugLogger.logException(e);
        } catch (NoSuchMethodException e) {
            DebugLogger.logException(e);
        } catch (IllegalAccessException e) {
            DebugLogger.logException(e);
        }
        return false;
    }

    public static ArrayList<Picture> queryAllImages(Context context) {
        // Because this goes through queryCameraImagesByUri, the DCIM/Camera/ filter still applies
        // and only camera-folder pictures are returned.
        return queryCameraImagesByUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Returns the paths of every JPEG/PNG image on external storage, newest first, with no folder
     * filter. A failure returns the paths gathered so far.
     */
    public static ArrayList<String> queryImagePaths(Context context) {

        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = null;

        try {

            // DATA is read at index 2 and MIME_TYPE at index 5 of this projection.
            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE,};
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (null != cursor && cursor.moveToFirst()) {

                do {

                    String filePath = cursor.getString(2);
                    String mimeType = cursor.getString(5);

                    if (isSupportedMimeType(mimeType)) {
                        paths.add(filePath);
                    }


                } while (cursor.moveToNext());

            }


        } catch (Throwable ignored) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return paths;

    }

    /**
     * Keeps the pictures under DCIM/Sticker/ that StickerRepository also lists. The folder test is
     * a case-insensitive substring, but the repository test is exact String equality through
     * List.contains, so a path that differs only in letter case is dropped. For example, if the
     * repository holds only ".../DCIM/Sticker/s1.png" and MediaStore has s1.png and s2.png in that
     * folder, only s1.png is left.
     */
    public static ArrayList<Picture> queryStickerImages(Context context) {
        List<CustomSticker> stickers = StickerRepository.getStickers();
        List names = new ArrayList<>(stickers.size());
        for (CustomSticker sticker : stickers) {
            names.add(sticker.getPath());
        }
        ArrayList<Picture> list = queryCameraImages(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DCIM + "/Sticker/");
        // Removing through the Iterator is what allows deleting while walking the list;
        // list.remove inside a for-each would throw ConcurrentModificationException.
        Iterator<Picture> iterator = list.iterator();
        while (iterator.hasNext()) {
            Picture picture = iterator.next();
            if (names.contains(picture.path)) {
                continue;
            }
            iterator.remove();
        }

        return list;
    }

    /**
     * Counts the rows in one bucket whose MIME_TYPE is one of the three supported types, with
     * bucketId and the types bound to the ? placeholders in order. It returns 0 for a null cursor,
     * an empty result or any exception. queryAlbumsByUri calls it once per album, so each album
     * costs one extra query.
     */
    private static int countBucketImages(Context context, long bucketId) {
        int count = 0;
        try {
            String[] selectionArgs = new String[]{String.valueOf(bucketId), "image/jpeg", "image/png", "image/jpg"};
            final String selection = MediaStore.Images.Media.BUCKET_ID + "=? AND " + MediaStore.Images.Media.MIME_TYPE + " IN(?,?,?)";
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the paths of supported images in bucket bid, newest first, skipping rows with null
     * or empty DATA. bid is written into the selection as a quoted literal, such as bucket_id =
     * "12345", rather than bound as an argument. Exceptions are printed, and the paths gathered so
     * far are returned.
     */
    public static List<String> queryBucketImagePaths(Context context, long bid) {

        List<String> lstPaths = new ArrayList<>();

        try {
            String selection = MediaStore.Images.Media.BUCKET_ID + " = " + "\"" + bid + "\"";
            final String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media._ID
            };
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (null != cursor && cursor.moveToFirst()) {

                do {
                    String data = cursor.getString(0);
                    String mimeType = cursor.getString(1);

                    if (data != null && data.length() > 0 && isSupportedMimeType(mimeType)) {
                        lstPaths.add(data);
                    }
                } while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lstPaths;

    }

    /**
     * Runs the same bucket query as queryBucketImagePaths but builds Picture objects holding the
     * path, the MIME type as tag, the id, the bucket name and the date. Title, size and bucket id
     * are not set here.
     */
    public static List<Picture> queryBucketImages(Context context, long bid) {

        List<Picture> lstPaths = new ArrayList<Picture>();

        try {
            String selection = MediaStore.Images.Media.BUCKET_ID + " = " + "\"" + bid + "\"";
            final String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED
            };
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (null != cursor && cursor.moveToFirst()) {

                do {
                    // Indexes follow this projection: 0 DATA, 1 MIME_TYPE, 2 _ID, 3
                    // BUCKET_DISPLAY_NAME, 4 DATE_ADDED.
                    String data = cursor.getString(0);
                    String mimeType = cursor.getString(1);

                    if (data != null && data.length() > 0 && isSupportedMimeType(mimeType)) {
                        Picture picture = new Picture(context);
                        picture.setPath(data);
                        picture.setTag(mimeType);
                        picture.setId(cursor.getLong(2));
                        picture.setBucketName(cursor.getString(3));
                        picture.setDate(new Date(cursor.getLong(4) * 1000l));
                        lstPaths.add(picture);
                    }
                } while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lstPaths;

    }


    /**
     * Looks up the image whose DATA equals path exactly, with path bound as a selection argument,
     * and uses only the first matching row. It returns null when nothing matches or when an
     * Exception is thrown. The stored path is the argument rather than the cursor's DATA.
     */
    public static Picture queryImageByPath(Context context, String path) {

        Picture picture = null;
        Cursor cursor = null;

        try {

            String[] whereArgs = {path};
            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT};
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA + "=?", whereArgs, null);

            if (null != cursor && cursor.moveToFirst()) {

                String mimeType = cursor.getString(6);

                long date = cursor.getLong(4);
                long size = cursor.getLong(5);

                picture = new Picture(context);
                picture.setId(cursor.getLong(0));

                String fileName = cursor.getString(1);
                // Unlike the list queries, a null or empty DISPLAY_NAME is tolerated here and
                // gives an empty title.
                if (null != fileName && fileName.length() != 0) {
                    int pos = fileName.lastIndexOf(".");
                    if (pos > -1) {
                        picture.setTitle(fileName.substring(0, pos));
                    } else {
                        picture.setTitle(fileName);
                    }
                } else {
                    picture.setTitle("");
                }

                picture.setPath(path);
                picture.setBucketName(cursor.getString(3));
                picture.setDate(new Date(date * 1000l));
                picture.setSize(size);
                picture.setTag(mimeType);
                picture.setMediaType(cursor.getInt(7));
                picture.setBucketId(cursor.getInt(8));

            }
            cursor.close();


        } catch (Exception ignored) {
            return null;
        } catch (Throwable ignored) {

        }


        return picture;

    }


    /**
     * Accepts exactly "image/jpeg", "image/jpg" and "image/png", case-sensitively, so "image/PNG"
     * and "image/webp" both return false. A switch on a String throws NullPointerException for
     * null, so callers must pass a non-null type.
     */
    public static boolean isSupportedMimeType(String mimeType) {

        switch (mimeType) {
            case "image/jpeg":
            case "image/jpg":
            case "image/png":
                return true;

            default:
                return false;
        }
    }


    public static ArrayList<AlbumInfo> queryAlbums(Context context) {
        return queryAlbumsByUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }


    /**
     * Builds one AlbumInfo per image bucket from a grouped query. The group's DATA and DATE_ADDED,
     * as SQLite returns them for that bucket row, become the cover path and the date. Buckets
     * without a name are skipped. Each album gets its count from countBucketImages and an "(SD)"
     * suffix when its cover is on the removable volume. An Exception is logged and returns the
     * albums built so far.
     */
    public static ArrayList<AlbumInfo> queryAlbumsByUri(Context context, Uri uri) {

        ArrayList<AlbumInfo> albums = new ArrayList<>();

        Cursor cursor = null;

        try {


            final String[] projection = {
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE
            };


            // These three types are bound in order to the three ? placeholders of IN(...).
            String[] selectionArgs = new String[]{"image/jpeg", "image/png", "image/jpg"};
            // closes the WHERE clause early so that the rows are grouped by bucket
            final String selection = MediaStore.Images.Media.MIME_TYPE + " IN(?,?,?) AND 1) GROUP BY 1,(2";

            ContentResolver cr = context.getContentResolver();

            // Ordering by MAX(DATE_ADDED) ranks each bucket by its newest image, so the album with
            // the latest addition comes first in the cursor.
            cursor = cr.query(uri, projection, selection, selectionArgs, "MAX(" + MediaStore.Images.Media.DATE_ADDED + ") DESC");

            if (null != cursor && cursor.moveToFirst()) {

                do {

                    String name = cursor.getString(1);
                    cursor.getString(4);

                    // A row with a null or empty bucket name produces no album.
                    if (name != null && name.length() > 0) {

                        long date = cursor.getLong(2);
                        String cover = cursor.getString(3);
                        long id = cursor.getLong(0);

                        AlbumInfo info = new AlbumInfo();
                        info.setName(name);

                        if (null != name && null != cover) {
                            // For example, a bucket named "Camera" whose cover is on the removable
                            // volume becomes "Camera(SD)", which keeps it distinct from an
                            // internal bucket with the same name.
                            if (isOnRemovableStorage(context, cover)) {
                                info.setName(name + "(SD)");
                            }
                        }


                        info.setId(id);
                        info.setDate(new Date(date * 1000l));
                        info.setCoverPath(cover);
                        // Counts only JPEG/PNG rows, matching the grouped query's MIME filter.
                        info.setCount(countBucketImages(context, id));
                        info.setTotal(272);

                        albums.add(info);

                    }


                } while (cursor.moveToNext());

            }
            if (null != cursor) {
                cursor.close();
            }


            // The final order comes from NameComparator. Collections.sort is stable, so albums it
            // ranks as equal keep the newest-first order from the query. An exception before this
            // point leaves the list unsorted.
            Collections.sort(albums, new NameComparator());


        } catch (Exception e) {
            DebugLogger.logException(e);
        } catch (Throwable ignored) {

        }


        return albums;
    }


    /**
     * Returns every supported image on external storage as a Picture with id, title, path, bucket
     * name, date and MIME tag, newest first, with no folder filter. Size, dimensions and bucket id
     * are not set, and any Throwable returns the pictures built so far.
     */
    public static ArrayList<Picture> queryImageItems(Context context) {

        ArrayList<Picture> pics = new ArrayList<>();
        Cursor cursor = null;

        try {

            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE};
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (null != cursor && cursor.moveToFirst()) {

                do {

                    String filePath = cursor.getString(2);
                    String mimeType = cursor.getString(5);

                    if (isSupportedMimeType(mimeType)) {

                        long date = cursor.getLong(4);


                        Picture picture = new Picture(context);
                        picture.setId(cursor.getLong(0));
                        String fileName = cursor.getString(1);
                        int pos = fileName.lastIndexOf(".");
                        if (pos > -1) {
                            picture.setTitle(fileName.substring(0, pos));
                        } else {
                            picture.setTitle(fileName);
                        }
                        picture.setPath(filePath);
                        picture.setBucketName(cursor.getString(3));
                        picture.setDate(new Date(date * 1000l));
                        picture.setTag(mimeType);

                        pics.add(picture);
                    }


                } while (cursor.moveToNext());

            }


        } catch (Throwable ignored) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return pics;

    }


    /**
     * 删除图片
     *
     * @param context 　context
     * @param path    图片路径
     * @return 是否删除成功
     */
    public static boolean deleteImageByPath(Context context, String path) {
        // Deletes through the Files table of the "external" volume, matching DATA exactly against
        // path, and returns true when the resolver reports one or more removed rows.
        return context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path}) > 0;
    }


    /**
     * 获取DCIM 目录下 Camera 文件夹下的图片文件路径
     *
     * @param context context
     * @param includeFilter 为 false 时返回全部图片路径
     * @return 图片路径
     */
    public static List<String> queryCameraPaths(Context context, boolean includeFilter) {
        String filePath;
        Cursor cursor = null;
        // paths stays null until after the query, so an exception from getContentResolver or query
        // makes the method return null rather than an empty list.
        List<String> paths = null;
        try {
            final String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.MIME_TYPE
            };
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            paths = new ArrayList<>();
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    filePath = cursor.getString(1);

                    // With includeFilter true, only JPEG/PNG paths containing "DCIM/Camera/" in
                    // any letter case pass. With false, every path is added whatever its folder or
                    // MIME type.
                    if (includeFilter) {
                        String type = cursor.getString(4);
                        String path = Environment.DIRECTORY_DCIM + "/Camera/";
                        if (filePath.toLowerCase().contains(path.toLowerCase()) && isSupportedMimeType(type)) {
                            paths.add(cursor.getString(1));
                        }
                    } else {
                        paths.add(filePath);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return paths;
    }


    /**
     * Returns supported images whose DATE_ADDED is at or after date, where date is in seconds
     * since the epoch like DATE_ADDED itself. Each picture carries its id, path, date and bucket
     * name. The value goes into the WHERE clause as a quoted literal, and an exception returns
     * what was collected.
     */
    public static List<Picture> queryImagesSince(Context context, long date) {
        Cursor cursor = null;
        List<Picture> pictures = new ArrayList<Picture>();
        try {
            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
            String where = MediaStore.Images.Media.DATE_ADDED + " >= " + "\"" + date + "\"";
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    String mimetype = cursor.getString(4);
                    if (!isSupportedMimeType(mimetype)) {
                        // In a do-while, continue jumps to the moveToNext condition, so a skipped
                        // row still advances the cursor.
                        continue;
                    }
                    Picture picture = new Picture(context);
                    picture.setId(cursor.getLong(0));
                    picture.setPath(cursor.getString(1));
                    picture.setDate(new Date(cursor.getLong(2) * 1000l));
                    picture.setBucketName(cursor.getString(3));
                    pictures.add(picture);
                } while (cursor.moveToNext());
            }
            if (null != cursor) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return pictures;
    }

    /**
     * Fills timeRange in place instead of returning a value: index 0 gets the number of image rows
     * and index 1 the newest DATE_ADDED in milliseconds, so 1,000 s is stored as 1,000,000. Arrays
     * shorter than 2 are left untouched. A null cursor or an exception leaves both entries as the
     * caller set them, and an empty table sets index 0 to 0 and leaves index 1 unchanged.
     */
    public static void queryImageTimeRange(Context context, long[] timeRange) {
        if (timeRange.length < 2) return;
        Cursor cursor = null;
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATE_ADDED};
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (null != cursor) {
                timeRange[0] = cursor.getCount();
                if (cursor.moveToFirst()) {
                    timeRange[1] = cursor.getLong(0) * 1000l;
                }
            }
            if (null != cursor) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns supported images with DATE_ADDED between from and to, both inclusive and both in
     * seconds, newest first. Each picture gets a path, date and bucket name but no id.
     * NewPhotoMonitor.reloadNewPhotos calls it with its saved time and the current time.
     */
    public static List<Picture> queryImagesBetween(Context context, long from, long to) {
        Cursor cursor = null;
        List<Picture> pictures = new ArrayList<Picture>();
        try {
            String[] projection = new String[]{ MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
            String where = MediaStore.Images.Media.DATE_ADDED + " >= " + "\"" + from + "\"" + " AND " + MediaStore.Images.Media.DATE_ADDED + "<= " + "\"" + to + "\"";
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    String mimetype = cursor.getString(3);
                    if (!isSupportedMimeType(mimetype)) {
                        continue;
                    }
                    Picture picture = new Picture(context);
                    picture.setPath(cursor.getString(0));
                    picture.setDate(new Date(cursor.getLong(1) * 1000l));
                    picture.setBucketName(cursor.getString(2));
                    pictures.add(picture);
                } while (cursor.moveToNext());
            }
            if (null != cursor) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return pictures;
    }

    /**
     * Returns JPEG/PNG images added at or after time, in seconds, whose path does not contain
     * "DCIM/Camera/" in any letter case, newest first. When getLast is true, "LIMIT 0,1" is
     * appended to the sort order so at most one row is read, and the camera-folder filter runs
     * afterwards: if that newest row is a camera photo, the list comes back empty. A null getLast
     * throws while unboxing and yields an empty list. Bucket names get "(SD)" when the path is on
     * the removable volume, and the cursor is closed in finally.
     */
    public static List<Picture> queryNewImages(Context context, long time, Boolean getLast) {
        Cursor cursor = null;
        List<Picture> pictures = new ArrayList<Picture>();
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID};
            String where = MediaStore.Images.Media.DATE_ADDED + " >= " + time;
            String path = (Environment.DIRECTORY_DCIM + "/Camera/").toLowerCase();
            String sort = null;
            if (getLast) {
                sort = MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 0,1";
            }else {
                sort = MediaStore.Images.Media.DATE_ADDED + " DESC";
            }
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, sort);

            if (null != cursor && cursor.moveToFirst()) {
                do {
                    String mimetype = cursor.getString(5);
                    String dataPath = cursor.getString(0);
                    if (!dataPath.toLowerCase().contains(path) && isSupportedMimeType(mimetype)) {
                        Picture picture = new Picture(context);
                        picture.setPath(cursor.getString(0));
                        picture.setDate(new Date(cursor.getLong(1) * 1000l));
                        String albumName = cursor.getString(2);
                        picture.setBucketName(albumName);
                        if (null != albumName && null != dataPath) {
                            if (isOnRemovableStorage(context, dataPath)) {
                                picture.setBucketName(albumName + "(SD)");
                            }
                        }
                        picture.setId(cursor.getLong(3));
                        picture.setTitle(cursor.getString(4));
                        picture.setTag(cursor.getString(5));
                        picture.setDuration(cursor.getLong(6));
                        pictures.add(picture);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return pictures;
    }


}

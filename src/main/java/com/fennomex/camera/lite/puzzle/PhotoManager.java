/*
 * Reads photo buckets, and the photos in one bucket, from the MediaStore external images table.
 * Both queries walk the cursor from its first row and close it in finally. On any exception they
 * log it only in debug mode and return whatever was collected so far instead of throwing.
 */
package com.fennomex.camera.lite.puzzle;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PhotoManager
{
  private static final boolean DEBUG = PuzzleConfig2.Companion.isDebug();
  private static final String TAG = "PhotoManager";
  
  public static List<PhotoBucket> queryBuckets(Context context) {
    // Bucket ids already visited. Every image row carries its bucket id, so only the first row of
    // each bucket can create an entry.
    ArrayList seenBucketIds = new ArrayList();
    ArrayList buckets = new ArrayList();
    String[] projection = new String[3];
    projection[0] = "bucket_id";
    projection[1] = "bucket_display_name";
    projection[2] = "_data";
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              projection, null, null, "bucket_display_name");
      if (cursor == null || !cursor.moveToFirst()) {
        return buckets;
      } else {
        do {
          PhotoBucket photoBucket = new PhotoBucket();
          String path = cursor.getString(cursor.getColumnIndex("_data"));
          String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
          if (seenBucketIds.contains(bucketId)) {
            continue;
          }
          // The id is recorded before the name check, so a bucket whose first row has an empty
          // name is also skipped for all its later rows.
          seenBucketIds.add(bucketId);
          String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
          if (TextUtils.isEmpty(bucketName)) {
            continue;
          }
          photoBucket.setBucketId(bucketId);
          photoBucket.setBucketName(bucketName);
          // The bucket whose first-seen image path contains the DCIM/Camera folder moves to the
          // front. With rows sorted by name, buckets A, Camera, B come out as Camera, A, B.
          if (path.contains(Environment.DIRECTORY_DCIM + "/Camera/")) {
            buckets.add(0, photoBucket);
          } else {
            buckets.add(photoBucket);
          }
        } while (cursor.moveToNext());

      }
    } catch (Exception e) {
      if (DEBUG) {
        Log.wtf(TAG, e);
      }
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return buckets;
  }


  /**
   * Returns the images of one bucket, newest modification first, as PhotoItems holding path, date
   * added and date modified. Rows whose path fails PathValidator.isValidPath are left out.
   */
  public static List<PhotoItem> queryImages(Context context, String bucketId) {
    ArrayList photos = new ArrayList();
    String[] projection = new String[3];
    projection[0] = "_data";
    projection[1] = "date_added";
    projection[2] = "date_modified";
    String[] selectionArgs = new String[1];
    selectionArgs[0] = bucketId;
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              projection, "bucket_id=?", selectionArgs, "date_modified DESC");
      if (cursor == null || !cursor.moveToFirst()) {
        return photos;
      } else {
        do {
          String path = cursor.getString(cursor.getColumnIndex("_data"));
          Long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
          Long dateModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
          if (PathValidator.isValidPath(path)) {
            PhotoItem photoItem = new PhotoItem(path, dateAdded.longValue(), dateModified.longValue());
            photos.add(photoItem);
          }
        } while (cursor.moveToNext());

      }
    } catch (Exception e) {
      if (DEBUG) {
        Log.wtf(TAG, e);
      }
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return photos;
  }

}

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
  
  /**
   * Lists image buckets once each, camera buckets first. Returns an empty list when there is no
   * cursor or no rows.
   */
  public static List<PhotoBucket> queryBuckets(Context context) {
    ArrayList arrayList1 = new ArrayList();
    ArrayList arrayList2 = new ArrayList();
    String[] arrayOfString = new String[3];
    arrayOfString[0] = "bucket_id";
    arrayOfString[1] = "bucket_display_name";
    arrayOfString[2] = "_data";
    Cursor cursor = null;
    try {
      // Rows arrive sorted by bucket display name, so non-camera buckets keep that order.
      cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              arrayOfString, null, null, "bucket_display_name");
      if (cursor == null || !cursor.moveToFirst()) {
        return arrayList2;
      } else {
        do {
          PhotoBucket photoBucket = new PhotoBucket();
          String string = cursor.getString(cursor.getColumnIndex("_data"));
          String str = cursor.getString(cursor.getColumnIndex("bucket_id"));
          // Only the first row of each bucket_id is used; the bucket's later photos are skipped.
          if (arrayList1.contains(str)) {
            continue;
          }
          // The id is recorded before the name check, so a bucket whose first row has an empty
          // name is dropped for good.
          arrayList1.add(str);
          String str2 = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
          if (TextUtils.isEmpty(str2)) {
            continue;
          }
          photoBucket.setBucketId(str);
          photoBucket.setBucketName(str2);
          // Each camera-folder bucket goes to the front; with two of them, the later one ends up
          // first.
          if (string.contains(Environment.DIRECTORY_DCIM + "/Camera/")) {
            arrayList2.add(0, photoBucket);
          } else {
            arrayList2.add(photoBucket);
          }
        } while (cursor.moveToNext());

      }
    } catch (Exception e) {
      // Any exception ends the scan, and the buckets gathered so far are still returned. Logging
      // happens only in debug.
      if (DEBUG) {
        Log.wtf(TAG, e);
      }
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return arrayList2;
  }


  /**
   * Lists one bucket's images, newest modified first; paths rejected by PathValidator are left
   * out.
   */
  public static List<PhotoItem> queryImages(Context context, String str) {
    ArrayList arrayList = new ArrayList();
    String[] arrayOfString = new String[3];
    arrayOfString[0] = "_data";
    arrayOfString[1] = "date_added";
    arrayOfString[2] = "date_modified";
    String[] arrayOfString2 = new String[1];
    arrayOfString2[0] = str;
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              arrayOfString, "bucket_id=?", arrayOfString2, "date_modified DESC");
      if (cursor == null || !cursor.moveToFirst()) {
        return arrayList;
      } else {
        do {
          String string = cursor.getString(cursor.getColumnIndex("_data"));
          Long l1 = cursor.getLong(cursor.getColumnIndex("date_added"));
          Long l2 = cursor.getLong(cursor.getColumnIndex("date_modified"));
          if (PathValidator.isValidPath(string)) {
            PhotoItem photoItem = new PhotoItem(string, l1.longValue(), l2.longValue());
            arrayList.add(photoItem);
          }
        } while (cursor.moveToNext());

      }
    } catch (Exception e) {
      // As with buckets, an exception ends the scan but keeps the images already collected.
      if (DEBUG) {
        Log.wtf(TAG, e);
      }
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return arrayList;
  }

}

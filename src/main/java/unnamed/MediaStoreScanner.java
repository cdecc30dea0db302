/*
 * Singleton that lists image files no larger than a size threshold from the MediaStore and reports
 * them as one DuplicateGroupItem. scan chains three Bolts steps: NotifyStartTask on the UI thread,
 * then MediaStoreContinuation on the background executor, then QueryResultHandler on the UI
 * thread. The scanning flag blocks a second scan until QueryResultHandler clears it, and only one
 * observer is held at a time.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MediaStoreScanner {
  private static MediaStoreScanner instance;
  boolean scanning;
  /**
   * Size limit in bytes: 50 * 1024 = 51200 until setSizeThreshold replaces it.
   */
  long sizeThreshold = 50 * 1024L;
  QueryObserver observer;

  private MediaStoreScanner() {
  }

  public static MediaStoreScanner getInstance() {
    if (instance == null) {
      synchronized (MediaStoreScanner.class) {
        if (instance == null) {
          instance = new MediaStoreScanner();
        }
      }
    }
    return instance;
  }

  public void setObserver(QueryObserver observer) {
    this.observer = observer;
  }

  public void setSizeThreshold(long sizeThreshold) {
    this.sizeThreshold = sizeThreshold;
  }

  public void scan(Context context) {
    if (scanning) {
      return;
    }

    scanning = true;
    Task.call(new NotifyStartTask(this), Task.UI_THREAD_EXECUTOR)
        .continueWith(new MediaStoreContinuation(this, context), Task.BACKGROUND_EXECUTOR)
        .onSuccess(new QueryResultHandler(this), Task.UI_THREAD_EXECUTOR);
  }

  public interface QueryObserver {
    void onStarted();

    void onResult(DuplicateGroupItem group);
  }

  public void release() {
    scanning = false;
    observer = null;
    instance = null;
  }

  /**
   * A null or empty bucket means every image. Otherwise rows are limited to that
   * BUCKET_DISPLAY_NAME.
   */
  static DuplicateGroupItem queryImages(Context context, Uri data, long thresholdSize,
      String bucket) {
    List<ImageInfo> items = new ArrayList<>();
    Cursor cursor = null;
    long totalSize = 0L;
    long savedSize = 0L;

    try {
      ContentResolver resolver = context.getContentResolver();
      String[] projections =
          new String[]{
              MediaStore.Images.ImageColumns._ID,
              MediaStore.Images.ImageColumns.DISPLAY_NAME,
              MediaStore.Images.ImageColumns.DATA,
              MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
              MediaStore.Images.ImageColumns.DATE_ADDED,
              MediaStore.Images.ImageColumns.SIZE,
              MediaStore.Images.ImageColumns.ORIENTATION,
              MediaStore.Images.ImageColumns.DATE_MODIFIED
          };

      String selection = TextUtils.isEmpty(bucket) ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "==?";
      String[] selectionArgs = TextUtils.isEmpty(bucket) ? null : new String[]{bucket};
      String defaultSorting = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ", " + MediaStore.Images.Media.DATE_MODIFIED + " DESC";
      cursor = resolver.query(data, projections, selection, selectionArgs, defaultSorting);

      if (cursor != null && cursor.moveToFirst()) {
        do {
          // Column ordinals follow the projection order: 2 is DATA, 3 is BUCKET_DISPLAY_NAME and 6
          // is ORIENTATION. Reordering the projection breaks these reads.
          String path = cursor.getString(2);
          File file = new File(path);
          // Rows whose file no longer exists are skipped entirely and add to neither sum.
          if (file.exists()) {
            long length = file.length();
            // totalSize counts every existing file, but savedSize counts only the files kept. With
            // a 5120 limit, files of 3000 and 8000 bytes give totalSize 11000, savedSize 3000 and
            // one item.
            totalSize += length;
            if (length <= thresholdSize) {
              savedSize += length;
              ImageInfo info = new ImageInfo();
              info.name = file.getName();
              info.path = path;
              info.directory = cursor.getString(3);
              info.orientation = cursor.getInt(6);
              info.modifiedTime = file.lastModified();
              info.size = length;
              items.add(info);
            }
          }
        } while (cursor.moveToNext());

        // The final order comes from this comparator, not from the query's sort order.
        Collections.sort(items, new DescendingTimestampComparator());
      }
    } catch (Exception e) {
    } finally {
      // Any exception ends the loop early, but the items and sums gathered so far are still
      // returned, and the cursor is closed either way.
      if (cursor != null) {
        cursor.close();
      }
    }
    return new DuplicateGroupItem(items, savedSize, totalSize);
  }
}

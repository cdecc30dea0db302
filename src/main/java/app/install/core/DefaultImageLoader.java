/*
 * Loads images by URL into bitmaps for callbacks and image views, using a shared in-memory cache
 * and a file cache under the app's external "nox" directory. Each public load or loadTo call wraps
 * its arguments in a LoadTask and runs it on the Bolts background executor, which calls
 * loadInternal. loadInternal hands a cached bitmap straight to a view when it can. Otherwise it
 * decodes the cached file, or has ImageDownloader fetch it first, and FileLoader decodes it,
 * optionally downsamples it, reports to the callback and posts the bitmap to the view on the main
 * thread. In the code here, bitmaps reach the memory cache through LoadCallbackWrapper, when a
 * load has a callback.
 */
package app.install.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.collection.LruCache;

import bolts.Task;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.d.device.HashUtils;
import org.dorravio.library.device.MirrorTransforms;
import org.d.device.PathResolver;

import com.miralor.update.ImageDownloader;

@SuppressLint("LongLogTag")
public class DefaultImageLoader extends com.miralor.ImageLoader {

  /**
   * Shared by all loader instances and keyed by URL. BitmapCache sets a size of 20 and does not
   * override sizeOf, so it holds at most 20 entries and each bitmap counts as one whatever its
   * byte size.
   */
  static BitmapCache memoryCache = new BitmapCache();

  /**
   * Runs on the background executor via LoadTask. A memory hit is used only when a view is given:
   * it is posted to the main looper because views must be changed on the UI thread, and the
   * callback is not called. A hit without a view falls through to the file path.
   */
  final void loadInternal(final Context context, final String url,
      com.miralor.ImageLoader.ImageLoadCallback callback, final ImageView view, final int width,
      final int height) {
    final Bitmap memBitmap = memoryCache.get(url);
    if (memBitmap != null && view != null) {
      final Handler handler = new Handler(context.getMainLooper());
      handler.post(new SetBitmapTask(this, view, memBitmap));
      return;
    }
    // Wrapping makes a successful decode store the bitmap in memoryCache under this URL before the
    // caller's callback runs. A null callback stays null, so that load caches nothing.
    if (callback != null) {
      callback = new LoadCallbackWrapper(this, url, callback);
    }

    final File cache = cacheFile(context, url);
    // With no external files directory, the load is dropped with no callback and no view update.
    if (cache == null) return;
    final FileLoader fileLoader = new FileLoader(callback, view, width, height);

    // A zero-length file counts as missing, so an empty cache entry is downloaded again. An
    // existing file is decoded right here on the background thread.
    if (cache.exists() && cache.length() > 0) {
      fileLoader.onDownloaded(url, cache);
    } else {
      // download first
      ImageDownloader.download(context, url, cache, fileLoader);
    }
  }

  /**
   * Deletes two directories under external files: the one named by the decoded byte array and the
   * "nox" directory that cacheFile writes to. A failure on the first does not stop the second.
   * memoryCache is not touched, so bitmaps already held in memory can still be returned.
   */
  @Override public void clear(Context context) {
    final File otherDir = context.getExternalFilesDir(
        MirrorTransforms.decode(new byte[] { 22, -26, -26, 22 }));
    if (otherDir != null && otherDir.exists()) {
      try {
        PathResolver.forceDelete(otherDir);
      } catch (IOException e) {
        // ignored
      }
    }
    final File noxDir = context.getExternalFilesDir("nox");
    if (noxDir != null && noxDir.exists()) {
      try {
        PathResolver.forceDelete(noxDir);
      } catch (IOException e) {
        // ignored
      }
    }
  }

  @Override
  public void load(Context context, String url, com.miralor.ImageLoader.ImageLoadCallback callback) {
    // -1 for both sizes means decode at full size.
    loadAsync(context, url, callback, null, -1, -1);
  }

  /**
   * Download callback that decodes the file and delivers it. The callback and view are held
   * weakly, so if either has been collected by decode time, that delivery is skipped.
   */
  static class FileLoader implements ImageDownloader.DownloadCallback {
    private final WeakReference<com.miralor.ImageLoader.ImageLoadCallback> callbackRef;
    private final WeakReference<ImageView> viewRef;
    private Handler handler;
    private int width;
    private int height;

    FileLoader(com.miralor.ImageLoader.ImageLoadCallback callback, ImageView view) {
      this.callbackRef = new WeakReference<>(callback);
      this.viewRef = new WeakReference<>(view);
      this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Picks a power-of-two inSampleSize by halving both bounds until either would drop below
     * reqSize. Example: 1000x800 with reqSize 200 halves to 500x400 (scale 2), then 250x200 (scale
     * 4); then 125 is below 200, so 4 is used and the decode is about 250x200. A reqSize of 0 or
     * less leaves scale 1. Fresh Options are returned, so inJustDecodeBounds from the bounds pass
     * does not carry over.
     */
    private static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options,
        int reqSize) {
      int w = options.outWidth;
      int h = options.outHeight;
      int scale = 1;
      while (reqSize > 0) {
        if ((w /= 2) < reqSize) break;
        if ((h /= 2) < reqSize) break;
        scale *= 2;
      }
      BitmapFactory.Options o2 = new BitmapFactory.Options();
      o2.inSampleSize = scale;
      return o2;
    }

    private Bitmap decodeScaled(File file, int reqSize) {
      BitmapFactory.Options options;
      int w = width;
      int h = height;
      // -1 or -2 in either dimension means no target size and forces a full decode. A view that
      // has not been laid out reports 0x0, which takes the bounds path with reqSize 0 and also
      // decodes at scale 1.
      if (w == -2 || w == -1) {
        w = h = -1;
      }
      if (h == -2 || h == -1) {
        w = h = -1;
      }
      final Bitmap bitmap;
      if (w > -1 && h > -1) {
        options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        //scale bitmap bounds
        options = computeSampleSize(options, reqSize);
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
      } else {
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
      }
      return bitmap;
    }

    @Override public void onDownloaded(String url, File file) {
      final com.miralor.ImageLoader.ImageLoadCallback callback = callbackRef.get();
      final ImageView view = viewRef.get();

      // reqSize is the larger requested dimension; 300x120 gives 300. A null result from
      // decodeFile, such as for unreadable data, is reported as onFailed with the file path.
      final Bitmap bitmap = decodeScaled(file, width <= height ? height : width);
      if (bitmap == null) {
        if (callback != null) {
          callback.onFailed("decode " + file.getAbsolutePath());
        }
      } else {
        // The callback runs on the decoding thread. Only the view update goes through the
        // main-thread handler.
        if (callback != null) {
          callback.onLoaded(bitmap);
        }
        if (view != null) {
          handler.post(new SetBitmapRunnable(this, view, bitmap));
        }
      }
    }

    FileLoader(com.miralor.ImageLoader.ImageLoadCallback callback, ImageView view, int width,
        int height) {
      // The two-argument constructor alone leaves width and height at 0.
      this(callback, view);
      this.width = width;
      this.height = height;
    }

    @Override public boolean shouldDownload(String url, File file) {
      return true;
    }

    @Override public int getPriority() {
      return 0;
    }
  }

  /**
   * Names the file HashUtils.hash(url) in the external "nox" directory, so the same URL maps to
   * the same file. Returns null when getExternalFilesDir does, and ignores the result of mkdir.
   */
  private static File cacheFile(Context context, String url) {
    final File dir = context.getExternalFilesDir("nox");
    if (dir == null) return null;
    if (!dir.exists()) //noinspection ResultOfMethodCallIgnored
      dir.mkdir();
    return new File(dir, HashUtils.hash(url));
  }

  @Override
  public void load(Context context, String url) {
    loadAsync(context, url, null, null, -1, -1);
  }

  @Override
  public void load(Context context, String url, int width, int height) {
    loadAsync(context, url, null, null, width, height);
  }

  @Override
  public void load(Context context, String url, com.miralor.ImageLoader.ImageLoadCallback callback,
      int width, int height) {
    loadAsync(context, url, callback, null, width, height);
  }

  @Override
  public void loadTo(Context context, String url, ImageView view, int width, int height) {
    loadAsync(context, url, null, view, width, height);
  }

  private void loadAsync(Context context, String url, ImageLoadCallback callback, ImageView view,
      int width, int height) {
    Task.call(new LoadTask(this, context, url, callback, view, width, height), Task.BACKGROUND_EXECUTOR);
  }

  /**
   * Uses the view's current size; a null view gives -1x-1, which means a full-size decode.
   */
  @Override
  public void loadTo(Context context, String url, ImageView view) {
    final int w;
    final int h;
    if (view == null) {
      h = w = -1;
    } else {
      w = view.getWidth();
      h = view.getHeight();
    }
    loadAsync(context, url, null, view, w, h);
  }

  static class BitmapCache extends LruCache<String, Bitmap> {

    public BitmapCache() {
      super(20);
    }

    /**
     * entryRemoved forwards here, and this calls LruCache's own entryRemoved, so eviction has no
     * extra effect.
     */
    protected void onEntryEvicted(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
      super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
      onEntryEvicted(evicted, key, oldValue, newValue);
    }
  }
}

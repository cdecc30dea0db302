/*
 * Stores bitmaps as PNG files in a size-bounded LRU disk cache under a named subdirectory of the
 * app's cache directory. Entries are keyed by the MD5 hex of the caller's key, so any string can
 * be used. The constructors open the cache once, and get, put and remove then hash the key and use
 * entry stream 0. If opening throws, diskCache stays null and every later call does nothing: get
 * returns null, put returns false, and remove and close do nothing. After close the field is null,
 * so the same no-op behaviour follows.
 */
package com.fennomex.camera.lite.cutout.ui.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskBitmapCache {

  /**
   * 20 * 1024 * 1024 = 20,971,520; used by the constructors that take no cacheSize.
   */
  private static int DEFAULT_CACHE_SIZE = 20 * 1024 * 1024;

  private LruDiskCache diskCache;

  public DiskBitmapCache(Context context) {
    this(context, "default", DEFAULT_CACHE_SIZE);
  }

  private File getOrCreateDir(Context context, String uniqueName) {
    final File cacheDir = getDiskCacheDir(context, uniqueName);
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  private File getDiskCacheDir(Context context, String uniqueName) {
    final String cachePath;
    // External cache is used when it is available and storage is mounted or cannot be removed;
    // otherwise the app's internal cache.
    final File externalCacheDir = context.getExternalCacheDir();
    if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
        || !Environment.isExternalStorageRemovable()) && externalCacheDir != null) {
      cachePath = externalCacheDir.getPath();
    } else {
      cachePath = context.getCacheDir().getPath();
    }
    // uniqueName becomes a subdirectory, so caches built with different names keep separate files,
    // while the shorter constructors all share "default".
    return new File(cachePath + File.separator + uniqueName);
  }

  /**
   * MD5 yields 16 bytes, which become a 32-character lowercase hex name that is usable as a file
   * name whatever characters the key holds. If MD5 is unavailable, the decimal hashCode is used
   * instead, which may start with a minus sign.
   */
  private String hashKeyForDisk(String key) {
    String cacheKey;
    try {
      final MessageDigest mDigest = MessageDigest.getInstance("MD5");
      mDigest.update(key.getBytes());
      cacheKey = bytesToHexString(mDigest.digest());
    } catch (NoSuchAlgorithmException e) {
      cacheKey = String.valueOf(key.hashCode());
    }
    return cacheKey;
  }

  public DiskBitmapCache(Context context, int cacheSize) {
    this(context, "default", cacheSize);
  }

  public DiskBitmapCache(Context context, String uniqueName) {
    this(context, uniqueName, DEFAULT_CACHE_SIZE);
  }

  public DiskBitmapCache(Context context, String uniqueName, int cacheSize) {
    try {
      // The value count is 1, matching the single stream index 0 used by get and put. On
      // IOException the field is left null.
      diskCache =
          LruDiskCache.open(getOrCreateDir(context, uniqueName), getAppVersion(context), 1, cacheSize);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the installed versionCode, or 1 when the package lookup throws NameNotFoundException.
   */
  private int getAppVersion(Context context) {
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return 1;
  }

  public void remove(String key) {
    final String diskKey = hashKeyForDisk(key);
    if (diskCache != null) {
      try {
        diskCache.remove(diskKey);
      } catch (Exception e) {
      }
    }
  }

  private String bytesToHexString(byte[] bytes) {
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 0xFF reads the byte as unsigned, so -1 gives "ff" rather than "ffffffff". A
      // one-digit result such as "a" for 0x0A is padded to "0a", which keeps every byte at two
      // characters.
      final String hex = Integer.toHexString(0xFF & bytes[i]);
      if (hex.length() == 1) {
        sb.append('0');
      }
      sb.append(hex);
    }
    return sb.toString();
  }

  /**
   * PNG is lossless, so the quality argument of 100 has no effect. A null bitmap writes nothing,
   * but the stream is still returned.
   */
  private OutputStream writeBitmapToStream(Bitmap bitmap, OutputStream outputStream) {
    if (bitmap != null) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
    }
    return outputStream;
  }

  /**
   * Decodes with inMutable set so the returned bitmap can be changed. Returns null when the key is
   * absent, the cache is not open, or any exception occurs.
   */
  public Bitmap get(String key) {
    final String diskKey = hashKeyForDisk(key);
    Bitmap bitmap = null;
    try {
      if (diskCache != null) {
        final LruDiskCache.Snapshot snapshot = diskCache.get(diskKey);
        if (snapshot != null) {
          final BitmapFactory.Options options = new BitmapFactory.Options();
          options.inMutable = true;
          final InputStream inputStream = snapshot.getInputStream(0);
          try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
          } finally {
            // Closing in finally releases the entry stream even when decoding throws.
            inputStream.close();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * An existing entry is never overwritten: if the hashed key is already present, true is returned
   * at once and the new bitmap is ignored.
   */
  public boolean put(String key, Bitmap bitmap) {
    final String diskKey = hashKeyForDisk(key);
    LruDiskCache.Editor editor = null;

    try {
      if (diskCache != null) {
        final LruDiskCache.Snapshot snapshot = diskCache.get(diskKey);
        if (snapshot != null) {
          return true;
        }
        editor = diskCache.edit(diskKey);
        // A null editor means nothing is written and the method falls through to return false.
        if (editor != null) {
          final OutputStream outputStream = editor.newOutputStream(0);
          writeBitmapToStream(bitmap, outputStream);
          if (outputStream != null) {
            outputStream.close();
            editor.commit();
            return true;
          } else {
            editor.abort();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // On any exception the pending edit is aborted, and a failure while aborting is ignored, so
      // put still returns false.
      if (editor != null) {
        try {
          editor.abort();
        } catch (Exception ignored) {
        }
      }
    }
    return false;
  }

  public void close() {
    try {
      if (diskCache != null) {
        diskCache.close();
      }
    } catch (Exception e) {
    }
    diskCache = null;
  }
}

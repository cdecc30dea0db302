package com.fennomex.camera.lite.cutout.ui.helper.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennomex.camera.lite.cutout.ui.cache.MemoryBitmapCache;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Two-level cache of the cut-out editor's history bitmaps: memory first, then PNG files in the
 * app cache folder, so steps evicted from memory can still be undone.
 */
public final class BitmapCache {
    private static MemoryBitmapCache memory;
    private static File diskDir;

    private BitmapCache() {
    }

    public static synchronized void init(Context context) {
        // one eighth of the heap, in kilobytes
        memory = new MemoryBitmapCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        diskDir = new File(context.getCacheDir(), "cutout_history");
        if (!diskDir.exists()) {
            diskDir.mkdirs();
        }
    }

    public static synchronized void clear() {
        if (memory != null) {
            memory.clear();
            memory = null;
        }
        if (diskDir != null) {
            File[] files = diskDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    public static synchronized void remove(String key) {
        if (memory != null) {
            memory.remove(key);
        }
        File f = file(key);
        if (f != null) {
            f.delete();
        }
    }

    public static synchronized void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        if (memory != null) {
            memory.put(key, bitmap);
        }
        File f = file(key);
        if (f == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            f.delete();
        }
    }

    public static synchronized Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = memory != null ? memory.get(key) : null;
        if (bitmap != null) {
            return bitmap;
        }
        File f = file(key);
        if (f != null && f.exists()) {
            bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            if (bitmap != null && memory != null) {
                memory.put(key, bitmap);
            }
        }
        return bitmap;
    }

    private static File file(String key) {
        if (diskDir == null || key == null) {
            return null;
        }
        return new File(diskDir, Integer.toHexString(key.hashCode()) + "_" + key.length() + ".png");
    }
}

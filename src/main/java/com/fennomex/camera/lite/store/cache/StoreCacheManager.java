package com.fennomex.camera.lite.store.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * The store's response bodies, kept as files under the app's cache folder by request key. The
 * folder holds at most 10 MB: past that the least recently used bodies go, so a key whose update
 * time is still known may have lost its body (get returns null and the caller asks the server).
 */
public final class StoreCacheManager {
    static final long MAX_BYTES = 10L * 1024 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static volatile StoreCacheManager instance;

    private final File dir;

    private StoreCacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "store_cache");
        dir.mkdirs();
    }

    public static StoreCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreCacheManager.class) {
                if (instance == null) {
                    instance = new StoreCacheManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        File file = fileOf(key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            file.delete();
            return;
        }
        trim();
    }

    public synchronized String get(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new String(data, UTF8);
    }

    public String getCache(String key) {
        return get(key);
    }

    public synchronized void remove(String key) {
        if (key != null) {
            fileOf(key).delete();
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= MAX_BYTES) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= MAX_BYTES) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }
}

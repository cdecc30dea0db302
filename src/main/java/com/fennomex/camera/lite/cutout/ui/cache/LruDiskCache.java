package com.fennomex.camera.lite.cutout.ui.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A size-bounded disk cache: each key has valueCount files in the folder (key.index); an edit
 * writes temporary files that replace the entry on commit. When the folder grows past maxSize
 * the least recently used entries are deleted. A new app version starts with an empty folder.
 */
public final class LruDiskCache {
    private static final String VERSION_FILE = "cache.version";
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private boolean closed;

    private LruDiskCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static LruDiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File versionFile = new File(directory, VERSION_FILE);
        String version = String.valueOf(appVersion);
        String old = null;
        if (versionFile.exists()) {
            try (InputStream in = new FileInputStream(versionFile)) {
                byte[] buf = new byte[32];
                int n = in.read(buf);
                old = n > 0 ? new String(buf, 0, n, "UTF-8") : null;
            }
        }
        if (!version.equals(old)) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes("UTF-8"));
            }
        }
        return new LruDiskCache(directory, valueCount, maxSize);
    }

    private File clean(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirty(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public synchronized Snapshot get(String key) throws IOException {
        checkOpen();
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = clean(key, i);
            if (!files[i].exists()) {
                return null;
            }
        }
        for (File f : files) {
            f.setLastModified(now);
        }
        return new Snapshot(files);
    }

    public synchronized Editor edit(String key) throws IOException {
        checkOpen();
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkOpen();
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= clean(key, i).delete();
        }
        return removed;
    }

    public synchronized void close() throws IOException {
        closed = true;
    }

    public synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().endsWith(".tmp") && !VERSION_FILE.equals(f.getName())) {
                    size += f.length();
                }
            }
        }
        return size;
    }

    private synchronized void trimToSize() {
        long size = size();
        if (size <= maxSize) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        List<File> entries = new ArrayList<>();
        for (File f : files) {
            if (!f.getName().endsWith(".tmp") && !VERSION_FILE.equals(f.getName())) {
                entries.add(f);
            }
        }
        File[] sorted = entries.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : sorted) {
            if (size <= maxSize) {
                break;
            }
            String name = f.getName();
            String key = name.substring(0, name.lastIndexOf('.'));
            for (int i = 0; i < valueCount; i++) {
                File c = clean(key, i);
                size -= c.length();
                c.delete();
            }
        }
    }

    public final class Snapshot {
        private final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            return new FileInputStream(files[index]);
        }

        public long getLength(int index) {
            return files[index].length();
        }
    }

    public final class Editor {
        private final String key;
        private boolean done;

        Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(dirty(key, index));
        }

        public void commit() throws IOException {
            if (done) {
                return;
            }
            done = true;
            synchronized (LruDiskCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File d = dirty(key, i);
                    if (!d.exists()) {
                        abortFiles();
                        throw new IOException("value " + i + " was not written");
                    }
                }
                for (int i = 0; i < valueCount; i++) {
                    File c = clean(key, i);
                    c.delete();
                    if (!dirty(key, i).renameTo(c)) {
                        throw new IOException("cannot commit " + c);
                    }
                }
            }
            trimToSize();
        }

        public void abort() {
            if (done) {
                return;
            }
            done = true;
            abortFiles();
        }

        private void abortFiles() {
            for (int i = 0; i < valueCount; i++) {
                dirty(key, i).delete();
            }
        }
    }
}

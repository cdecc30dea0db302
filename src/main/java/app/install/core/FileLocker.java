/*
 * Provides a cross-process lock backed by a file. The constructor creates the file and any missing
 * parent directories and opens a write channel, tryLock takes a non-blocking FileChannel lock, and
 * releaseAndDelete drops the lock, closes channel and stream and removes the file. Setup failures
 * are swallowed, leaving file or channel null so tryLock simply returns false.
 */
package app.install.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLocker {
    private FileLock lock;
    private final Context context;
    private FileChannel channel;
    private FileOutputStream stream;
    private File file;

    public FileLocker(Context context, String dir, String name) {
        this.context = context;
        try {
            this.file = new File(dir, name);
            if (!this.file.exists()) {
                org.apache.commons.io.FileUtils.forceMkdirParent(this.file);
                this.file.createNewFile();
            }
            // Opening with append set to false truncates any existing content of the file.
            this.stream = new FileOutputStream(this.file, false);
            this.channel = this.stream.getChannel();
        } catch (Throwable e) {
        }
    }

    private final void releaseLock() {
        if (this.lock != null) {
            try {
                this.lock.release();
                this.lock = null;
            } catch (Throwable e) {
            }
        }
    }

    public final synchronized boolean tryLock() {
        if (this.file == null) {
            return false;
        }
        // Repeat calls while this instance holds a valid lock return true without locking again,
        // since FileChannel.tryLock throws OverlappingFileLockException for a second lock within
        // the same JVM.
        if (this.lock != null && this.lock.isValid()) {
            return true;
        }
        if (this.channel == null) {
            return false;
        }
        try {
            // Non-blocking: null when another process holds the lock
            this.lock = this.channel.tryLock();
            if (this.lock != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public final void closeStreams() {
        if (this.channel != null) {
            org.apache.commons.io.IOUtils.closeQuietly(this.channel);
            this.channel = null;
        }
        if (this.stream != null) {
            org.apache.commons.io.IOUtils.closeQuietly(this.stream);
            this.stream = null;
        }
    }

    /**
     * Releases before closing and closes before deleting; afterwards file is null, so every later
     * tryLock returns false.
     */
    public final synchronized void releaseAndDelete() {
        releaseLock();
        closeStreams();
        if (this.file != null && this.file.exists()) {
            this.file.delete();
        }
        this.file = null;
    }
}

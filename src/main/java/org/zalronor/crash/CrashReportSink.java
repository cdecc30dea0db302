/*
 * Serializable destination for crash report data, offering an in-memory store for strings,
 * streams, files and bytes, a file store keyed by name, and filters registered with a strategy.
 * Its nested stores are Serializable too.
 */
package org.zalronor.crash;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public interface CrashReportSink extends Serializable {
    MemoryStore getMemoryStore();

    FileStore getFileStore();

    void addFilter(final String s, final FilterStrategy filterStrategy);

    /** Short values that travel with the report (for example the activity of a bad window token). */
    java.util.Map<String, String> getExtraInfo();

    public enum FilterStrategy {
        STACK,
        REPORT,
        BOTH,
        ANY,
    }

    public interface FileStore extends Serializable {
        /**
         * Both arguments must be non-null; it may throw IOException.
         */
        void saveFile(@NonNull final String p0, @NonNull final File p1) throws IOException;

        File getFile(@NonNull final String p0);
    }

    public interface MemoryStore extends Serializable {
        /**
         * Can throw FileNotFoundException when the file cannot be read.
         */
        void putFile(final String p0, final File p1) throws FileNotFoundException;

        void putStream(final String p0, @NonNull final InputStream p1);

        void putString(final String p0, final String p1);

        /**
         * Adds text to the value held under the key, unlike putString, which sets it.
         */
        void appendString(final String p0, final String p1);

        byte[] getBytes(final String p0);
    }
}

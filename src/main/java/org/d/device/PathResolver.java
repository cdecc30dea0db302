package org.d.device;

import java.io.File;
import java.io.IOException;

/**
 * Deletes files and directories of the app.
 */
public final class PathResolver {
    private PathResolver() {
    }

    /** Deletes the file or directory tree; throws when something stays. */
    public static void forceDelete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                forceDelete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /** Like forceDelete, without throwing. */
    public static void delete(File file) {
        try {
            forceDelete(file);
        } catch (IOException ignore) {
        }
    }
}

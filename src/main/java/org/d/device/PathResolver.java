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

    /** A file of the app's files folder by its relative name. */
    public static File resolve(android.content.Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** Makes the directory and its parents; throws when it can't be made. */
    public static void createDirectory(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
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

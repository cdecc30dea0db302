package app.crash.util;

/**
 * The crash library's file helpers under the name the crash files import.
 */
public final class FileUtils extends app.util.FileUtils {
    private FileUtils() {
    }
}

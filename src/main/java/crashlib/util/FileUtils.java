package crashlib.util;

/**
 * The crash library's file helpers under the name the crash config imports.
 */
public final class FileUtils extends app.util.FileUtils {
    private FileUtils() {
    }
}

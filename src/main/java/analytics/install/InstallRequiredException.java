package analytics.install;

/**
 * Thrown when the analytics library is initialized before it was installed.
 */
public class InstallRequiredException extends RuntimeException {
    public InstallRequiredException(String message) {
        super(message);
    }
}

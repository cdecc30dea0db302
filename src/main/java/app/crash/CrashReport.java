package app.crash;

/**
 * A built crash report: its zip bytes.
 */
public class CrashReport {
    public final byte[] data;

    protected CrashReport(byte[] data) {
        this.data = data;
    }
}

/*
 * Process-wide UpdateChecker that forwards checks to CloudUpdater and lets only one run at a time.
 * The checking flag is set here and cleared by UpdateTask or FailureTask on the UI thread after
 * the listener has been told the result; while it stays true, further calls return without calling
 * their listener.
 */
package app.update.check;

import android.content.Context;

import org.dorravio.library.CloudUpdater;

class DefaultUpdateChecker implements UpdateChecker {
    private static DefaultUpdateChecker instance;
    /**
     * volatile because the tasks clear it on the UI thread without taking this object's lock.
     */
    volatile boolean checking;

    /**
     * Lazily creates the single instance under the class lock and returns it.
     */
    public static synchronized DefaultUpdateChecker getInstance() {
        DefaultUpdateChecker defaultUpdateChecker;
        synchronized (DefaultUpdateChecker.class) {
            if (instance == null) {
                synchronized (DefaultUpdateChecker.class) {
                    if (instance == null) {
                        instance = new DefaultUpdateChecker();
                    }
                }
            }
            defaultUpdateChecker = instance;
        }
        return defaultUpdateChecker;
    }

    // Ignores new requests while a check is still running
    @Override
    public synchronized void checkUpdate(Context context, String source, UpdateResultListener updateResultListener) {
        if (!this.checking) {
            this.checking = true;
            CloudUpdater.checkUpdate(context, new UpdateCallback(this, context, updateResultListener, source));
        }
    }
}

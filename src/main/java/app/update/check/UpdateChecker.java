/*
 * Contract for update checks: callers pass a source label and a listener that receives success, a
 * result code and data, while factories supply checker instances.
 */
package app.update.check;

import android.content.Context;

public interface UpdateChecker {

    void checkUpdate(Context context, String source, UpdateResultListener listener);

    public interface UpdateCheckerFactory {
        UpdateChecker create();
    }

    public interface UpdateResultListener {
        void onResult(boolean success, int code, Object data);
    }
}

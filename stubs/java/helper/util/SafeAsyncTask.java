// Stand-in for the company's helper library (helper.*) used by the update library: context-bound background task.
package helper.util;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

import helper.context.ContextUtils;

/**
 * Background work bound to a context: skipped once the context is gone, and never throwing.
 */
public abstract class SafeAsyncTask implements Runnable {
    private final WeakReference<Context> contextRef;

    protected SafeAsyncTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    protected abstract void onRun(Context context);

    @Override
    public final void run() {
        Context context = contextRef.get();
        if (!ContextUtils.isValid(context)) {
            return;
        }
        try {
            onRun(context);
        } catch (Throwable t) {
            Log.w("SafeAsyncTask", "task failed", t);
        }
    }
}

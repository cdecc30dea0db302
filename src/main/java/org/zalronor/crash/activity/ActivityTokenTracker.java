/*
 * Remembers, for each destroyed Activity, its window token string mapped to its simple class name,
 * and uses that mapping to name the Activity behind a crash whose exception class name contains
 * "BadTokenException". The constructor registers the tracker for lifecycle callbacks, and only
 * onActivityDestroyed records anything. handleCrash pulls the token from the exception message,
 * logs the matching name and stores it in the sink's extra info under "windowActivity".
 */
package org.zalronor.crash.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

import org.zalronor.crash.CrashInterceptor;
import org.zalronor.crash.CrashReportSink;

public class ActivityTokenTracker
        extends CrashInterceptor
        implements android.app.Application.ActivityLifecycleCallbacks {
    // Window token of each destroyed activity mapped to the activity's simple class name
    private Map<String, String> tokenToActivity = createCache(50);

    public ActivityTokenTracker(android.app.Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * For the size of 50 used here, the first argument is 50*10/7 = 71 by integer division; size
     * itself is passed through unchanged as the last argument.
     */
    private static <K, V> Map<K, V> createCache(int size) {
        return new LruMap(size * 10 / 7, 0.7f, true, size);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInsState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // Lookup works only because the token's toString text is the same text that appears in
            // the exception message. Any failure, such as a missing window, is swallowed so
            // lifecycle dispatch carries on.
            String token = activity.getWindow().getAttributes().token.toString();
            String activityName = activity.getClass().getSimpleName();
            tokenToActivity.put(token, activityName);
        } catch (Throwable ex) {
        }
    }

    @Override
    public void handleCrash(CrashReportSink sink,
                            Thread crashThread, Throwable ex) {
        String exName = ex.getClass().getSimpleName();
        if (!exName.contains("BadTokenException")) {
            return;
        }
        String msg = ex.getMessage();
        // For a message "... token T@1 is not valid ...", beginIndex points just past "token " and
        // finalIndex at the space before "is", so the substring is "T@1".
        int beginIndex = 6 + msg.indexOf("token ");
        int finalIndex = msg.indexOf(" is not valid");
        if ((beginIndex < 0) ||
                (finalIndex < 0) ||
                (finalIndex < beginIndex)) {
            return;
        }
        String token = msg.substring(beginIndex, finalIndex);
        // Null when the token was never recorded, and that null is what gets logged and stored.
        String activityName = tokenToActivity.get(token);
        Log.e("collector.token",
                "BadTokenException at #" + activityName);
        sink.getExtraInfo().put("windowActivity", activityName);
    }
}

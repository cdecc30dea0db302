// Stand-in for the display.io SDK's app state watcher (io.display.sdk.device.DeviceStateAdapter): counts the
// app's started activities and hears the app come to the foreground (onActive) and leave it (onInactive).
package io.display.sdk.device;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class DeviceStateAdapter implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;

    public abstract void onActive();

    public abstract void onInactive();

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            onActive();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            onInactive();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

package org.galvalor.stark.util;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * ActivityLifecycleCallbacks that does nothing; adapters override the events they need.
 */
public class ActivityLifecycleAdapter implements ActivityLifecycleCallbacks {
    @Override
    public void onCreate(@NonNull Activity activity) {
    }

    @Override
    public void onResume(@NonNull Activity activity) {
    }

    @Override
    public void onPause(@NonNull Activity activity) {
    }

    @Override
    public void onStop(@NonNull Activity activity) {
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
    }

    @Override
    public void onStart(@NonNull Activity activity) {
    }
}

/*
 * Callback contract with one method per activity lifecycle stage, each receiving a non-null
 * activity.
 */
package org.galvalor.stark.util;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityLifecycleCallbacks {

    void onCreate(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onDestroy(@NonNull Activity activity);

    void onStart(@NonNull Activity activity);

}

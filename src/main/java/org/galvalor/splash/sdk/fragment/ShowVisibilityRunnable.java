/*
 * Makes the skipButton of DefaultNativeFragment visible when run; the field is read when the task
 * runs, not when it is created.
 */
package org.galvalor.splash.sdk.fragment;

import android.view.View;

class ShowVisibilityRunnable implements Runnable {

    final DefaultNativeFragment fragment;

    ShowVisibilityRunnable(DefaultNativeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.skipButton.setVisibility(View.VISIBLE);
    }
}

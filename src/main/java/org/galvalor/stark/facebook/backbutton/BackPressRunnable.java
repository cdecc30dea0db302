/*
 * Replays a back press on the interceptor's activity once the throttle window ends; any Exception
 * from onBackPressed is dropped so this main-thread post cannot crash the app.
 */
package org.galvalor.stark.facebook.backbutton;

class BackPressRunnable implements Runnable {

    final ThrottledBackInterceptor interceptor;

    BackPressRunnable(ThrottledBackInterceptor throttledBackInterceptor) {
        this.interceptor = throttledBackInterceptor;
    }

    @Override
    public void run() {
        try {
            this.interceptor.activity.onBackPressed();
        } catch (Exception ignored) {}
    }
}

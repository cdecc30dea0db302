// Stand-in for the Facebook Android SDK (com.facebook:facebook-applinks): AppLinkData.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Deferred app-link lookup. Without the Facebook service there is no deferred link to fetch, so
 * the handler is told on a background thread that none exists (null), as the SDK does when the
 * install carries no link.
 */
public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
        if (context == null || completionHandler == null) {
            throw new IllegalArgumentException("context and completionHandler must not be null");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                completionHandler.onDeferredAppLinkDataFetched(null);
            }
        }, "AppLinkData").start();
    }
}

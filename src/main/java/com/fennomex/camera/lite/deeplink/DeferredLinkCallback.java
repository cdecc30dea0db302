/*
 * Receives the result of the Facebook SDK deferred app link fetch and saves the target URI string
 * under the preference key that DeepLinkManager checks. It logs an analytics event when a link was
 * found.
 */
package com.fennomex.camera.lite.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;
import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.preference.DefaultPrefs;

class DeferredLinkCallback implements AppLinkData.CompletionHandler {
    final DeepLinkManager manager;

    DeferredLinkCallback(DeepLinkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
        // Starts empty, so a missing result or a missing target URI is still saved, which stops
        // DeepLinkManager from fetching again.
        String targetLink = "";
        if (appLinkData != null) {
            Uri targetUri = appLinkData.getTargetUri();
            if (targetUri != null) {
                targetLink = targetUri.toString();
            }
        }
        // Saved before the event is logged, so the preference is set whether or not an event is
        // sent.
        DefaultPrefs.putString("key_fb_app_link", targetLink);
        // Only a non-empty link is logged, with the link text as the trigger value.
        if (!TextUtils.isEmpty(targetLink)) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "fb_applink");
            bundle.putString("trigger_s", targetLink);
            CameraLogger.logWithBundle(67244405, bundle);
        }
    }
}

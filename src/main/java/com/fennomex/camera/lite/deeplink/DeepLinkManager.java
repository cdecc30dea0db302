/*
 * Requests the Facebook SDK deferred app link unless a result has already been stored. The
 * callback always stores a value, empty when no link came back, so once it has run, later calls
 * return early. The single shared instance is created lazily under a class lock.
 */
package com.fennomex.camera.lite.deeplink;

import android.content.Context;

import com.facebook.applinks.AppLinkData;
import com.fennomex.camera.lite.preference.DefaultPrefs;

public class DeepLinkManager {
    private static DeepLinkManager instance = null;

    private DeepLinkManager() {
    }

    public static DeepLinkManager getInstance() {

        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    public void fetchDeferredLink(Context context) {
        String url = DefaultPrefs.getString("key_fb_app_link", null);
        // Any stored value, including an empty string, means an earlier fetch already completed.
        if (url != null) {
            return;
        }
        AppLinkData.fetchDeferredAppLinkData(context, new DeferredLinkCallback(this));
    }

}

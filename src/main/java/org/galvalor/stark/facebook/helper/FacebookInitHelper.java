package org.galvalor.stark.facebook.helper;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import org.galvalor.stark.facebook.backbutton.BackButtonGuard;

/**
 * Starts the Audience Network SDK once and registers the back-button guard of its ad screen.
 */
public final class FacebookInitHelper {
    private static boolean initialized;

    public static synchronized void init(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        AudienceNetworkAds.initialize(application);
        BackButtonGuard.register(application);
    }
}

/*
 * Static front for a UriRouter that must be set through setNavObject before any other call:
 * canHandle, open and buildUri each read the router once and throw an uninitialized-property error
 * while none is set.
 */
package com.fennomex.camera.lite.module;

import android.content.Context;
import android.net.Uri;

import com.fennomex.camera.common.router.UriRouter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deep linking
 */
public final class DeepLinkNavigator {
    public static final DeepLinkNavigator instance = new DeepLinkNavigator();

    private DeepLinkNavigator() {
    }

    /**
     * Volatile, so a router set on one thread is seen by readers on other threads without locking.
     */
    private static volatile UriRouter sDeepLinkNavigationObject;

    public static  synchronized void setNavObject(UriRouter object) {
        // Rejects a null router, so once set, the field cannot go back to null through this
        // setter.
        Intrinsics.checkParameterIsNotNull(object, "navObject");
        sDeepLinkNavigationObject = object;
    }

    public static  boolean canHandle(String uri) {
        UriRouter object = sDeepLinkNavigationObject;
        if(object == null) {
            // The call always throws, so throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        } else {
            return object.canHandle(uri);
        }
    }

    public static void open(String uri, Context context) {
        Intrinsics.checkParameterIsNotNull(uri, "deepLink");
        Intrinsics.checkParameterIsNotNull(context, "context");
        UriRouter object = sDeepLinkNavigationObject;
        if(object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        } else {
            // Every open uses -1 and null as the fixed last two arguments.
            object.openPage(context, uri, -1, null);
        }
    }

    public static Uri buildUri(String uri) {
        Intrinsics.checkParameterIsNotNull(uri, "path");
        UriRouter object = sDeepLinkNavigationObject;
        if(object == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        } else {
            return object.buildUri(uri);
        }
    }

}

/*
 * Exposes deep-link routing through the UriRouter interface. canHandle checks a link string
 * against DeepLinkRouter's route matcher, openPage hands the link to DeepLinkActivity, and
 * buildUri forms a link from a route path. Instances come from DeepLinkRouter.getHandler because
 * the constructor is package-private.
 */
package com.fennomex.camera.lite.deeplink;

import android.content.Context;
import android.net.Uri;

import com.fennomex.camera.common.router.UriRouter;
import com.fennomex.camera.lite.activites.DeepLinkActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeepLinkHandler implements UriRouter {
    DeepLinkHandler() {
    }

    @Override
    public boolean openPage(Context context, String deepLink, int reportFrom, String reportFromExtra) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(deepLink, "deepLink");
        // mask 16 leaves the fifth argument to its default value
        return DeepLinkActivity.Companion.handleDeepLink$default(DeepLinkActivity.Companion, context, deepLink,
                reportFrom, reportFromExtra, false, 16, null);
    }

    @Override
    public boolean canHandle(String deepLink) {
        CharSequence sequence = (CharSequence) deepLink;
        // A null or blank link is refused before parsing, so Uri.parse never receives null.
        if (sequence == null || StringsKt.isBlank(sequence)) {
            return false;
        }

        DeepLinkRouter router = DeepLinkRouter.INSTANCE;
        Uri uri = Uri.parse(deepLink);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(deepLink)");
        // True only when the URI's authority and path match one of the registered routes.
        return router.matches(uri);
    }


    @Override
    public Uri buildUri(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // Goes through the router's static accessor because the router's buildUri is private.
        return DeepLinkRouter.access$buildUri(DeepLinkRouter.INSTANCE, path);
    }
}

/*
 * Contract for a router that tests whether it can handle a URI string, opens the matching page,
 * and builds URIs.
 */
package com.fennomex.camera.common.router;

import android.content.Context;
import android.net.Uri;

public interface UriRouter {
    boolean canHandle(String uri);

    boolean openPage(Context context, String uri, int code, String action);

    Uri buildUri(String uri);
}

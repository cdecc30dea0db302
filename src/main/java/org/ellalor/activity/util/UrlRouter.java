package org.ellalor.activity.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;

/**
 * Where a link of an activity page goes: web and local pages load in the page; the app's own
 * deep links and other apps' schemes are opened by the app that handles them.
 */
public final class UrlRouter {

    private UrlRouter() {
    }

    /**
     * The address a link finally leads to: a redirect link (…?u=, url=, next=, redirect_uri=)
     * gives its target, any other link itself.
     */
    public static String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String key : new String[]{"u", "url", "next", "redirect_uri"}) {
                String target = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(target)) {
                    return target;
                }
            }
        } catch (UnsupportedOperationException ignored) {
            // Not a hierarchical uri.
        }
        return url;
    }

    /** True when the link was handled outside the page. */
    public static boolean route(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = "intent".equalsIgnoreCase(scheme)
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (activity != null) {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException | URISyntaxException ignored) {
        }
        return true;
    }
}

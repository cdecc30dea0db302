package com.tools.athene;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.lib.alexcommonproxy.AnalyticsProxy;

/**
 * The tracker's entry point: holds the application context it was first given, records clicked
 * packages, tells deep links, and logs the show and dismiss of a tracked item (a DrillTask) as
 * analytics events.
 */
public final class AppContextHolder {
    private static Context appContext;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return appContext;
    }

    private static void hold(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * Holds the context for the tracker and records the task's package (EventLogger), so a later
     * install can be matched to the click.
     */
    public static void attach(Context context, DrillTask task) {
        hold(context);
        EventLogger.recordPackage(appContext, task);
    }

    /**
     * True when the task's link is not a web or store link and an app on the device opens it.
     */
    public static boolean isDeepLink(Context context, DrillTask task) {
        if (context == null || task == null || TextUtils.isEmpty(task.getLink())) {
            return false;
        }
        Uri uri = Uri.parse(task.getLink());
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "market".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void logShow(Context context, DrillTask task) {
        log(context, "show", task);
    }

    public static void logDismiss(Context context, DrillTask task) {
        log(context, "dismiss", task);
    }

    /**
     * The event: name_s, the item's title (its URL) as url_s, its package and its tags joined with
     * commas.
     */
    private static void log(Context context, String name, DrillTask task) {
        hold(context);
        if (task == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("url_s", task.getTitle());
        bundle.putString("package_s", task.getPackageName());
        if (task.getTags() != null) {
            bundle.putString("tags_s", TextUtils.join(",", task.getTags()));
        }
        AnalyticsProxy.logEvent(bundle);
    }
}

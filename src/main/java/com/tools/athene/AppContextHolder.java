package com.tools.athene;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.lib.alexcommonproxy.AnalyticsProxy;

/**
 * The tracker's entry point: holds the application context it was first given and logs the
 * show and dismiss of a tracked item (a DrillTask) as analytics events.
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

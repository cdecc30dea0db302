/*
 * Keeps a foreground notification for AceImageScanService whose custom RemoteViews layout holds
 * shortcut buttons. The static start and update methods send the service an intent carrying the
 * tools action and operation 0. Each button's PendingIntent sends the same action with an
 * operation code from 1 to 7, and handleOperation turns such a code into a deep link or an
 * activity launch and then collapses the status bar. An instance keeps one builder and one
 * RemoteViews for its whole life, binds the click intents once on the first showNotification, and
 * holds the service only weakly, so refresh, ensureSetup and stop do nothing once it is gone.
 */
package com.fennomex.camera.lite.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.activites.ToolsNotificationActivity;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.config3.CloudConfig;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.services.AceImageScanService;
import com.fennomex.camera.lite.utils.NotificationChannelUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import org.device.service.util.SystemServiceCompat;
import org.uma.core.Disposable2;

/**
 * Manages the service that shows a persistent notification containing a few shortcuts.
 */
public class ToolsNotification implements Disposable2 {

    /**
     * Application context, so the builder and the PendingIntents hold no reference to the service
     * itself; the service is reached only through serviceRef.
     */
    private final Context appContext;
    private final WeakReference<AceImageScanService> serviceRef;
    private NotificationCompat.Builder builder;
    /**
     * The builder keeps this same RemoteViews as its content, so click intents and visibility set
     * on it later by bindClickActions appear in the next builder.build().
     */
    private RemoteViews remoteViews;
    /**
     * Becomes true once bindClickActions has run and stays true for this instance, so the seven
     * PendingIntents are built only once.
     */
    private boolean viewsBound = false;
    /**
     * Static and public, so it is shared across instances; start raises it just before
     * startForegroundService, and showNotification lowers it after startForeground.
     */
    public static boolean startingForeground = false;

    public ToolsNotification(@NonNull AceImageScanService service) {
        appContext = service.getApplicationContext();
        serviceRef = new WeakReference<>(service);
        // This channel id must match the one showNotification creates on Android O and later, or
        // the notification has no channel to post to.
        builder = new NotificationCompat.Builder(appContext, "cut_tools_notification")
                .setSmallIcon(R.drawable.ic_recommend_cutout);
        // Notification groups exist only from Android N (API 24), so older versions skip the
        // group.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroup("cut_tools_high");
        }
        String packageName = appContext.getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.notify_main_normal);

        // RemoteViews can call view methods only by name, so this invokes setBackgroundColor with
        // white on the layout's root view.
        remoteViews.setInt(R.id.notify_main_normal_root_id, "setBackgroundColor", appContext.getResources().getColor(android.R.color.white));

        builder.setContent(remoteViews);
    }

    /**
     * Rebuilds and reposts the notification while the service is still reachable; once the weak
     * reference is cleared or collected this does nothing.
     */
    public void refresh() {
        final AceImageScanService service = serviceRef.get();
        if (service != null) {
            showNotification(service);
        }
    }

    /**
     * Starts or pokes the service according to the toolbar preference, whose default comes from
     * CloudConfig.isDetectAllowed(). If the preference is off, the operation 0 intent is sent only
     * when the service is already running, and nothing starts otherwise. If it is on and the
     * service is not running on Android O or later, API 26 and 27 return without starting
     * anything, while API 28 and up raise startingForeground and call startForegroundService. In
     * every other case (before O, or service already running) a plain startService is used.
     * Example: API 27, preference on, service stopped → nothing happens.
     */
    public static void start(final Context context) {

        final boolean showNotification = DefaultPrefs.getBoolean("key_notify_toolbar",
                CloudConfig.isDetectAllowed());
        // For a top-level class the canonical name equals the class name that isServiceRunning
        // compares against.
        final boolean isServiceRunning = isServiceRunning(AceImageScanService.class.getCanonicalName(), context);

        Intent intent = new Intent(context, AceImageScanService.class);
        intent.setAction("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION");
        intent.putExtra("extra_tools_notify_operation", 0);

        if (!showNotification) {
            if (isServiceRunning) {
                context.startService(intent);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isServiceRunning) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                return;
            }
            // The flag is raised before the call so it is already true while the service starts
            // up; showNotification clears it after startForeground.
            ToolsNotification.startingForeground = true;
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Sends operation 0 through startService every time, without the preference check or running
     * check that start performs.
     */
    public static void update(Context context) {
        Intent intent = new Intent(context, AceImageScanService.class);
        intent.setAction("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION");
        intent.putExtra("extra_tools_notify_operation", 0);
        context.startService(intent);
    }

    /**
     * Stops the service if it is running.
     */
    public void stop() {
        final AceImageScanService service = serviceRef.get();
        if (service != null) {
            // stopForeground(true) also removes the notification; clearing the reference
            // afterwards turns later refresh and ensureSetup calls into no-ops.
            service.stopForeground(true);
            serviceRef.clear();
        }
    }

    /**
     * Collapses the notification shade by calling the hidden StatusBarManager through reflection:
     * collapsePanels on API 17 and later, collapse before that. Any exception, such as a missing
     * service or method, is caught and ignored, so the call then simply has no effect.
     */
    public static final void collapseStatusBar(Context context) {
        try {
            Object statusBarService = SystemServiceCompat.getService(context, "statusbar");
            String methodName = (android.os.Build.VERSION.SDK_INT >= 17 ? "collapsePanels" : "collapse");
            Method localMethod = Class.forName("android.app.StatusBarManager").getMethod(methodName);
            localMethod.setAccessible(true);
            localMethod.invoke(statusBarService);
        } catch (Exception ex) {
        }
    }

    /**
     * Gives each shortcut view a service PendingIntent that carries the tools action, the app
     * package and an operation code equal to its request code (camera 1 through close 7). The
     * request codes must differ because the intents differ only in their extras, which
     * PendingIntent matching ignores; with one shared code every button would deliver the same
     * operation. FLAG_CANCEL_CURRENT replaces any earlier intent that has the same code.
     */
    private void bindClickActions() {
        remoteViews.setOnClickPendingIntent(R.id.tools_notification_camera_parent,
                PendingIntent.getService(appContext, 1, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 1), PendingIntent.FLAG_CANCEL_CURRENT));

        remoteViews.setOnClickPendingIntent(R.id.tools_notification_cuteditov_parent,
                PendingIntent.getService(appContext, 2, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 2), PendingIntent.FLAG_CANCEL_CURRENT));

        remoteViews.setOnClickPendingIntent(R.id.tools_notification_collage_parent,
                PendingIntent.getService(appContext, 3, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 3), PendingIntent.FLAG_CANCEL_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.tools_notification_edit_parent,
                PendingIntent.getService(appContext, 4, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 4), PendingIntent.FLAG_CANCEL_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.tools_notification_album_parent,
                PendingIntent.getService(appContext, 5, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 5), PendingIntent.FLAG_CANCEL_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.tools_notification_more_parent,
                PendingIntent.getService(appContext, 6, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 6), PendingIntent.FLAG_CANCEL_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.tools_notification_close_parent,
                PendingIntent.getService(appContext, 7, new Intent("com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION").setPackage(appContext.getPackageName()).putExtra("extra_tools_notify_operation", 7), PendingIntent.FLAG_CANCEL_CURRENT));
        // Exactly one of close and more is visible: close when the detect state is anything but 2,
        // more when it is exactly 2. Both views already have their click intents.
        if (CloudConfig.getDetectState() != 2) {
            remoteViews.setViewVisibility(R.id.tools_notification_close_parent, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tools_notification_more_parent, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.tools_notification_close_parent, View.GONE);
            remoteViews.setViewVisibility(R.id.tools_notification_more_parent, View.VISIBLE);
        }
    }

    /**
     * Scans at most 100 running services for an exact class-name match. Returns true on the first
     * hit, and false when nothing matches or the list is empty.
     */
    public static boolean isServiceRunning(String serviceName, Context context) {
        boolean isRuning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> lists = am.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo info : lists) {
            if (serviceName.equals(info.service.getClassName())) {
                isRuning = true;
                break;
            }
        }
        return isRuning;
    }

    /**
     * Returns without binding if the service is gone; otherwise it binds the clicks once and then
     * posts through refresh. viewsBound is set before refresh, so the nested showNotification sees
     * it as true and does not call back into ensureSetup, which would otherwise recurse.
     */
    void ensureSetup() {
        final AceImageScanService service = serviceRef.get();
        if (service == null) {
            return;
        }
        if (!viewsBound) {
            bindClickActions();
            viewsBound = true;
        }
        refresh();
    }

    /**
     * Posts the notification as the service's foreground notification under the fixed id 101011,
     * so every call replaces that one notification instead of adding another.
     */
    public void showNotification(AceImageScanService service) {

        // On Android O and later a notification needs an existing channel, so the channel is
        // created before startForeground posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelUtil.createChannel(MainApplication.getAppContext(), "cut_tools_notification");
        }

        // On the first call this goes through ensureSetup, which already posts once via refresh
        // before this method carries on and posts again.
        if (!viewsBound) {
            ensureSetup();
        }
        Notification notification = builder.build();
        // Sets the legacy priority field on API 16 and later. Sound and vibrate are cleared so the
        // notification itself asks for neither.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            notification.priority = Notification.PRIORITY_LOW;
        }
        notification.sound = null;
        notification.vibrate = null;
        service.startForeground(101011, notification);
        if (startingForeground) {
            startingForeground = false;
        }
    }

    // Operation codes match the extras set in bindClickActions.
    public void handleOperation(int code, Context context) {
        // Codes 2, 4 and 5 all open gallery_page: 2 adds launch_mode=cutout, 4 adds
        // launch_mode=edit, and 5 adds no parameter. Every handled code reports the tap under the
        // notification_bar category.
        switch (code) {
            case 1:
                Uri deepLink_camera = DeepLinkNavigator.buildUri("take_photo");
                DeepLinkActivity.openDeepLink(context, deepLink_camera.toString(), -1, "notification_bar", true);
                StatsReporter.reportCategoryType("notification_bar", "camera", null);
                break;
            case 2:
                Uri deepLink_gallery = DeepLinkNavigator.buildUri("gallery_page");
                deepLink_gallery = deepLink_gallery.buildUpon().appendQueryParameter("launch_mode", "cutout").build();
                DeepLinkActivity.openDeepLink(context, deepLink_gallery.toString(), -1, "notification_bar", true);
                StatsReporter.reportCategoryType("notification_bar", "cutout", null);
                break;
            case 3:
                Uri deepLink_Collage = DeepLinkNavigator.buildUri("collage");
                DeepLinkActivity.openDeepLink(context, deepLink_Collage.toString(), -1, "notification_bar", true);
                StatsReporter.reportCategoryType("notification_bar", "collage", null);
                break;
            case 4:
                Uri deepLink_Edit = DeepLinkNavigator.buildUri("gallery_page");
                deepLink_Edit = deepLink_Edit.buildUpon().appendQueryParameter("launch_mode", "edit").build();
                DeepLinkActivity.openDeepLink(context, deepLink_Edit.toString(), -1, "notification_bar", true);
                StatsReporter.reportCategoryType("notification_bar", "edit", null);
                break;
            case 5:
                Uri deepLink_album = DeepLinkNavigator.buildUri("gallery_page");
                DeepLinkActivity.openDeepLink(context, deepLink_album.toString(), -1, "notification_bar", true);
                StatsReporter.reportCategoryType("notification_bar", "album", null);
                break;
            case 6:
                Uri deepLink_More = DeepLinkNavigator.buildUri("tools_setting");
                DeepLinkActivity.openDeepLink(context, deepLink_More.toString(), -1, "notification_bar", true);
                StatsReporter.reportCategoryType("notification_bar", "more", null);
                break;
            case 7:
                Intent intent = new Intent(context, ToolsNotificationActivity.class);
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK, and nothing here guarantees an activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                StatsReporter.reportCategoryType("notification_bar", "close", null);
                break;
            default:
                break;
        }
        // Runs after every code, including 0 and unknown codes, so the shade closes even when
        // nothing was opened.
        collapseStatusBar(context);
    }

}

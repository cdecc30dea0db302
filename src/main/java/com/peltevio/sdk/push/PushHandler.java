package com.peltevio.sdk.push;

import com.peltevio.sdk.push.notification.NotificationConfig;

/**
 * The app's side of push: how its notifications look and what a click opens.
 */
public interface PushHandler {
    void openActivityPage(String title, String url);

    NotificationConfig getNotificationConfig(int type);

    void openDeepLink(String deepLink);

    /** An app link ("xapplink:...") opens inside the app. */
    default void handleUrl(String url) {
        openDeepLink(url);
    }

    /** A web address opens as an activity page. */
    default void handleUrl(String title, String url) {
        openActivityPage(title, url);
    }
}

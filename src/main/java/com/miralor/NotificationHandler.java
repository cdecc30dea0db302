package com.miralor;

/**
 * The app's own way to tell about an update (NoxConfig.getNotifier); none by default.
 */
public interface NotificationHandler {
}

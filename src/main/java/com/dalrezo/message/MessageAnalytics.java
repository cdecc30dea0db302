/*
 * Event hooks the message center reports to; subclasses implement each abstract method, while
 * trackExitDetailActivity defaults to doing nothing.
 */
package com.dalrezo.message;

public abstract class MessageAnalytics {
    public abstract void trackMessageReceived(String eventName);
    public abstract void trackNotificationOpened(String eventName);
    public abstract void trackMessageFirstOpened(String eventName);
    public abstract void trackVideoClick(String eventName);
    public void trackExitDetailActivity(boolean fromNoti) {
        // Ignore
    }
    public abstract void trackDialogButtonClick(String eventName);
}

/*
 * Declares the analytics sink. Its abstract methods take an event name plus varying trailing
 * strings, an int index, a long duration, or an int flag with a bundle. Three default methods
 * build on logEventWithSource and logEventWithDetail, so an implementation only supplies the
 * abstract ones. LogForwarder is the implementation shown, and it routes each method to a reporter
 * call.
 */
package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

public interface LogSink {
    // 记录 Bundle 参数
    void logEventWithParams(String event, Bundle params);

    // 跟踪 事件
    void logEvent(String event);

    // 带值上报
    void logEventWithValue(String event, String value);

    void logEventWithSource(String event, String source, String category, String key);

    void logEventWithTarget(String event, String source, String category, String key, String target);

    void logEventWithTargets(String event, String source, String category, String key, String target,
                             String targets);

    void logIndexedEvent(String event, String source, String category, String key, int index,
                         String target, String targets);

    void logIndexedEventFull(String event, String source, String category, String key, int index,
                             String target, String targets, String props);

    void logEventWithCount(String event, String source, String category, int index, String targets);

    void logTimedEvent(String event, String source, String category, long duration, String result,
                       String targets);

    void logTimedEventFull(String event, String source, String category, long duration, String result,
                           String targets, String key, String props);

    /**
     * The third parameter is named category here, but the default logShow and logClick fill it
     * with "show" or "click".
     */
    void logEventWithDetail(String event, String source, String category);

    void reportEventWithDetail(String event, String source, String category);

    void reportEvent(String event, String key);

    void reportEventWithSource(String event, String source, String category, String key);

    void reportEventWithTargets(String event, String source, String category, String key,
                                String target, String targets);

    void recordEvent(String event, String source, String category);

    void recordEventWithSource(String event, String source, String category, String key);

    void recordEventWithTargets(String event, String source, String category, String key,
                                String target, String targets);

    void trackEvent(String event, String source, String category);

    void trackEventWithSource(String event, String source, String category, String key);

    void sendEvent(String event, String source, String category);

    void flushEvent(String event, String source, String category);

    /**
     * The only method keyed by an int flag rather than an event name.
     */
    void log(int flag, Bundle bd);

    /**
     * A permission step (request, accept, deny, no-remind) of one permission, for the screen it
     * was asked from.
     */
    default void logPermissionAction(String permission, String action, String from, String extra) {
        // Reorders the arguments: the action becomes the event name, the screen becomes the
        // source, the permission becomes the category and extra becomes the key.
        logEventWithSource(action, from, permission, extra);
    }

    default void logShow(String name, String type) {
        // Through LogForwarder this becomes reportTypeSource(name, type, "show").
        logEventWithDetail(name, type, "show");
    }

    default void logClick(String name, String type) {
        // Same path as logShow, with "click" as the third argument.
        logEventWithDetail(name, type, "click");
    }

}

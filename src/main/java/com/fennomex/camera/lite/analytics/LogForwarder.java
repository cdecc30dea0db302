/*
 * Implements LogSink by passing every call, with its arguments unchanged and in the same order, to
 * a StatsReporter static method. The one exception is log(int, Bundle), which goes to the Camera
 * module through CameraLogger. The reporter method names differ from the sink names, so this class
 * is the only place that maps each sink call to its report. Changing a pairing here changes which
 * report every caller of that sink method produces.
 */
package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

public class LogForwarder implements LogSink {
    @Override
    public void logEventWithParams(String event, Bundle params) {
        // The Bundle is handed on as given, with no copy or added keys.
        StatsReporter.reportBundle(event, params);
    }

    @Override
    public void logEvent(String event) {
        StatsReporter.reportName(event);
    }

    @Override
    public void logEventWithValue(String event, String value) {
        // The single value becomes the second argument of reportSource.
        StatsReporter.reportSource(event, value);
    }

    @Override
    public void logEventWithSource(String event, String source, String category, String key) {
        StatsReporter.reportAction(event, source, category, key);
    }

    @Override
    public void logEventWithTarget(String event, String source, String category, String key,
                                   String target) {
        StatsReporter.reportShort(event, source, category, key, target);
    }

    @Override
    public void logEventWithTargets(String event, String source, String category, String key,
                                    String target, String targets) {
        StatsReporter.reportCategorized(event, source, category, key, target, targets);
    }

    @Override
    public void logIndexedEvent(String event, String source, String category, String key, int index,
                                String target, String targets) {
        StatsReporter.reportWithSubtype(event, source, category, key, index, target, targets);
    }

    @Override
    public void logIndexedEventFull(String event, String source, String category, String key,
                                    int index, String target, String targets, String props) {
        StatsReporter.reportDurationDetail(event, source, category, key, index, target, targets, props);
    }

    @Override
    public void logEventWithCount(String event, String source, String category, int index, String targets) {
        // This variant has no key argument; the int index sits between category and targets.
        StatsReporter.reportPositionTrigger(event, source, category, index, targets);
    }

    @Override
    public void logTimedEvent(String event, String source, String category, long duration,
                              String result, String targets) {
        // Duration is passed as a long, unlike the int index of the indexed variants.
        StatsReporter.reportUrl(event, source, category, duration, result, targets);
    }

    @Override
    public void logTimedEventFull(String event, String source, String category, long duration,
                                  String result, String targets, String key, String props) {
        // Keeps sink order: key and props come after targets here, while in logIndexedEventFull
        // key comes before index.
        StatsReporter.reportDetailed(event, source, category, duration, result, targets, key, props);
    }

    @Override
    public void logEventWithDetail(String event, String source, String detail) {
        // LogSink's logShow and logClick end up here, reaching reportTypeSource as (name, type,
        // "show") or (name, type, "click").
        StatsReporter.reportTypeSource(event, source, detail);
    }

    @Override
    public void reportEventWithDetail(String event, String source, String detail) {
        // Takes the same three strings as logEventWithDetail but goes to a different reporter
        // method, so swapping the two changes which report is made.
        StatsReporter.reportResultCode(event, source, detail);
    }

    @Override
    public void reportEvent(String event, String key) {
        // The second parameter, named key here, is passed as reportFromSource's second argument.
        StatsReporter.reportFromSource(event, key);
    }

    @Override
    public void reportEventWithSource(String event, String source, String category, String key) {
        StatsReporter.reportWithCategory(event, source, category, key);
    }

    @Override
    public void reportEventWithTargets(String event, String source, String category, String key,
                                       String target, String targets) {
        StatsReporter.reportSourceText(event, source, category, key, target, targets);
    }

    @Override
    public void recordEvent(String event, String source, String category) {
        StatsReporter.reportOptionalNameText(event, source, category);
    }

    @Override
    public void recordEventWithSource(String event, String source, String category, String key) {
        StatsReporter.reportActionType(event, source, category, key);
    }

    @Override
    public void recordEventWithTargets(String event, String source, String category, String key,
                                       String target, String targets) {
        StatsReporter.reportContainerDetail(event, source, category, key, target, targets);
    }

    @Override
    public void trackEvent(String event, String source, String category) {
        StatsReporter.reportWithInterval(event, source, category);
    }

    @Override
    public void trackEventWithSource(String event, String source, String category, String key) {
        StatsReporter.reportActionTrigger(event, source, category, key);
    }

    @Override
    public void sendEvent(String event, String source, String category) {
        StatsReporter.reportCategory(event, source, category);
    }

    @Override
    public void flushEvent(String event, String source, String category) {
        StatsReporter.reportTypedAction(event, source, category);
    }

    @Override
    public void log(int flag, Bundle bd) {
        // The int flag and bundle bypass StatsReporter and are tracked on the Camera module.
        CameraLogger.logWithBundle(flag, bd);
    }
}

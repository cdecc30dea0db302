/*
 * Turns a bitmask flag read from a Bundle into analytics actions: calls on the manager's
 * EventDispatcher, report tasks queued through DelayedExecutor, active reports, and a per-name
 * counter map. Each bit is tested separately in a fixed order, so one bundle can fire several
 * actions, and some bits also need an AnalyticsCore switch to be on. The queued tasks read the
 * manager back through this tracker to reach the app info.
 */
package analytics.dispatch;

import android.os.Bundle;

import analytics.active.ActiveReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.data.DelayedExecutor;
import org.zenlatec.analytics.data.UsageTimeStore;

/**
 * 发送事件类
 */
public class AnalyticsTracker {

    /**
     * Read by the queued tasks to reach the app info and its debug mode.
     */
    AnalyticsManager manager;

    private final Object lock = new Object();
    /**
     * Raised by bit 0x10 and lowered by bit 0x8; it is changed and checked only while lock is
     * held.
     */
    private Map<String, AtomicInteger> counters = new ConcurrentHashMap<>();

    AnalyticsTracker(AnalyticsManager items) {
        this.manager = items;
    }

    private void scheduleProcessCount(Bundle params) {
        DelayedExecutor.schedule(300, new SessionCountTask(this, params));
    }

    private void scheduleUseTime() {
        DelayedExecutor.schedule(300, new AppUseTimeTask(this));
    }

    private void scheduleLiveTime() {
        DelayedExecutor.schedule(300, new AppLiveTimeTask(this));
    }

    private void scheduleScreenOnTime(long duration) {
        DelayedExecutor.schedule(300, new ScreenOnTimeTask(this, duration));
    }

    /**
     * 根据标志位分发统计事件
     *
     * @param bundle
     */
    void handleEvent(Bundle bundle) {
        EventDispatcher eventDispatcher = manager.getEventProcessor();
        // Bits are tested independently. For example, 0x84 sets both 0x4 and 0x80, so the use-time
        // and live-time tasks are each queued twice.
        int flag = bundle.getInt("", 0);
        if ((flag & 0x200) == 0x200) {
            eventDispatcher.scheduleFlush();
        }
        if ((flag & 0x1) == 0x1) {
            eventDispatcher.sendFlushMessage();
        }
        if ((flag & 0x2) == 0x2) {
            eventDispatcher.sendHeartbeat(2);
        }
        if ((flag & 0x4) == 0x4) {
            scheduleProcessCount(bundle);
            this.scheduleUseTime();
            this.scheduleLiveTime();
            eventDispatcher.scheduleFlush();
            ActiveReporter.report(AnalyticsCore.getContext(), manager.getAppInfo(), "");
        }
        if ((flag & 0x80) == 0x80) {
            this.scheduleUseTime();
            this.scheduleLiveTime();
        }
        if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_APP_USE_TIME) && (flag & 0x10) == 0x10) {
            String className = bundle.getString("");
            synchronized (lock) {
                if (counters.containsKey(className)) {
                    counters.get(className).incrementAndGet();
                } else {
                    counters.put(className, new AtomicInteger(1));
                }
            }
        }

        if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_APP_USE_TIME) && (flag & 0x8) == 0x8) {
            String className = bundle.getString("");
            synchronized (lock) {
                // Unknown names are skipped and there is no floor. An extra 0x8 for a name
                // therefore drives its count below zero, which keeps allCountersZero false.
                if (counters.containsKey(className)) {
                    counters.get(className).decrementAndGet();
                }

                // An empty map counts as all zero. Opening A and B and then closing A leaves B at
                // 1, so nothing is queued until B closes.
                if (allCountersZero(counters)) {
                    this.scheduleUseTime();
                }
            }
        }

        if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_APP_USE_TIME) && (flag & 0x20) == 0x20) {
            String sceneName = bundle.getString("");
            // The four-hour limit is one-sided, so a negative duration also passes to
            // sendNameTime.
            long durationValue = bundle.getLong("");

            // 过滤掉时长大于四小时的场景
            if (durationValue <= 4 * 60 * 60 * 1000) {
                eventDispatcher.sendNameTime(sceneName, durationValue);
            }
        }

        if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_APP_LIVE_TIME) && (flag & 0x100) == 0x100) {
            String sceneName = bundle.getString("");
            long sceneCreateTime = bundle.getLong("");
            long sceneDestoryTime = bundle.getLong("");
            // A destroy time earlier than the create time gives a negative span, and that span is
            // still sent.
            if (sceneDestoryTime - sceneCreateTime <= 4 * 60 * 60 * 1000) {
                eventDispatcher.sendNameRange(sceneName, sceneCreateTime, sceneDestoryTime);
            }
        }

        if ((flag & 0x40) == 0x40) {
            eventDispatcher.checkSessionTimeout();
        }

        if ((flag & 0x400) == 0x400) {
            long duration = bundle.getLong("");
            if (duration <= 24 * 60 * 60 * 1000) {  // 24 hours
                long lastBackgroundTime = UsageTimeStore.getLastScreenOnReport();
                // This is the gap required since the last screen-on report: 1,000 ms in debug
                // mode, otherwise 7,200,000 ms.
                long minBackgroundInterval = manager.getAppInfo().isDebugMode() ? 1 * 1000 : 2 * 60 * 60 * 1000;
                // A due gap, or a negative one from a clock set back, queues ScreenOnTimeTask;
                // otherwise the duration goes to sendSessionTime. A report 30 minutes earlier
                // gives 1,800,000 ms, which is below the gap outside debug mode.
                if (System.currentTimeMillis() - lastBackgroundTime >= minBackgroundInterval ||
                        System.currentTimeMillis() - lastBackgroundTime < 0) {
                    scheduleScreenOnTime(duration);
                } else {
                    eventDispatcher.sendSessionTime(duration);
                }
            }
        }

        if ((flag & 0x100000) == 0x100000) {
            ActiveReporter.report(AnalyticsCore.getContext(), manager.getAppInfo(), "");
        }
        if ((flag & 0x200000) == 0x200000) {
            ActiveReporter.report(AnalyticsCore.getContext(), manager.getAppInfo(), "");
        }

        if ((flag & 0x800) == 0x800) {
            eventDispatcher.scheduleDelayedReport("");
        }
    }

    /**
     * Runs with lock already held and also takes the tracker's own monitor.
     */
    private synchronized boolean allCountersZero(Map<String, AtomicInteger> counters) {

        if (counters.isEmpty()) {
            return true;
        }
        for (String key : counters.keySet()) {
            AtomicInteger value = counters.get(key);
            if (value.get() != 0) {
                return false;
            }
        }
        return true;
    }
}

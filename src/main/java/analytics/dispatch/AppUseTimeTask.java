/*
 * Queued by AnalyticsTracker, this continuation sends each stored use time from UsageTimeStore as
 * its own tracked event once the gap since the last use-time report is due. The app_visible entry
 * goes out as a plain duration event, and every other entry goes out as a duration carrying its
 * name.
 */
package analytics.dispatch;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import java.util.Iterator;
import java.util.Map;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.data.UsageTimeStore;

class AppUseTimeTask implements Continuation<Void, Void> {
    final AnalyticsTracker tracker;

    AppUseTimeTask(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        long backgroundTime = UsageTimeStore.getLastUseTimeReport();
        // The rule is the same as in the live-time task, except that here only a strictly negative
        // gap bypasses the switch; a gap of exactly zero does not.
        long minBackgroundInterval = tracker.manager.getAppInfo().isDebugMode() ? 1000 : 2 * 60 * 60 * 1000;

        // 校验是否已达到触发上传的时长，或者时间是否被调整回退
        if ((AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_APP_USE_TIME) && (System.currentTimeMillis() - backgroundTime >= minBackgroundInterval)) || System.currentTimeMillis() - backgroundTime < 0) {
            // 上报使用时间
            UsageTimeStore.markUseTimeReported();
            // The store is marked reported before the entries are read, so the gap restarts even
            // when every value is zero.
            for (Iterator<Map.Entry<String, Long>> iterator = UsageTimeStore.getUseTimes().entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Long> timeMap = iterator.next();
                if ("app_visible".equals(timeMap.getKey())) {
                    // Zero and negative values are skipped in both branches.
                    if (timeMap.getValue() > 0) {
                        Bundle param = new Bundle();
                        param.putLong("duration_l", timeMap.getValue());
                        // In debug mode the event is built and enabled before tracking, instead of
                        // going through track directly.
                        if (tracker.manager.getAppInfo().isDebugMode()) {
                            DurationEvent event = ErrorReporter.getInstance().createEvent();
                            event.enable();
                            event.trackWithBundle(67293045, param);
                        } else {
                            ErrorReporter.getInstance().track(67293045, param);
                        }
                    }
                } else {
                    if (timeMap.getValue() > 0) {
                        Bundle param = new Bundle();
                        param.putString("name_s", timeMap.getKey());
                        param.putLong("duration_l", timeMap.getValue());
                        ErrorReporter.getInstance().track(67279221, param);
                    }
                }
            }
        }
        return null;
    }
}

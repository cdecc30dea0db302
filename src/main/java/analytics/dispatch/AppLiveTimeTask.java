/*
 * Queued by AnalyticsTracker, this continuation reports the app live time and the per-scene
 * durations from UsageTimeStore as one tracked event. It does so once the gap since the last
 * live-time report reaches two hours, or one second in debug mode, or when the clock has gone
 * back.
 */
package analytics.dispatch;

import android.os.Bundle;
import android.util.Pair;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.data.UsageTimeStore;

class AppLiveTimeTask implements Continuation<Void, Void> {
    final AnalyticsTracker tracker;

    AppLiveTimeTask(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        long backgroundTime = UsageTimeStore.getLastLiveTimeReport();
        // The gap is compared with this interval only when the live-time switch is on. A gap of
        // zero or less reports regardless of the switch.
        long minBackgroundInterval = tracker.manager.getAppInfo().isDebugMode() ? 1 * 1000 : 2 * 60 * 60 * 1000;

        // 校验是否已达到触发上传的时长，或者时间是否被调整回退
        if ((AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_APP_LIVE_TIME) && (System.currentTimeMillis() - backgroundTime >= minBackgroundInterval)) || System.currentTimeMillis() - backgroundTime <= 0) {
            // 上报存活时间
            UsageTimeStore.markLiveTimeReported();
            Bundle param = new Bundle();
            // The store is marked reported before this read, so a null result or an empty map
            // below still counts as a report and restarts the gap.
            Pair<Long, HashMap<String, Long>> response = UsageTimeStore.getLiveTimes();
            if (response == null) {
                return null;
            }
            long appLiveTime = response.first;
            HashMap<String, Long> sceneDurationMap = response.second;

            if (appLiveTime == 0 || sceneDurationMap == null || sceneDurationMap.size() == 0) {
                return null;
            }
            for (Map.Entry<String, Long> scene : sceneDurationMap.entrySet()) {
                String scene_name = scene.getKey();
                long duration = scene.getValue();
                param.putLong(scene_name + "", duration);
            }
            param.putLong("live_time_l", appLiveTime);
            ErrorReporter.getInstance().track(67292789, param);
        }
        return null;
    }
}

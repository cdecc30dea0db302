/*
 * Entry point for reporting an event: it checks the network and the upload gate, then schedules
 * the report with mode 1.
 */
package analytics.upload;

import android.content.Context;

import org.zenlatec.analytics.EventSource;
import org.zenlatec.analytics.core.CoreSettings;
import org.device.core.util.UploadGate;
import org.interlaken.common.net.NetworkUtils;

/**
 * 事件发送的共有逻辑处理
 */
public class EventSender {

    /**
     * 检查网络状态
     *
     * @param context
     * @return true - 离线，false - 在线
     */
    private static boolean isOffline(Context context) {
        return !NetworkUtils.isNetworkAvailable(context);
    }

    public static void report(Context context, String eventName, EventSource zeusEvent) {
        // With no network, nothing is sent or queued for later.
        if (isOffline(context)) {
            return;
        }
        // The gate is asked with 0 and the core upload parameter; a refusal also drops the event.
        if (UploadGate.isAllowed(context, 0, CoreSettings.getUploadParam(context))) {
            EventReporter.scheduleReport(context, zeusEvent, 1, eventName);
        }
    }
}

package org.teltabex.xrg.task;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.teltabex.deviceid.DeviceInfo;
import org.teltabex.deviceid.startup.DeviceIdManager;
import org.teltabex.xut.log.EventLogger;

/**
 * Reports the ids the app's DeviceInfo gives (its addParams) as one "device_ids" event.
 */
public class ReportTask implements Runnable {

    @Override
    public void run() {
        DeviceInfo info = DeviceIdManager.getInstance().getListener();
        if (info == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        info.addParams(params);
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "device_ids");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey() + "_s", entry.getValue());
        }
        EventLogger.Sink.log(bundle);
    }
}

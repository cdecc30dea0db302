/*
 * Poller that waits for the listener to report device ids. On success it sets a PrefStore flag and
 * sends ACTION_DEVICE_READY locally, which StartupReceiver turns into a high priority device poll.
 * Once the flag is set the poller counts as complete, and a change to the device id preference
 * starts it again.
 */
package org.teltabex.deviceid.startup;

import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.teltabex.deviceid.DeviceInfo;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.PrefStore;
import org.dorravio.library.device.DevicePrefs;

public class DeviceIdPoller extends PollerBase {

    DeviceIdPoller() {
    }

    @Override
    protected void poll() {
        // Three attempts, each failure followed by a one-second sleep, so the poll gives up after
        // about three seconds until the next start3.
        int countLimit = 3;
        while (countLimit > 0) {
            countLimit--;
            if (hasCompleted()) {
                break;
            }
            DeviceInfo gInfo = DeviceIdManager.getInstance().getListener();
            List<String> ids = gInfo.getDeviceIds();
            if (ids == null || ids.isEmpty()) {
                // device id not available, sleep for a while
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(1));
                } catch (InterruptedException e) {
                }
            } else {
                // The flag is what hasCompleted checks, so later start3 calls finish without
                // polling.
                PrefStore.putLong("nrf_act_has_device_id", 1);
                DeviceIdManager.sendLocalAction(Constants.ACTION_DEVICE_READY, "");
                break;
            }
        }
    }

    @Override
    protected boolean hasCompleted() {
        return PrefStore.isFlagSet("nrf_act_has_device_id");
    }

    @Override
    protected String getPrefsName() {
        return DevicePrefs.getPrefsName(AccountKeys.getContext());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if (key == null) {
            return;
        }
        if (key.equals(DevicePrefs.DEVICE_ID_KEY)) {
            start3();
        }
    }
}

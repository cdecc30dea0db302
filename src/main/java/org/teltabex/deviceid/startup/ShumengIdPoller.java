/*
 * Poller that reads the shumeng id. When it finds one it sets a PrefStore flag and sends
 * shumeng_poll_bn locally, which StartupReceiver turns into a high priority poll. It listens to a
 * preferences file derived from the package name and starts again when device_id changes.
 */
package org.teltabex.deviceid.startup;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.teltabex.xrg.shumeng.ShumengIdReader;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.PrefStore;

public class ShumengIdPoller extends PollerBase {

    ShumengIdPoller() {
    }

    @Override
    protected void poll() {
        // Six attempts, one second apart, so it gives up after about six seconds; a later start3
        // tries again.
        int countLimit = 6;
        while (countLimit > 0) {
            countLimit--;
            if (hasCompleted()) {
                break;
            }
            String shumengId = ShumengIdReader.getId(AccountKeys.getContext());
            if (TextUtils.isEmpty(shumengId)) {
                // shumeng id not available, retry for 1 second
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(1));
                } catch (InterruptedException e) {
                }
            } else {
                PrefStore.putLong("nrf_act_has_shumeng_id", 1);
                DeviceIdManager.sendLocalAction("shumeng_poll_bn", "");
                break;
            }
        }
    }

    @Override
    protected boolean hasCompleted() {
        return PrefStore.isFlagSet("nrf_act_has_shumeng_id");
    }

    @Override
    protected String getPrefsName() {
        return AccountKeys.getContext().getPackageName() + "";
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        if (key == null) {
            return;
        }
        if (key.equals("device_id")) {
            start3();
        }
    }
}

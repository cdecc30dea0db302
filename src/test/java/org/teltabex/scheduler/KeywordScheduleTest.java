package org.teltabex.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bridevo.sharedpref.SharedPref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.teltabex.deviceid.DeviceIdProvider;

import standin.KeywordStandInServer;

/**
 * From the app's start, the device-id start-up starts the scheduler with the app's key; once the
 * device-id SDK has stored its id, the start-up's poller has the scheduler ask the stand-in server,
 * and the keywords it answers are kept where Scheduler.getPref reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordScheduleTest {

    @Test
    public void keywordsReachThePrefs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String key = new DeviceIdProvider().getKey();
        KeywordStandInServer server = new KeywordStandInServer();
        Map<String, String> set = new HashMap<>();
        set.put("cutout", "on");
        set.put("poster", "2");
        server.publish(key, set);
        server.start(18611);
        try {
            // The device-id SDK keeps its id where the start-up's poller looks for it.
            app.getSharedPreferences(app.getPackageName(), 0).edit().putString("device_id", "sm-1").apply();
            for (int i = 0; i < 300 && Scheduler.getPref("poster", null) == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals("2", Scheduler.getPref("poster", null));
            assertEquals("on", Scheduler.getPref("cutout", null));
            assertEquals(key, server.requests().get(0).getString("key"));
            assertEquals(app.getPackageName(), server.requests().get(0).getString("package"));
            assertNotNull(SharedPref.getString(app, "loki_zc_pref", "n_token", null));
        } finally {
            server.stop();
        }
    }
}

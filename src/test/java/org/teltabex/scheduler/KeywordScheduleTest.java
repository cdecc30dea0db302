package org.teltabex.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.bridevo.sharedpref.SharedPref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.KeywordStandInServer;

/**
 * The device-id scheduler, started with the app's key, asks the stand-in server and keeps the
 * keywords it answers where Scheduler.getPref reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordScheduleTest {

    @Test
    public void keywordsReachThePrefs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPref.install(app);
        KeywordStandInServer server = new KeywordStandInServer();
        Map<String, String> set = new HashMap<>();
        set.put("cutout", "on");
        set.put("poster", "2");
        server.publish("app-key-1", set);
        server.start(18611);
        try {
            Scheduler.start(new ConfigProvider() {
                @Override
                public String getToken() {
                    return null;
                }

                @Override
                public String getKey() {
                    return "app-key-1";
                }
            });
            Scheduler.triggerExternal();
            for (int i = 0; i < 100 && Scheduler.getPref("poster", null) == null; i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            assertEquals("2", Scheduler.getPref("poster", null));
            assertEquals("on", Scheduler.getPref("cutout", null));
            assertEquals("app-key-1", server.requests().get(0).getString("key"));
            assertEquals(app.getPackageName(), server.requests().get(0).getString("package"));
            assertNotNull(SharedPref.getString(app, "loki_zc_pref", "n_token", null));
        } finally {
            server.stop();
        }
    }
}

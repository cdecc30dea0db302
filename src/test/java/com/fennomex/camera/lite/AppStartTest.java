package com.fennomex.camera.lite;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.fennomex.camera.common.preferences.SharedPrefManager;
import com.zalrelin.core.FantasyCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainApplication starts, with the main-process block and the deferred start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsPreferencesAndMainProcessBlock() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.fennomex.camera.lite.MainApplication", app.getClass().getName());

        // getSharedPreferences goes through SharedPrefManager to the platform's own file.
        SharedPreferences prefs = app.getSharedPreferences("start_test", Context.MODE_PRIVATE);
        assertSame(prefs, SharedPrefManager.obtainPrefs(app, "start_test", Context.MODE_PRIVATE));
        prefs.edit().putString("k", "v").commit();
        assertEquals("v", app.getSharedPreferences("start_test", Context.MODE_PRIVATE).getString("k", null));

        // The guide library got the app's settings, under this app's own package name.
        FantasyCore.Builder builder = FantasyCore.getInstance().getBuilder();
        assertNotNull(builder);
        assertEquals(app.getPackageName(), builder.getPackageName(app));
        assertEquals("com.fennomex.camera.lite.activites.MenActivity", builder.getMainActivityName());

        // The main-process block ran (the process check matched): its receivers are registered.
        Set<String> receivers = new HashSet<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            receivers.add(r.getClass().getName());
        }
        assertTrue(receivers.toString(), receivers.contains("com.fennomex.camera.lite.receivers.MediaStateChangedListener"));
        assertTrue(receivers.toString(), receivers.contains("com.fennomex.camera.lite.receivers.EllalorEPReceiver"));

        // The deferred start runs two seconds later without failing.
        AppStarter.idle();
    }
}

package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LatestReleaseStandInServer;

/** The latest-release check keeps the release it fetched and answers again from it within the cache time. */
@RunWith(RobolectricTestRunner.class)
public class LatestReleaseCacheTest {

    @Test
    public void secondCheckIsAnsweredFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LatestReleaseStandInServer server = new LatestReleaseStandInServer();
        server.publish(app.getPackageName(), new JSONObject().put("version", 127).put("version_name", "1.2.7")
                .put("change_log", "Faster saving"));
        server.start(18630);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            LatestRelease release = LatestRelease.with(app, new LatestRelease.Options("", false, 60_000));
            release.checkForUpdatesNotification();
            for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            manager.cancelAll();
            release.checkForUpdatesNotification();
            for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, server.requests());
            Notification shown = shadowOf(manager).getNotification(UpdateNotificationView.NOTIFICATION_ID);
            assertNotNull("no notification from the cache", shown);
            assertTrue(shadowOf(shown).getContentTitle().toString().contains("1.2.7"));
        } finally {
            server.stop();
        }
    }
}

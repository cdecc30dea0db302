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

import stubserver.LatestReleaseStandInServer;

/** The latest-release check finds a newer release on the release service and posts its notification. */
@RunWith(RobolectricTestRunner.class)
public class LatestReleaseCheckTest {

    @Test
    public void newerReleaseIsNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LatestReleaseStandInServer server = new LatestReleaseStandInServer();
        server.publish(app.getPackageName(), new JSONObject().put("version", 126).put("version_name", "1.2.6")
                .put("change_log", "Sharper cut-outs").put("market_url", "market://details?id=" + app.getPackageName()));
        server.start(18630);
        try {
            LatestRelease.with(app, new LatestRelease.Options("dev-key", false, 60_000)).checkForUpdatesNotification();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < 100 && shadowOf(manager).size() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, server.requests());
            Notification shown = shadowOf(manager).getNotification(UpdateNotificationView.NOTIFICATION_ID);
            assertNotNull("no update notification", shown);
            assertTrue(shadowOf(shown).getContentTitle().toString().contains("1.2.6"));
            assertEquals("Sharper cut-outs", shadowOf(shown).getContentText().toString());
        } finally {
            server.stop();
        }
    }
}

package com.miralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.activites.SettingActivity;
import com.miralor.core.NotificationShower;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nox.promo.PromoActivity;
import standin.UpdateStandInServer;

/**
 * The settings screen's update row checks for an update: the check finds a newer version on the update
 * server and shows the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Opens the settings screen and taps its update row, as the user asks for an update. */
    static void tapUpdateRow() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.photoeditor.cutpaste.R.id.preference_update).performClick();
    }

    @Test
    public void newerVersionShowsTheDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateStandInServer server = new UpdateStandInServer();
        server.publish(new JSONObject().put("package_name", app.getPackageName()).put("version_code", 126)
                .put("version_name", "1.2.6").put("title", "Update 1.2.6").put("text", "New cut-out tools")
                .put("button", "Update").put("flags", NoxInfo.FLAG_DIALOG | NoxInfo.FLAG_SYSTEM_DIALOG)
                .put("url", "https://update.example/cutpaste-126.apk"));
        server.start(18604);
        try {
            tapUpdateRow();

            Intent promo = null;
            for (int i = 0; i < 100 && promo == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && PromoActivity.class.getName().equals(next.getComponent().getClassName())) {
                    promo = next;
                }
            }
            assertNotNull("no update prompt", promo);
            assertEquals(1, server.checks());

            PromoActivity screen = Robolectric.buildActivity(PromoActivity.class, promo).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("no update dialog", dialog);
            assertTrue(dialog.isShowing());
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals("New cut-out tools", message.getText().toString());

            // answering the dialog dismisses it, and the prompt's screen closes with it
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("prompt screen left open", screen.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** The library's notification prompt, handed to its update check (the app itself hands it the manual prompt), posts the release's title and text. */
    @Test
    public void notificationPromptShowsTitleAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateStandInServer server = new UpdateStandInServer();
        server.publish(new JSONObject().put("package_name", app.getPackageName()).put("version_code", 126)
                .put("version_name", "1.2.6").put("notify_title", "Update 1.2.6").put("notify_text", "New cut-out tools")
                .put("flags", NoxInfo.FLAG_NOTIFICATION).put("url", "https://update.example/cutpaste-126.apk"));
        server.start(18604);
        try {
            Nox.startUpdate(app, app.getPackageName(), new NotificationShower(app, "notify"), null, new UpdateManager.NoUpdateCallback(app));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
            // the notification as the shade shows it
            View shown = shadowOf(nm).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
            assertEquals("Update 1.2.6", ((TextView) shown.findViewById(R.id.app_update_notification_title)).getText().toString());
            assertEquals("New cut-out tools", ((TextView) shown.findViewById(R.id.app_update_notification_content)).getText().toString());
        } finally {
            server.stop();
        }
    }
}

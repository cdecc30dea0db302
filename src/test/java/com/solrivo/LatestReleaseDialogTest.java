package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LatestReleaseStandInServer;

/** The check's dialog shows the newer release with its change log; its button opens the release's store page. */
@RunWith(RobolectricTestRunner.class)
public class LatestReleaseDialogTest {

    @Test
    public void dialogOffersTheNewerRelease() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LatestReleaseStandInServer server = new LatestReleaseStandInServer();
        server.publish(app.getPackageName(), new JSONObject().put("version", 130).put("version_name", "1.3.0")
                .put("change_log", "Collage templates").put("market_url", "market://details?id=" + app.getPackageName()));
        server.start(18630);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LatestRelease.with(app, new LatestRelease.Options("", false, 60_000)).checkForUpdatesDialog(activity);
            Dialog dialog = null;
            for (int i = 0; i < 100 && (dialog instanceof ProgressDialog || !(dialog instanceof AlertDialog) || !dialog.isShowing()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = ShadowDialog.getLatestDialog();
            }
            assertTrue("no release dialog", !(dialog instanceof ProgressDialog) && dialog instanceof AlertDialog && dialog.isShowing());
            assertEquals("Collage templates", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent market = shadowOf(app).getNextStartedActivity();
            assertNotNull("store page not opened", market);
            assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        } finally {
            server.stop();
        }
    }
}

package com.miralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nox.promo.PromoGuideActivity;

/**
 * The update's button, where this app may not install packages, opens the unknown-sources settings
 * and the install guide over them instead of the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallGuideTest {

    @Test
    public void installGuideShowsWhenInstallsAreNotAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        Intent settings = null;
        for (Intent next : UpdateDownloadTest.downloadAndTapUpdate(app)) {
            assertFalse("installer opened", "application/vnd.android.package-archive".equals(next.getType()));
            if ("android.settings.MANAGE_UNKNOWN_APP_SOURCES".equals(next.getAction())) {
                settings = next;
            }
        }
        assertNotNull("unknown-sources settings not opened", settings);
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertNotNull("no install guide", guide);
        assertEquals(PromoGuideActivity.class.getName(), guide.getComponent().getClassName());
        PromoGuideActivity screen = Robolectric.buildActivity(PromoGuideActivity.class, guide).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.nox_guide_dialog_content);
        assertTrue(content.getText().toString().contains(app.getString(R.string.app_update_guide_switch_title)));
        dialog.findViewById(R.id.app_update_guide_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }
}

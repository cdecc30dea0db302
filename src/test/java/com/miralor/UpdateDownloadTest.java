package com.miralor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.miralor.data.NoxInfo;
import com.miralor.glide.NoxGlide;
import com.miralor.update.DownloadListener;
import com.miralor.update.DownloadManager;
import com.miralor.update.UpdateRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
 * An update flagged "download now" is downloaded from the update server by the downloader the
 * config falls back to, and the dialog's button hands the package to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    static final class AppNoxConfig extends NoxConfig {
        @Override
        protected DownloadManager createDownloader() {
            return null;
        }

        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public int getAppVersion() {
            return 125;
        }
    }

    @Test
    public void packageIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Intent install = null;
        StringBuilder started = new StringBuilder();
        for (Intent next : downloadAndTapUpdate(app)) {
            started.append(next).append(' ');
            if (Intent.ACTION_VIEW.equals(next.getAction())
                    && "application/vnd.android.package-archive".equals(next.getType())) {
                install = next;
            }
        }
        assertNotNull("installer not opened: " + started, install);
        assertEquals("content", install.getData().getScheme());
    }

    /** Checks from the settings' update row, downloads the update, shows its prompt and taps its button; the activities then started. */
    static List<Intent> downloadAndTapUpdate(Application app) throws Exception {
        byte[] apk = "PK\u0003\u0004 cutpaste 1.2.6 package".getBytes("UTF-8");
        UpdateStandInServer server = new UpdateStandInServer();
        server.publishFile("cutpaste-126.apk", apk);
        server.publish(new JSONObject().put("package_name", app.getPackageName()).put("version_code", 126)
                .put("version_name", "1.2.6").put("title", "Update 1.2.6").put("text", "New cut-out tools")
                .put("button", "Update")
                .put("flags", NoxInfo.FLAG_DIALOG | NoxInfo.FLAG_SYSTEM_DIALOG | NoxInfo.FLAG_DOWNLOAD_NOW)
                .put("url", "http://127.0.0.1:18604/update/v1/apk/cutpaste-126.apk"));
        server.start(18604);
        try {
            AppNoxConfig config = new AppNoxConfig();
            Nox.init(app, config);
            assertTrue(config.getImageLoader() instanceof NoxGlide);
            assertEquals("org.neptune.ext.download.ApolloDownloader", config.getDownloader().getClass().getName());
            final StringBuilder failures = new StringBuilder();
            config.getDownloader().addReporter(new DownloadListener.SimpleDownloadListener() {
                @Override
                public void onDownloadFailed(long id, String reason) {
                    failures.append(reason);
                }
            });
            UpdateCheckTest.tapUpdateRow();

            Intent promo = null;
            File file = null;
            for (int i = 0; i < 150 && (promo == null || file == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && PromoActivity.class.getName().equals(next.getComponent().getClassName())) {
                    promo = next;
                }
                file = UpdateRecord.getInstance(app).getDownloadedFile(app.getPackageName());
            }
            assertNotNull("package not downloaded " + failures, file);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(1, server.downloads());
            assertNotNull("no update prompt", promo);

            Robolectric.buildActivity(PromoActivity.class, promo).setup();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull("no update dialog", dialog);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return started;
        } finally {
            server.stop();
        }
    }
}

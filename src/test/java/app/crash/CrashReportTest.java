package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.bridevo.sharedpref.SharedPrefIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zalronor.crash.CrashSdk;
import org.zalronor.crash.upload.HeraCrashDetailsActivity;
import org.zalronor.crash.upload.HeraCrashService;
import org.zalronor.crash.upload.HeraCrashUploadActivity;
import org.zalronor.crash.upload.UploadBean;

import com.fennomex.camera.lite.AppStarter;

import standin.CrashStandInServer;

/**
 * A thrown exception leaves a crash report, shown by the prompt's Details, that is uploaded on a later
 * start, and only after consent.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private static void runService(Application app, Intent intent) {
        HeraCrashService service = Robolectric.buildService(HeraCrashService.class, intent).create().get();
        service.handle(intent);
    }

    @Test
    public void backOnThePromptHandsTheReportOver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent prompt = new Intent(app, HeraCrashUploadActivity.class).putExtra("upload_bean", new UploadBean());
        Robolectric.buildActivity(HeraCrashUploadActivity.class, prompt).setup();

        // Back dismisses the prompt: as with "Don't send", the crash service gets the report to keep.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent keep = shadowOf(app).getNextStartedService();
        while (keep != null && !HeraCrashService.class.getName().equals(keep.getComponent().getClassName())) {
            keep = shadowOf(app).getNextStartedService();
        }
        assertNotNull(keep);
        assertNotNull(keep.getSerializableExtra("upload_bean"));
    }

    @Test
    public void reportIsUploadedOnNextStartOnlyAfterConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        // MainApplication's start-up installed crash reporting.
        shadowOf(Looper.getMainLooper()).idle();
        app.crash.config.CrashConfig config = CrashHandler.instance.appConfig;

        CrashStandInServer server = new CrashStandInServer();
        server.start(18602);
        try {
            CrashHandler.instance.uncaughtException(Thread.currentThread(), new IllegalStateException("boom in test"));

            // The crash process asks the user; "Details" shows the report, then the prompt again.
            Intent prompt = shadowOf(app).getNextStartedActivity();
            assertEquals(HeraCrashUploadActivity.class.getName(), prompt.getComponent().getClassName());
            ActivityController<HeraCrashUploadActivity> asking = Robolectric.buildActivity(HeraCrashUploadActivity.class, prompt).setup();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent details = shadowOf(app).getNextStartedActivity();
            assertEquals(HeraCrashDetailsActivity.class.getName(), details.getComponent().getClassName());
            asking.pause().stop();
            Activity shown = Robolectric.buildActivity(HeraCrashDetailsActivity.class, details).setup().get();
            String text = AppStarter.visibleTexts(shown).toString();
            assertTrue(text, text.contains("boom in test"));
            shown.finish();
            asking.restart().resume();

            // "Don't send" keeps the report without consent.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent keep = shadowOf(app).getNextStartedService();
            assertNotNull(keep);
            runService(app, keep);
            assertEquals(1, CrashFiles.listZipFiles(app).size());
            assertEquals(0, server.reports().size());

            // Next start without consent: nothing is scheduled.
            new CrashGuardScheduler(app, config).scheduleCheck(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(app).getNextStartedService());

            // The user agrees in the privacy settings; the next start sends the kept report.
            CrashSdk.setCrashEnabled(app, true);
            new CrashGuardScheduler(app, config).scheduleCheck(0);
            shadowOf(Looper.getMainLooper()).idle();
            Intent upload = shadowOf(app).getNextStartedService();
            assertNotNull(upload);
            runService(app, upload);

            assertEquals(1, server.reports().size());
            CrashStandInServer.Report report = server.reports().get(0);
            assertEquals(SharedPrefIds.getPrimaryId(app), report.ids.get("primary"));
            assertEquals("http://127.0.0.1:18602", report.ids.get("app"));
            assertTrue(report.entries.get("crash/crash.log").contains("boom in test"));
            assertEquals(0, CrashFiles.listZipFiles(app).size());
        } finally {
            server.stop();
        }
    }
}

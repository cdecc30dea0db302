package com.fennomex.camera.lite.socialshare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.util.ShareHelper;
import com.fennomex.camera.lite.utils.AppListManager;

import org.ellalor.share.ShareListener;
import org.ellalor.share.ShareManager;
import org.ellalor.share.sms.ui.FBShareActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The in-app share sheet a square mission opens lists the installed apps of the app's share list
 * and hands the mission's text and link to the one chosen; the share library's channels (SMS, a
 * plain send, Messenger through its dialog) each send their intent and report the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareSheetTest {

    @Before
    public void installApps() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "com.whatsapp", "com.whatsapp.ContactPicker");
        install(pm, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        install(pm, "com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler");
        AppListManager.loadShareAppList(app);
    }

    static void install(ShadowPackageManager pm, String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        pm.addActivityIfNotPresent(new ComponentName(packageName, activity));
    }

    /** Opens the sheet the way a mission's share button does and taps the app named. */
    static Intent shareMissionTo(String appName) throws Exception {
        Mission mission = new Mission();
        mission.id = 7;
        mission.name = "Beach day";
        mission.shareUrl = "http://share.example/m/7";
        Activity square = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.shareMission(square, mission);
        Intent open = shadowOf(square).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), open.getComponent().getClassName());

        ShareDialogActivity sheet = Robolectric.buildActivity(ShareDialogActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.findViewById(R.id.share_app_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View chosen = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (appName.equals(((TextView) cell.findViewById(R.id.share_app_name)).getText().toString())) {
                chosen = cell.findViewById(R.id.share_app_ikon_view);
            }
        }
        assertNotNull(appName, chosen);
        Thread.sleep(520);
        assertTrue(chosen.performClick());
        Intent sent = shadowOf(sheet).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(sheet.isFinishing());
        return sent;
    }

    @Test
    public void missionShareSheetSendsToTheChosenApp() throws Exception {
        Intent whatsApp = shareMissionTo("WhatsApp");
        assertEquals("com.whatsapp", whatsApp.getComponent().getPackageName());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/m/7"));

        // Facebook gets the mission's link through its share dialog.
        Intent facebook = shareMissionTo("Facebook");
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("http://share.example/m/7", facebook.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachChannelSendsItsIntent() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] result = new String[1];
        ShareListener listener = new ShareListener() {
            @Override
            public void onShareSuccess(android.content.Context context, String shareApp) {
                result[0] = "ok " + shareApp;
            }

            @Override
            public void onShareFailed(android.content.Context context, String shareApp) {
                result[0] = "failed " + shareApp;
            }
        };

        ShareManager.share(ShareManager.newBuilder(page).setPackageName("sms").setTitle("Join ")
                .setDescription("the party").setLink("http://x.example/1"));
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals("Join the party( http://x.example/1 )", sms.getStringExtra("sms_body"));

        ShareManager.share(ShareManager.newBuilder(page).setPackageName("").setDescription("hello"));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent plain = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertEquals("hello", plain.getStringExtra(Intent.EXTRA_TEXT));

        ShareManager.share(ShareManager.newBuilder(page).setPackageName("com.facebook.orca").setTitle("Come")
                .setLink("http://x.example/2").setListener(listener));
        Intent host = shadowOf(page).getNextStartedActivity();
        assertEquals(FBShareActivity.class.getName(), host.getComponent().getClassName());
        FBShareActivity fb = Robolectric.buildActivity(FBShareActivity.class, host).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult messenger = shadowOf(fb).getNextStartedActivityForResult();
        assertEquals("com.facebook.orca", messenger.intent.getPackage());
        assertTrue(messenger.intent.getStringExtra(Intent.EXTRA_TEXT).contains("http://x.example/2"));
        shadowOf(fb).receiveResult(messenger.intent, Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        assertEquals("ok com.facebook.orca", result[0]);
        assertTrue(fb.isFinishing());
    }
}

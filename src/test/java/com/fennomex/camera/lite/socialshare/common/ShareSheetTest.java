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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.common.CameraConfig;
import com.fennomex.camera.lite.activites.ActivitiesActivity;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.deeplink.DeepLinkRouter;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.activity.SquareMainActivity;
import com.fennomex.camera.lite.square.config.SquareConfig;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.fennomex.camera.lite.utils.AppListManager;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.activity.EllalorBrowserView;
import org.ellalor.share.sms.ui.FBShareActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.CommunityStandInServer;

/**
 * The share button of a square mission's page opens the in-app share sheet, which lists the
 * installed apps of the app's share list and hands the mission's text and link to the one chosen;
 * a campaign page's share call reaches the share library, whose channels (SMS, a plain send,
 * Messenger through its dialog) each send their intent, and a finished share is told to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareSheetTest {
    private CommunityStandInServer server;

    @Before
    public void installApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "com.whatsapp", "com.whatsapp.ContactPicker");
        install(pm, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        install(pm, "com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler");
        // The list is read again as after a change of the cloud copy, now that the apps are installed.
        AppListManager.loadShareAppList(app);
        // The device's media store, where a shared picture is entered to get its content link.
        TestMediaStore.install();
        // No memory card: pictures saved for a share go to the device's DCIM folder.
        CameraConfig.getStorage().setEnabled(false);

        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(app.getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("square.query.host=" + base + "\nsquare.upload.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    static void install(ShadowPackageManager pm, String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        pm.addActivityIfNotPresent(new ComponentName(packageName, activity));
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the square, then the mission's page from its card, taps its share button and then the app named. */
    static Intent shareMissionTo(String appName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent target = DeepLinkRouter.INSTANCE.resolveIntent(app,
                new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("square_main")));
        SquareMainActivity square = Robolectric.buildActivity(SquareMainActivity.class, target).setup().get();
        View list = square.findViewById(com.fennomex.camera.lite.square.R.id.recycler_view);
        await("the square lists no mission", () -> findText(list, "Beach day") != null);
        View card = findText(list, "Beach day");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        Thread.sleep(520);
        assertTrue(card.performClick());
        Intent openMission = shadowOf(square).getNextStartedActivity();
        assertEquals(MissionDetailActivity.class.getName(), openMission.getComponent().getClassName());

        MissionDetailActivity page = Robolectric.buildActivity(MissionDetailActivity.class, openMission).setup().get();
        View share = page.findViewById(com.fennomex.camera.lite.square.R.id.title_bar_menu);
        await("the mission page shows no share button", () -> share.getVisibility() == View.VISIBLE && share.hasOnClickListeners());
        assertTrue(share.performClick());
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), open.getComponent().getClassName());

        ShareDialogActivity sheet = Robolectric.buildActivity(ShareDialogActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = sheet.findViewById(R.id.share_app_recycler_view);
        assertEquals(3, apps.getAdapter().getItemCount());
        View chosen = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            View cell = apps.getChildAt(i);
            if (appName.equals(((TextView) cell.findViewById(R.id.share_app_name)).getText().toString())) {
                chosen = cell.findViewById(R.id.share_app_ikon_view);
            }
        }
        assertNotNull(appName, chosen);
        Thread.sleep(520);
        assertTrue(chosen.performClick());
        // The mission's picture is fetched and saved first, then the chosen app gets the share.
        Intent[] sent = new Intent[1];
        await("nothing was sent to " + appName, () -> sent[0] != null || (sent[0] = shadowOf(sheet).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(sheet.isFinishing());
        return sent[0];
    }

    @Test
    public void missionShareSheetSendsToTheChosenApp() throws Exception {
        long missionId = server.addMission("Beach day", "Photos by the sea");
        // The mission's picture, served by the stand-in from its folder of files.
        File pictures = new File("target/standin/community");
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "mission_" + missionId + ".jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(RuntimeEnvironment.getApplication(), true);
        // The stand-in's missions carry no link of their own, so the square's configured link is shared.
        String link = SquareConfig.getShareUrl();

        Intent whatsApp = shareMissionTo("WhatsApp");
        assertEquals("com.whatsapp", whatsApp.getComponent().getPackageName());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("Beach day"));
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // Facebook gets the mission's link through its share dialog.
        Intent facebook = shareMissionTo("Facebook");
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(link, facebook.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** What the page's script sends through prompt() to the bridge. */
    static String pageCalls(WebView webView, String url, String params, String call) {
        WebChromeClient bridge = shadowOf(webView).getWebChromeClient();
        Class<?> receiverType = ReflectionHelpers.loadClass(JsPromptResult.class.getClassLoader(),
                "android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType},
                (proxy, method, args) -> null);
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class,
                ReflectionHelpers.ClassParameter.from(receiverType, receiver));
        assertTrue(bridge.onJsPrompt(webView, url, params, call, result));
        return result.getStringResult();
    }

    @Test
    public void campaignPageSharesThroughEachChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "campaign.html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("<html><body>Campaign</body></html>".getBytes("UTF-8"));
        }
        String pageUrl = Uri.fromFile(file).toString();
        Uri link = Uri.parse("xapplink://com.photoeditor.cutpaste/activities").buildUpon()
                .appendQueryParameter("extra_title", "Campaign").appendQueryParameter("extra_url", pageUrl).build();
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();
        Intent open = shadowOf(router).getNextStartedActivity();
        ActivitiesActivity screen = Robolectric.buildActivity(ActivitiesActivity.class, open).setup().get();
        EllalorBrowserView browser = screen.findViewById(com.photoeditor.cutpaste.R.id.lite_browser_view);
        WebView webView = browser.getWebView();
        String token = pageCalls(webView, pageUrl, "", "__jsExec_init__:");

        pageCalls(webView, pageUrl, "{\"sharePackage\":\"sms\",\"shareTitle\":\"Join \",\"shareContent\":\"the party\","
                + "\"shareLink\":\"http://x.example/1\"}", "__jsExec__:[" + token + ",\"reward\",\"share\",\"share1\"]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals("Join the party( http://x.example/1 )", sms.getStringExtra("sms_body"));

        pageCalls(webView, pageUrl, "{\"sharePackage\":\"\",\"shareContent\":\"hello\"}",
                "__jsExec__:[" + token + ",\"reward\",\"share\",\"share2\"]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent plain = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertEquals("hello", plain.getStringExtra(Intent.EXTRA_TEXT));

        pageCalls(webView, pageUrl, "{\"sharePackage\":\"com.facebook.orca\",\"shareTitle\":\"Come\","
                + "\"shareLink\":\"http://x.example/2\"}", "__jsExec__:[" + token + ",\"reward\",\"share\",\"share3\"]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent host = shadowOf(app).getNextStartedActivity();
        assertEquals(FBShareActivity.class.getName(), host.getComponent().getClassName());
        FBShareActivity fb = Robolectric.buildActivity(FBShareActivity.class, host).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult messenger = shadowOf(fb).getNextStartedActivityForResult();
        assertEquals("com.facebook.orca", messenger.intent.getPackage());
        assertTrue(messenger.intent.getStringExtra(Intent.EXTRA_TEXT).contains("http://x.example/2"));
        shadowOf(fb).receiveResult(messenger.intent, Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fb.isFinishing());
        // The page hears that the share went through.
        String told = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull(told);
        assertTrue(told, told.contains("\"share3\"") && told.contains("true"));
    }
}

package com.fennomex.camera.lite.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.fennomex.camera.lite.utils.AppListManager;
import com.photoeditor.cutpaste.R;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import standin.CommunityStandInServer;

/**
 * The share page after a cut-out: a picture made for a square mission is offered for publishing
 * to it, and sharing to WhatsApp sends a short link to the picture from the community server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class SharePageMomentTest {
    /** One port for the class: the app keeps the host settings it has read for the process. */
    private static int port;
    private CommunityStandInServer server;
    private String base;

    /** The community stand-in, where the app's host settings (camera_common_host.prop) point. */
    @Before
    public void startServer() throws Exception {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("square.query.host=" + base + "\nsquare.upload.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static File savedPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        return TestMediaStore.install().addImage("DCIM/Cutout", "IMG_cutout.jpg", picture, 1_700_000_000L);
    }

    /** The intent the cut-out editor opens the share page with when it was started from a mission. */
    static Intent cutoutSharePage(Application app, String path, Mission mission) {
        Intent intent = CommonShareActivity.createIntent(app, path, null, "cuteditov_edit_page", "7", 0);
        if (mission != null) {
            intent.putExtra("extra_b_b_m", mission);
        }
        return intent;
    }

    /** The publish button shows only for a picture made for a mission (UploadMomentScreenStandInTest publishes one). */
    @Test
    public void publishIsOfferedOnlyForAPictureMadeForAMission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = savedPicture().getAbsolutePath();
        Mission mission = new Mission();
        mission.id = 42;
        mission.name = "Summer";

        CommonShareActivity plain = Robolectric.buildActivity(CommonShareActivity.class, cutoutSharePage(app, path, null)).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.publish_moment_button).getVisibility());

        CommonShareActivity page = Robolectric.buildActivity(CommonShareActivity.class, cutoutSharePage(app, path, mission)).setup().get();
        View publish = page.findViewById(R.id.publish_moment_button);
        assertEquals(View.VISIBLE, publish.getVisibility());
    }

    /**
     * The editor's intent reaches the share page through the system as a parcel; a
     * mission that has no local row id goes through whole and the page still offers publishing.
     */
    @Test
    public void aMissionWithoutRowIdCrossesAsAParcel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String path = savedPicture().getAbsolutePath();
        Mission mission = new Mission();
        mission.id = 42;
        mission.name = "Summer";

        Parcel parcel = Parcel.obtain();
        cutoutSharePage(app, path, mission).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        sent.setExtrasClassLoader(Mission.class.getClassLoader());

        CommonShareActivity page = Robolectric.buildActivity(CommonShareActivity.class, sent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.publish_moment_button).getVisibility());
    }

    @Test
    public void whatsAppGetsAShortLinkFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        pm.installPackage(info);
        pm.addActivityIfNotPresent(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"));
        AppListManager.loadShareAppList(app);
        File file = savedPicture();

        CommonShareActivity page = Robolectric.buildActivity(CommonShareActivity.class,
                cutoutSharePage(app, file.getAbsolutePath(), null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView row = page.findViewById(R.id.share_app_recycler_view);
        assertEquals(1, row.getAdapter().getItemCount());
        View cell = row.getChildAt(0);
        assertEquals("WhatsApp", ((TextView) cell.findViewById(R.id.share_app_name)).getText().toString());
        assertTrue(cell.findViewById(R.id.share_app_ikon_view).performClick());

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UploadSlinkActivity.class.getName(), next.getComponent().getClassName());
        UploadSlinkActivity upload = Robolectric.buildActivity(UploadSlinkActivity.class, next).setup().get();
        Intent sent = null;
        for (int i = 0; i < 500 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = shadowOf(upload).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), sent.getComponent());
        String link = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(base + "s/"));
        assertEquals(link, shadowOf(upload).getResultIntent().getStringExtra("share_link"));
        assertTrue(upload.isFinishing());

        // The short link serves the uploaded picture.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }
}

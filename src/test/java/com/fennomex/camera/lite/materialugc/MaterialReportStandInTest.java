package com.fennomex.camera.lite.materialugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.materialugc.activities.MaterialReportActivity;
import com.fennomex.camera.lite.store.ui.presenter.UgcOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import org.ellalor.account.core.model.AccountInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.CommunityStandInServer;

/**
 * Issue 11, job 4 (materials): the report entry of a material's more menu (UgcOperation, as the
 * store detail shows it) opens MaterialReportActivity; a submitted report reaches the community
 * stand-in, which takes the material out of its lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialReportStandInTest {
    private CommunityStandInServer server;
    private String base;

    @Before
    public void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("ugc.query.host=" + base + "\nugc.upload.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void reportRemovesTheMaterial() throws Exception {
        long materialId = server.addMaterial(900000, 900001, 0, "7", base + "files/m.png");
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(RuntimeEnvironment.getApplication(), true);

        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // someone else's material: the more menu holds only "report" (position 0)
        new UgcOperation(detail, materialId, false).onItemClick(0);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertNotNull("report opens nothing", opened);
        assertEquals(MaterialReportActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MaterialReportActivity> controller = Robolectric.buildActivity(MaterialReportActivity.class, opened).setup();
        // what the report view hands on when the user picks the first reason and submits
        controller.get().onSubmit(0, "copyright");
        long end = System.currentTimeMillis() + 10_000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(controller.get().isFinishing());
        assertEquals(1, server.reports().size());
        assertEquals(materialId, server.reports().get(0).getLong("id"));
        assertTrue(server.materials().isEmpty());
    }
}

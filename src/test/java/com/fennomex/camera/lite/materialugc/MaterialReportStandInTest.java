package com.fennomex.camera.lite.materialugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import android.view.View;

import com.fennomex.camera.lite.materialugc.activities.MaterialReportActivity;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.List;

import org.ellalor.account.core.model.AccountInfo;
import org.json.JSONObject;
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
 * Materials: the report entry of the more menu on a material's store detail
 * opens MaterialReportActivity; a submitted report reaches the community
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

        // the store detail of someone else's material, as the store list opens it
        StoreMaterial material = new StoreMaterial(new JSONObject().put("materialId", String.valueOf(materialId)).put("materialTypeId", 900000));
        Intent[] detailIntent = new Intent[1];
        StoreResDetailActivity.launch(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                detailIntent[0] = intent;
            }
        }, "store", "Cats", material);
        StoreResDetailActivity detail = Robolectric.buildActivity(StoreResDetailActivity.class, detailIntent[0]).setup().get();
        // its more button shows the menu, which holds only "report" (row 0)
        detail.findViewById(com.fennomex.camera.lite.store.R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<?> roots = (List<?>) windows.getClass().getMethod("getWindowViews").invoke(windows);
        View menu = (View) roots.get(roots.size() - 1);
        menu.findViewWithTag(0).performClick();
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

package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.BrandStandInServer;

/**
 * A splash policy entry that no loader serves ("we", the welcome page's code) is skipped and the
 * next entry loads: the brand loader asks the brand server for its campaigns. In a class of its
 * own: the splash SDK keeps its config and controller per process (see SplashBrandAdTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPolicyTest {

    @Test
    public void entryWithNoLoaderIsSkipped() throws Exception {
        BrandStandInServer server = new BrandStandInServer();
        server.addBrand(0, "spring", "Spring brushes", 4, 0, 0x3366CC);
        server.start(18620);
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File(app.getFilesDir(), "cloud_config");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "splash_function.prop"))) {
                out.write("sw.p.str=we:1,br:3\n".getBytes("UTF-8"));
            }
            Intent splash = StartChain.agreeInGuide(new AppStarter().start(1));
            assertEquals(StartChain.SPLASH_AD, splash.getComponent().getClassName());
            AppStarter.launch(splash);
            for (int i = 0; i < 200 && !server.requests().contains("list"); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("the brand entry after \"we:1\" never loaded", server.requests().contains("list"));
        } finally {
            server.stop();
        }
    }
}

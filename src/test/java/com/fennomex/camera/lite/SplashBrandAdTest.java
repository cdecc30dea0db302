package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.galvalor.splash.sdk.fragment.NativeSplashFragment;
import org.galvalor.splash.sdk.h.SplashPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.BrandStandInServer;

/**
 * The splash screen the guide opens asks the brand server (stand-in) for its campaigns under the
 * splash policy "br:3"; once the campaign's picture is downloaded, the next splash shows the brand
 * ad with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashBrandAdTest {

    @Test
    public void splashShowsTheBrandAd() throws Exception {
        BrandStandInServer server = new BrandStandInServer();
        server.addBrand(0, "spring", "Spring brushes", 4, 0, 0x3366CC);
        server.start(18620);
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File(app.getFilesDir(), "cloud_config");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "splash_function.prop"))) {
                out.write("sw.p.str=br:3\n".getBytes("UTF-8"));
            }
            Activity launcher = new AppStarter().start(1);
            Intent splash = StartChain.agreeInGuide(launcher);
            assertNotNull("the guide opened nothing", splash);
            assertEquals(StartChain.SPLASH_AD, splash.getComponent().getClassName());

            // First start: the campaign list arrives and its picture is downloaded for next time.
            Activity first = AppStarter.launch(splash);
            waitFor(() -> SplashPrefs.getBooleanValue(app, server.imageUrl("spring")));
            AppStarter.idle();
            assertTrue(server.requests().contains("list"));
            assertTrue(first.isFinishing());

            // The next start shows the campaign.
            Activity second = AppStarter.launch(new Intent(splash));
            for (int i = 0; i < 100 && !(fragmentOf(second) instanceof NativeSplashFragment); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            Fragment shown = fragmentOf(second);
            assertTrue("no brand ad on the splash: " + shown, shown instanceof NativeSplashFragment);
            TextView title = second.findViewById(second.getResources().getIdentifier("ad_title", "id", app.getPackageName()));
            assertEquals(View.VISIBLE, ((View) title.getParent()).getVisibility());
            assertEquals("Spring brushes", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    private static Fragment fragmentOf(Activity activity) {
        int id = activity.getResources().getIdentifier("parent", "id", activity.getPackageName());
        return activity.getFragmentManager().findFragmentById(id);
    }

    interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 400 && !check.done(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}

package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.ad.widget.LargeBADView;
import com.photoeditor.cutpaste.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * With the feed off (u_feed.prop f_e=0) the fuller home screen opens in banner mode,
 * with its banner card. A class of its own: the config is read once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerScreenTest {

    /** Turns the feed off before the home screen reads its config. */
    @Before
    public void turnTheFeedOff() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "u_feed.prop"))) {
            out.write("f_e=0\n".getBytes("UTF-8"));
        }
    }

    @Test
    public void homeOpensInBannerModeWithTheFeedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStarter.launch(new Intent(app, HomeActivity.class));
        AppStarter.idle();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.home_banner_layout));
        assertTrue(home.findViewById(R.id.ad_default_banner) instanceof LargeBADView);
    }

    /** The banner takes its card's height and shows the card whole: on a 1080 px screen (16dp = 48 px) 984 / 1.91 = 515, plus 3 x 48 = 659. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerTakesItsCardHeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStarter.launch(new Intent(app, HomeActivity.class));
        AppStarter.idle();
        assertEquals(659, home.findViewById(R.id.home_banner_layout).getHeight());
        android.view.ViewGroup strip = home.findViewById(R.id.container);
        android.view.View card = strip.getChildAt(strip.getChildCount() - 1);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(card.getGlobalVisibleRect(shown) && shown.height() == card.getHeight());
    }
}

package com.fennomex.camera.lite.makeup;

import android.app.Application;
import android.content.Intent;

import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.ratings.RateUsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The makeup models as the home screen prepares them: shortly after it opens, the model archives
 * are copied out of the assets and unpacked, and the model version is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeupModelsTest {

    @Test
    public void homeUnpacksTheModelArchives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStarter.launch(new Intent(app, HomeActivity.class));
        AppStarter.idle();
        for (int i = 0; i < 200 && RateUsPrefs.getInt(app, "makeup_version", -1) != 7; i++) {
            Thread.sleep(20);
        }
        assertEquals(7, RateUsPrefs.getInt(app, "makeup_version", -1));
        File root = new File(app.getFilesDir(), "modle");
        assertTrue(new File(root, "openface/openface.txt").exists());
        assertTrue(new File(root, "modledata/modledata.txt").exists());
    }
}

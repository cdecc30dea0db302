package com.fennomex.camera.lite.album.cache;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.activites.ScreenShotActivity;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.photoeditor.cutpaste.R;
import com.zalrelin.core.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screenshot taken while the app is in the background opens the screenshot window on it, whose
 * edit button hands the shot to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotWindowTest {

    @Test
    public void freshScreenshotOpensTheWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig2.getInstance().getPrivacyPreference().setAccepted(true);   // the guide's agreement
        // the app is in the background
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));

        TestMediaStore store = TestMediaStore.install();
        Bitmap shot = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.CYAN);
        File file = store.addImage("Screenshots", "Screenshot_1.png.jpg", shot, System.currentTimeMillis() / 1000 - 2);

        // what the gallery data manager runs when the MediaStore changes
        ScreenshotNotifier.getInstance().startChecks(Looper.getMainLooper());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ScreenShotActivity.class.getName(), opened.getComponent().getClassName());

        ScreenShotActivity window = Robolectric.buildActivity(ScreenShotActivity.class, opened).setup().get();
        window.findViewById(R.id.screen_shot_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(window).getNextStartedActivity();
        assertNotNull(edit);
        assertTrue(edit.getComponent().getClassName().endsWith("EditActivity"));
        assertEquals(file.getAbsolutePath(), edit.getStringExtra(com.fennomex.camera.lite.edit.main.EditActivity.EXTRA_IMAGE_PATH));
    }
}

package com.fennomex.camera.lite;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Controls of screens reached from the home screen that a finger's tap reaches on a 1080x1920 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScreenControlsReachTest {

    /** The next started activity of {@code from} that names this action or screen, skipping others (ads). */
    private static Intent started(Activity from, String actionOrClass) {
        for (Intent i = StartChain.nextStarted(from); i != null; i = StartChain.nextStarted(from)) {
            if (actionOrClass.equals(i.getAction()) || (i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName()))) {
                return i;
            }
        }
        return null;
    }

    /** The face swap camera's gallery button (a round photo that is empty while no recent photo shows) opens the photo picker. */
    @Test
    public void faceSwapCameraGalleryButtonOpensThePicker() throws Exception {
        Activity home = StartChain.launchToHome();
        EditTaps.touch(StartChain.find(home, "main_op1_btn_faceswap"));
        Activity camera = AppStarter.launch(started(home, "com.fennomex.camera.lite.activites.CameraActivity"));
        EditTaps.touch(StartChain.find(camera, "image_preview_button"));
        assertNotNull("the gallery button opened no picker", started(camera, Intent.ACTION_PICK));
    }
}

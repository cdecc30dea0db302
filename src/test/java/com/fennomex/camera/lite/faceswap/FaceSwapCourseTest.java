package com.fennomex.camera.lite.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.faceswap.dialog.FaceSwapGuideDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The face swap camera's course button shows the face swap guide, which hides the camera's hint
 * and outline while it plays, closes by itself when its animation has played twice and gives them
 * back. In a class of its own: the store settings FaceSwapFromCameraTest points at its stand-in
 * are kept per process from the home screen's first start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapCourseTest {

    @Test
    public void courseButtonShowsTheGuideUntilItsAnimationEnds() throws Exception {
        CameraActivity camera = FaceSwapFromCameraTest.openCamera().get();
        camera.findViewById(R.id.iv_course).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof FaceSwapGuideDialog);
        assertTrue(guide.isShowing());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.overlay_view).getVisibility());
        for (int i = 0; i < 200 && guide.isShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertFalse("the guide did not close after its animation", guide.isShowing());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.overlay_view).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tvCameraErrorHint).getVisibility());
    }
}

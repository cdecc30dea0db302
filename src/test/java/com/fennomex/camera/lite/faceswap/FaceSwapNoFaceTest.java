package com.fennomex.camera.lite.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.MenActivity;
import com.pribetix.camera.view.FaceSwapCameraFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home, face swap, the camera's album button and a photo with no face: the camera
 * stays open and shows the face hint. A class of its own: the app keeps its store settings for the
 * process, and FaceSwapFromCameraTest points them at its stand-in before its first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapNoFaceTest {

    @Test
    public void photoWithoutAFaceShowsTheHint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(MenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.main_op1_btn_faceswap).performClick();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        FaceSwapCameraFragment fragment = (FaceSwapCameraFragment) camera.get().getSupportFragmentManager().findFragmentById(R.id.camera_container);

        // a landscape: sky over grass
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(90, 150, 230));
        Paint grass = new Paint();
        grass.setColor(Color.rgb(40, 140, 50));
        new Canvas(photo).drawRect(0, 150, 320, 240, grass);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/12");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));

        // the album button; the album hands the photo back
        fragment.getView().findViewById(R.id.image_preview_button).performClick();
        Intent pick = shadowOf(camera.get()).getNextStartedActivity();
        assertNotNull(pick);
        shadowOf(camera.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // the photo is searched for a face; with none found it is dropped
        assertNotNull(FaceSwapBitmapCache.INSTANCE.getCachedBitmap());
        for (int i = 0; i < 200 && FaceSwapBitmapCache.INSTANCE.getCachedBitmap() != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, FaceSwapBitmapCache.INSTANCE.getCachedBitmap());
        android.widget.TextView hint = fragment.getView().findViewById(R.id.tvCameraErrorHint);
        assertEquals(android.view.View.VISIBLE, hint.getVisibility());
        assertEquals(app.getString(R.string.face_swap_guid_title), hint.getText().toString());
        assertEquals(null, shadowOf(camera.get()).getNextStartedActivity());
        assertFalse(camera.get().isFinishing());
    }
}

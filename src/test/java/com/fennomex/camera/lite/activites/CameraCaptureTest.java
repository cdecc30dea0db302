package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.camera.complete.CameraCompleteFragment;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.pribetix.camera.view.CameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import photo.capture.core.pipeline.result.model.CaptureResult;
import photo.capture.core.store.CaptureStore;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera opens on Robolectric's camera, a shutter press captures a frame (a JPEG the test's
 * camera stand-in delivers), the frame is kept in CaptureStore and the result screen is shown
 * with its key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraCaptureTest.JpegCamera.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCaptureTest {
    static byte[] frame;

    /** Robolectric's camera, delivering the test's JPEG as the captured picture. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(frame, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            takePicture(shutter, raw, null, jpeg);
        }
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shutterCapturesToTheResultScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore.install();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame = out.toByteArray();

        // a Camera2 device of LEGACY level makes the app fall back to the old camera API
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = shadowOf(characteristics);
        sc.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        sc.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        sc.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        CameraManager cm = (CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", characteristics);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraFragment shooting = camera.getCameraFragment();
        assertNotNull(shooting);
        settle(() -> shooting.getCameraView().isPreviewing());
        assertTrue("camera previewing", shooting.getCameraView().isPreviewing());

        assertTrue("shutter accepted", shooting.takePicture());
        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        Fragment complete = camera.getSupportFragmentManager().findFragmentByTag("complete");
        assertTrue(complete instanceof CameraCompleteFragment);

        String key = complete.getArguments().getString("key_str");
        assertNotNull(key);
        CaptureResult result = CaptureStore.getInstance().load(key).get(5, TimeUnit.SECONDS);
        assertArrayEquals(frame, result.getData());
    }
}

package com.fennomex.camera.lite.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.StoreFromHomeStandInTest;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.store.download2.StoreResourcePathUtil;

import java.nio.file.Files;
import java.util.List;

import stubserver.StoreServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.MenActivity;
import com.pribetix.camera.view.FaceSwapCameraFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J6 face swap as the app joins it: the home screen's face swap button opens the camera with the
 * face swap camera; a photo picked there is searched for a
 * face through the app's own bridge (FaceSwapCallbacks, MakeupProcessor, the ncnn stand-in), the
 * edit screen opens on it with the 68 landmarks, and its save button writes the picture and opens
 * the share screen with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapFromCameraTest {

    private static Intent waitForStart(Activity activity) throws Exception {
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** The home screen's face swap button: the camera with the face swap camera. */
    static ActivityController<CameraActivity> openCamera() {
        Activity home = Robolectric.buildActivity(MenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.main_op1_btn_faceswap).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, opened).setup();
        assertTrue(camera.get().getSupportFragmentManager().findFragmentById(R.id.camera_container) instanceof FaceSwapCameraFragment);
        return camera;
    }

    /** The home screen's face swap button, the camera, a photo with a face picked there: the edit screen's intent. */
    static Intent openEditScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CameraActivity> camera = openCamera();
        Fragment fragment = camera.get().getSupportFragmentManager().findFragmentById(R.id.camera_container);

        Bitmap photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(30, 60, 160));
        Paint skin = new Paint();
        skin.setColor(Color.rgb(224, 172, 140));
        canvas.drawOval(new RectF(70, 95, 170, 225), skin);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/11");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));

        fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(uri));
        Intent edit = waitForStart(camera.get());
        assertNotNull(edit);
        assertEquals(FaceSwapEditActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    @Test
    public void pickedPhotoOpensTheEditScreenAndIsSaved() throws Exception {
        Intent edit = openEditScreen();
        ArrayList<Point> points = edit.getParcelableArrayListExtra(FaceSwapEditActivity.EXTRA_FACE_POINTS);
        assertEquals(68, points.size());
        // the landmarks lie on the face of the photo
        Point nose = points.get(30);
        assertTrue(nose.x > 70 && nose.x < 170 && nose.y > 95 && nose.y < 225);

        FaceSwapEditActivity screen = Robolectric.buildActivity(FaceSwapEditActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.nextBut).performClick();
        Intent share = waitForStart(screen);
        assertNotNull(share);
        assertEquals(CommonShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("faceswap_edit_page", share.getStringExtra(CommonShareActivity.EXTRA_FROM_SOURCE));
        assertTrue(new File(share.getStringExtra(CommonShareActivity.EXTRA_EXTRA_DATA)).isFile());
        File saved = new File(share.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH));
        assertTrue(saved.isFile());
        Bitmap result = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(240, result.getWidth());
        assertEquals(Color.rgb(224, 172, 140), result.getPixel(120, 160));
        assertTrue(screen.isFinishing());
    }

    /**
     * A template of the store (the stand-in's face pack) tapped on the edit screen is downloaded,
     * unpacked and swapped with the photo's face: its picture and landmarks load and the swap
     * starts (up to the GL blend, which needs a device). On a 1080x1920 screen the template
     * categories' tab words read on the screen's black ground.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void downloadedTemplateReachesTheSwap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreServer server = new StoreServer(Files.createTempDirectory("store").toFile());
        server.start();
        try {
            StoreFromHomeStandInTest.pointAt(server);
            FaceSwapEditActivity screen = Robolectric.buildActivity(FaceSwapEditActivity.class, openEditScreen()).setup().visible().get();
            List<RecyclerView> lists = new ArrayList<>();
            StoreFromHomeStandInTest.await("no templates", () -> {
                lists.clear();
                collect(screen.getWindow().getDecorView(), lists);
                return !lists.isEmpty() && lists.get(0).getChildCount() > 0;
            });
            StoreFromHomeStandInTest.assertTabWordsRead(screen.findViewById(R.id.tablayout));
            // the first template (a free one) is not on the device: the tap downloads it
            lists.get(0).getChildAt(0).performClick();
            StoreFromHomeStandInTest.await("the swap did not start", () -> FaceSwapBitmapCache.INSTANCE.getBitmap("feather") != null);
            File pack = new File(StoreResourcePathUtil.getResourceDir(app, 1100000));
            File show = null;
            for (File f : pack.listFiles()) {
                if (new File(f, "faceres/face_show.webp").isFile()) {
                    show = new File(f, "faceres/face_show.webp");
                }
            }
            assertNotNull("the template was not unpacked", show);
            assertEquals(120, FaceSwapBitmapCache.INSTANCE.getBitmap(show.getAbsolutePath()).getWidth());
        } finally {
            server.stop();
        }
    }

    /** The template lists (StickerCategoryTab) of the screen. */
    private static void collect(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StickerCategoryTab) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.camera.complete.CameraCompleteFragment;
import com.fennomex.camera.lite.home.HomeRouter;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.widget.PhotoView;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.pribetix.camera.view.CameraFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import photo.capture.core.pipeline.result.model.CaptureResult;
import photo.capture.core.store.CaptureStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's selfie button opens the camera on Robolectric's camera, a shutter press
 * captures a frame (a JPEG the test's camera stand-in delivers), the frame is kept in CaptureStore,
 * the result screen shows it and saves it as a JPEG with the logo watermark in the camera folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraCaptureTest.JpegCamera.class, CameraCaptureTest.GlQueue.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCaptureTest {
    static byte[] frame;
    static String flashAtShutter;
    static Camera.Size pictureAtShutter;
    static org.robolectric.android.controller.ActivityController<CameraActivity> controller;
    static TestMediaStore store;

    /** Robolectric's camera, delivering the test's JPEG as the captured picture. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        static volatile JpegCamera previewing;

        @Implementation
        protected void setPreviewCallback(Camera.PreviewCallback cb) {
            super.setPreviewCallback(cb);
            if (cb != null) previewing = this;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            flashAtShutter = getParameters().getFlashMode();
            pictureAtShutter = getParameters().getPictureSize();
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(frame, null);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            takePicture(shutter, raw, null, jpeg);
        }

        /** A camera with a flash: its parameters list the flash modes. */
        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            ShadowCamera.ShadowParameters sp = Shadow.extract(parameters);
            sp.setSupportedFlashModes("auto", "off", "on", "torch");
            return parameters;
        }
    }

    /** The GL view's render thread: the events handed to it are kept, not run (no OpenGL here). */
    @Implements(android.opengl.GLSurfaceView.class)
    public static class GlQueue extends org.robolectric.shadows.ShadowGLSurfaceView {
        static final java.util.List<Runnable> events = new java.util.ArrayList<>();

        @Implementation
        protected void queueEvent(Runnable event) {
            events.add(event);
        }
    }

    @Before
    public void forgetLastCamera() {
        JpegCamera.previewing = null;
        flashAtShutter = null;
        pictureAtShutter = null;
        GlQueue.events.clear();
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The camera screen as the home screen's selfie button opens it, previewing. */
    private static CameraActivity openFromHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        store = TestMediaStore.install();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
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
        android.content.pm.ConfigurationInfo gles = new android.content.pm.ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        android.content.pm.FeatureInfo flash = new android.content.pm.FeatureInfo();
        flash.name = "android.hardware.camera.flash";
        shadowOf(app.getPackageManager()).addSystemAvailableFeature(flash);

        // the app's start-up (its 2-second start task finds the storage volumes), on a device with
        // free storage
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 100000, 50000, 50000);

        // a user who has seen the result screen's save tip: the tip bobs for as long as it shows,
        // and a main looper left to run its frames would never be idle
        CameraPreferences.getInstance().setBooleanPref("sp_tp_c_to_s", true);

        // the home screen's selfie button
        HomeRouter.openCarousel(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isFromHome", false));
        controller = Robolectric.buildActivity(CameraActivity.class, opened).setup();
        CameraActivity camera = controller.get();
        CameraFragment shooting = camera.getCameraFragment();
        assertNotNull(shooting);
        settle(() -> shooting.getCameraView().isPreviewing());
        assertTrue("camera previewing", shooting.getCameraView().isPreviewing());
        return camera;
    }

    @Test
    public void shutterCapturesToTheResultScreen() throws Exception {
        CameraActivity camera = openFromHome();

        // the shutter button
        camera.findViewById(R.id.take_picture).performClick();
        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        Fragment complete = camera.getSupportFragmentManager().findFragmentByTag("complete");
        assertTrue(complete instanceof CameraCompleteFragment);

        String key = complete.getArguments().getString("key_str");
        assertNotNull(key);
        CaptureResult result = CaptureStore.getInstance().load(key).get(5, TimeUnit.SECONDS);
        assertArrayEquals(frame, result.getData());

        // the result screen shows the frame and saves it into the camera folder, watermarked
        // (the watermark setting is on by default)
        File folder = FileUtils.getDcimCameraDir();
        // the file shows up when the save opens it; it is complete once it decodes
        settle(() -> jpegs(folder).length > 0 && BitmapFactory.decodeFile(jpegs(folder)[0].getAbsolutePath()) != null);
        PhotoView shown = complete.getView().findViewById(R.id.show_photo_view);
        assertNotNull(shown.getPhotoBitmap());
        File[] saved = jpegs(folder);
        assertEquals(1, saved.length);
        Bitmap back = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertNotNull(back);
        int changed = 0;
        for (int x = back.getWidth() * 3 / 4; x < back.getWidth(); x++) {
            for (int y = back.getHeight() * 3 / 4; y < back.getHeight(); y++) {
                if (!nearYellow(back.getPixel(x, y))) changed++;
            }
        }
        assertTrue("logo in the bottom-right corner", changed > 0);
        assertTrue("rest of the frame kept", nearYellow(back.getPixel(2, 2)));

        // once the save is done, the result screen's back button leaves the unsaved shot behind:
        // its file goes
        View save = complete.getView().findViewById(R.id.camera_save);
        settle(save::isClickable);
        EditTaps.tap(complete.getView().findViewById(R.id.ll_camera_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, jpegs(folder).length);
        assertEquals(null, camera.getSupportFragmentManager().findFragmentByTag("complete"));
    }

    /** The camera menu's timer at 3 s: the shutter shoots 3 s later, not at once. */
    @Test
    public void timerDelaysTheShot() throws Exception {
        CameraActivity camera = openFromHome();
        camera.findViewById(R.id.menu_timer_button).performClick();
        camera.findViewById(R.id.take_picture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2900));
        assertEquals(null, flashAtShutter);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        assertNotNull(flashAtShutter);
        assertTrue(camera.getSupportFragmentManager().findFragmentByTag("complete") instanceof CameraCompleteFragment);
    }

    /**
     * Camera settings, Image quality, Low: back on the camera the shot is taken at a smaller
     * picture size (the camera's 4:3 sizes are 800x600, 640x480 and 320x240).
     */
    @Test
    public void lowQualityShootsASmallerPicture() throws Exception {
        CameraActivity camera = openFromHome();
        camera.findViewById(R.id.menu_setting_button).performClick();
        Intent settings = shadowOf(camera).getNextStartedActivity();
        controller.pause();
        CameraSettingActivity setting = Robolectric.buildActivity(CameraSettingActivity.class, settings).setup().get();
        EditTaps.tap(setting.findViewById(R.id.preference_image_quality));
        Intent qualityIntent = shadowOf(setting).getNextStartedActivity();
        assertEquals(ImageQualityActivity.class.getName(), qualityIntent.getComponent().getClassName());
        ImageQualityActivity quality = Robolectric.buildActivity(ImageQualityActivity.class, qualityIntent).setup().get();
        EditTaps.tap(quality.findViewById(R.id.layout_quality_low));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(quality.isFinishing());

        controller.resume();
        settle(() -> camera.getCameraFragment().getCameraView().isPreviewing());
        camera.findViewById(R.id.take_picture).performClick();
        settle(() -> pictureAtShutter != null);
        assertEquals(640, pictureAtShutter.width);
        assertEquals(480, pictureAtShutter.height);
    }

    /** Back on the result screen removes it and leaves the camera open. */
    @Test
    public void backLeavesTheResultScreen() throws Exception {
        CameraActivity camera = openFromHome();
        camera.findViewById(R.id.take_picture).performClick();
        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        Fragment complete = camera.getSupportFragmentManager().findFragmentByTag("complete");
        assertNotNull(complete);

        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, camera.getSupportFragmentManager().findFragmentByTag("complete"));
        assertTrue(!complete.isAdded());
        assertTrue(!camera.isFinishing());
    }

    /**
     * The shutter shoots again after each way out of the result screen: the
     * phone's back key, the screen's back button, and Save, the share page, back to the camera.
     */
    @Test
    public void shutterShootsAgainAfterTheResultScreen() throws Exception {
        CameraActivity camera = openFromHome();
        shootToResult(camera);
        camera.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        camera.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, camera.getSupportFragmentManager().findFragmentByTag("complete"));

        Fragment second = shootToResult(camera);
        EditTaps.tap(second.getView().findViewById(R.id.ll_camera_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, camera.getSupportFragmentManager().findFragmentByTag("complete"));

        // Save opens the share page over the camera and leaves the result screen
        Fragment third = shootToResult(camera);
        View save = third.getView().findViewById(R.id.camera_save);
        settle(save::isClickable);
        EditTaps.tap(save);
        Intent share = shadowOf(camera).getNextStartedActivity();
        assertEquals(CommonShareActivity.class.getName(), share.getComponent().getClassName());
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        controller.stop();
        assertEquals(null, camera.getSupportFragmentManager().findFragmentByTag("complete"));
        CommonShareActivity page = Robolectric.buildActivity(CommonShareActivity.class, share).setup().get();
        page.findViewById(R.id.back_button).performClick();
        assertTrue(page.isFinishing());
        controller.restart().resume();
        shootToResult(camera);
    }

    /** Once the camera previews, the shutter opens the result screen on the shot. */
    private static Fragment shootToResult(CameraActivity camera) throws InterruptedException {
        settle(() -> camera.getCameraFragment().getCameraView().isPreviewing());
        assertTrue("camera previewing", camera.getCameraFragment().getCameraView().isPreviewing());
        camera.findViewById(R.id.take_picture).performClick();
        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        Fragment complete = camera.getSupportFragmentManager().findFragmentByTag("complete");
        assertTrue(complete instanceof CameraCompleteFragment);
        // the shot's capture animation
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return complete;
    }

    /** The camera menu's flash and aspect-ratio buttons; the shutter uses the flash chosen. */
    @Test
    public void cameraMenuSetsFlashAndAspect() throws Exception {
        CameraActivity camera = openFromHome();
        CameraPreferences prefs = CameraPreferences.getInstance();
        View flash = camera.findViewById(R.id.menu_flash_button);
        assertEquals(View.VISIBLE, flash.getVisibility());
        int before = prefs.getFlashMode();
        flash.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = prefs.getFlashMode();
        assertTrue("flash mode changed from " + before, chosen != before);

        CropType crop = prefs.getCropSetting();
        camera.findViewById(R.id.menu_aspect_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("aspect ratio changed", prefs.getCropSetting() != crop);

        camera.findViewById(R.id.take_picture).performClick();
        settle(() -> flashAtShutter != null);
        String[] names = {"auto", "off", "on", "torch"};
        assertEquals(names[chosen], flashAtShutter);
    }

    /**
     * Flash "always" chosen in the two-entry menu is still "always" once high resolution brings the
     * four-entry menu: the next tap goes on to auto.
     */
    @Test
    public void alwaysFlashCarriesIntoTheFullFlashMenu() throws Exception {
        CameraActivity camera = openFromHome();
        CameraPreferences prefs = CameraPreferences.getInstance();
        View flash = camera.findViewById(R.id.menu_flash_button);
        flash.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs.getFlashMode());

        prefs.setHighResolution(true);
        flash.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getFlashMode());
    }

    /**
     * The recent-photo thumbnail: PhotoChooser pages the camera folder's photos (not other albums'),
     * newest first; the one on show goes to the result screen.
     */
    @Test
    public void thumbnailChoosesAPhotoForTheResultScreen() throws Exception {
        CameraActivity camera = openFromHome();
        Bitmap green = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        long now = System.currentTimeMillis() / 1000;
        store.addImage("Camera", "older.jpg", green, now - 30);
        File earlier = store.addImage("Camera", "earlier.jpg", green, now - 10);
        store.addImage("Trips", "trip.jpg", green, now - 5);

        camera.findViewById(R.id.recent_image).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(PhotoChooser.class.getName(), request.intent.getComponent().getClassName());
        PhotoChooser chooser = Robolectric.buildActivity(PhotoChooser.class, request.intent).setup().get();
        android.widget.TextView count = chooser.findViewById(R.id.chooser_image_count);
        settle(() -> "1/2".contentEquals(count.getText()));
        assertEquals("1/2", count.getText().toString());
        chooser.findViewById(R.id.choose_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals(earlier.getAbsolutePath(), picked.getStringExtra("imagepath"));

        shadowOf(camera).receiveResult(request.intent, android.app.Activity.RESULT_OK, picked);
        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        Fragment complete = camera.getSupportFragmentManager().findFragmentByTag("complete");
        assertTrue(complete instanceof CameraCompleteFragment);
        assertEquals(earlier.getAbsolutePath(), complete.getArguments().getString("image_path"));

        // backing out of the result screen keeps the chosen photo
        PhotoView shown = complete.getView().findViewById(R.id.show_photo_view);
        settle(() -> shown.getPhotoBitmap() != null);
        EditTaps.tap(complete.getView().findViewById(R.id.ll_camera_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(earlier.exists());
    }

    /**
     * On a 1080x1920 screen the photo chooser's take-a-photo area (no photos yet) opens
     * the camera, its gallery entry opens the gallery and its back closes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void photoChooserTapsReachNoPhotoAreaGalleryAndBack() throws Exception {
        CameraActivity camera = openFromHome();
        camera.findViewById(R.id.recent_image).performClick();
        PhotoChooser chooser = Robolectric.buildActivity(PhotoChooser.class,
                shadowOf(camera).getNextStartedActivityForResult().intent).setup().get();
        View noPhoto = chooser.findViewById(R.id.no_photo_gallery_layout);
        settle(noPhoto::isShown);
        EditTaps.touch(noPhoto);
        assertEquals(CameraActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        EditTaps.touch(chooser.findViewById(R.id.choose_gallery));
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivityForResult().intent.getComponent().getClassName());
        EditTaps.touch(chooser.findViewById(R.id.choose_back));
        assertTrue(chooser.isFinishing());
    }

    private static File[] jpegs(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    private static boolean nearYellow(int c) {
        return Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) < 60;
    }
    /** The bottom bar: a filter from its strip and its Effect mode become the camera's filter and mode. */
    @Test
    public void bottomBarPicksFilterAndMode() throws Exception {
        CameraActivity camera = openFromHome();
        CameraFragment shooting = camera.getCameraFragment();
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(shooting.getView(), lists);
        // filter strip, poster list, mode list
        assertEquals(3, lists.size());

        // the bar's Filter button opens the strip; its second filter is chosen
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        shooting.getView().findViewsWithText(found, camera.getString(R.string.filter), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        lists.get(0).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        lists.get(0).layout(0, 0, 1080, lists.get(0).getMeasuredHeight());
        lists.get(0).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.fennomex.camera.lite.model.filter.helper.FilterHelper.getAllFilters().get(1), shooting.getCurrentFilter());

        // the mode list's second mode is the effect capture
        lists.get(2).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        lists.get(2).layout(0, 0, 1080, lists.get(2).getMeasuredHeight());
        lists.get(2).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shooting.isEffectMode());
    }

    /**
     * The first preview with camera permission shows the mode guide over the screen once; the back
     * key fades it out and leaves the camera open.
     */
    @Test
    public void firstPreviewShowsTheModeGuideOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        CameraActivity camera = openFromHome();
        // the preview's first frame
        JpegCamera.previewing.invokePreviewCallback(new byte[16]);
        settle(() -> false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.view.ViewGroup root = (android.view.ViewGroup) camera.findViewById(android.R.id.content).getParent().getParent();
        View guide = root.findViewWithTag("HandGestureViewTag");
        assertNotNull("mode guide shown", guide);
        android.widget.TextView title = guide.findViewById(R.id.tv_title);
        assertEquals(camera.getString(R.string.take_photo_change_mode_tip), title.getText().toString());
        assertTrue(CameraPreferences.getInstance().getBooleanPref("take_photo_change_mode_guide_shown"));

        camera.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(null, root.findViewWithTag("HandGestureViewTag"));
        assertTrue(!camera.isFinishing());

        // a second preview start shows no guide again
        camera.getCameraFragment().onPreviewStarted();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(null, root.findViewWithTag("HandGestureViewTag"));
    }

    /** The bar lists the bundled posters; its PIP button shows and hides the picture-in-picture view. */
    @Test
    public void pipButtonTogglesThePosterPip() throws Exception {
        CameraActivity camera = openFromHome();
        CameraFragment shooting = camera.getCameraFragment();
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(shooting.getView(), lists);
        // the empty poster, then the two of assets/poster/poster_list.json
        assertEquals(3, lists.get(1).getAdapter().getItemCount());

        View pip = camera.findViewById(R.id.poster_pip);
        assertEquals(View.GONE, pip.getVisibility());
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        shooting.getView().findViewsWithText(found, camera.getString(R.string.camera_pip), View.FIND_VIEWS_WITH_TEXT);
        EditTaps.tap(found.get(0));
        assertEquals(View.VISIBLE, pip.getVisibility());

        // the camera menu's poster button opens the bar on its poster strip; the poster close
        // button folds it away
        camera.findViewById(R.id.menu_poster_list_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, lists.get(1).getVisibility());
        assertEquals(View.GONE, lists.get(0).getVisibility());
        camera.findViewById(R.id.poster_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, lists.get(1).getVisibility());
    }

    /** A poster tapped in the poster strip goes to the GL renderer (its SetPosterTask on the GL thread). */
    @Test
    public void chosenPosterReachesTheRenderer() throws Exception {
        CameraActivity camera = openFromHome();
        choosePoster(camera);

        Runnable event = GlQueue.events.get(GlQueue.events.size() - 1);
        assertEquals("SetPosterTask", event.getClass().getSimpleName());
        assertTrue(com.fennomex.camera.lite.poster.model.PosterModel.getAllLocalPoster().get(1)
                == org.robolectric.util.ReflectionHelpers.getField(event, "model"));
    }

    /**
     * With a poster chosen the shutter asks the GL renderer for the drawn frame
     * (the camera takes no picture); the renderer's capture, run on a GL thread of the test's own
     * with the host's GL calls (which draw nothing here), saves the frame and hands its file to the
     * camera screen, and the result screen opens on it as on a shot.
     */
    @Test
    public void posterShotGoesThroughTheRendererToTheResultScreen() throws Exception {
        CameraActivity camera = openFromHome();
        choosePoster(camera);

        // the GL thread: its surface, the poster handed to it, then (after the shutter) a frame
        com.fennomex.camera.lite.gl.CameraRenderer2 renderer = org.robolectric.util.ReflectionHelpers.getField(camera.getCameraView(), "glRenderer");
        // the GL10 the GL thread hands the renderer: its read of the frame is the host's GLES20 one
        javax.microedition.khronos.opengles.GL10 gl = (javax.microedition.khronos.opengles.GL10) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{javax.microedition.khronos.opengles.GL10.class}, (proxy, method, a) -> {
                    if (method.getName().equals("glReadPixels")) {
                        android.opengl.GLES20.glReadPixels((int) a[0], (int) a[1], (int) a[2], (int) a[3], (int) a[4], (int) a[5], (java.nio.Buffer) a[6]);
                    }
                    return null;
                });
        startRenderer(renderer, gl);

        camera.findViewById(R.id.take_picture).performClick();
        assertTrue("capture asked of the renderer", org.robolectric.util.ReflectionHelpers.<Boolean>getField(renderer, "saveRequested"));
        assertEquals(null, flashAtShutter);
        onGlThread(() -> renderer.onDrawFrame(gl));

        settle(() -> camera.getSupportFragmentManager().findFragmentByTag("complete") != null);
        Fragment complete = camera.getSupportFragmentManager().findFragmentByTag("complete");
        assertTrue(complete instanceof CameraCompleteFragment);
        File saved = new File(complete.getArguments().getString("image_path"));
        assertEquals(FileUtils.getDcimCameraDir(), saved.getParentFile());
        assertTrue(!complete.getArguments().getBoolean("gallery_to_camera"));
        // the save task's own thread rewrites the file's EXIF after the result screen has it:
        // read the frame once that thread is done
        for (Thread saving : Thread.getAllStackTraces().keySet()) {
            if (saving.getName().startsWith("image-saving")) {
                saving.join(10000);
            }
        }
        Bitmap frame = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(300, frame.getWidth());
        assertEquals(400, frame.getHeight());
        PhotoView shown = complete.getView().findViewById(R.id.show_photo_view);
        settle(() -> shown.getPhotoBitmap() != null);
        assertNotNull(shown.getPhotoBitmap());
    }

    /**
     * A poster shot whose file can't be written (a file holds the camera folder's name) opens no
     * result screen, and the shutter shoots again.
     */
    @Test
    public void posterShotThatCannotBeSavedLeavesTheShutterWorking() throws Exception {
        CameraActivity camera = openFromHome();
        choosePoster(camera);
        File folder = FileUtils.getDcimCameraDir();
        assertTrue(folder.delete() && folder.createNewFile());

        com.fennomex.camera.lite.gl.CameraRenderer2 renderer = org.robolectric.util.ReflectionHelpers.getField(camera.getCameraView(), "glRenderer");
        javax.microedition.khronos.opengles.GL10 gl = (javax.microedition.khronos.opengles.GL10) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{javax.microedition.khronos.opengles.GL10.class}, (proxy, method, a) -> null);
        startRenderer(renderer, gl);

        camera.findViewById(R.id.take_picture).performClick();
        onGlThread(() -> renderer.onDrawFrame(gl));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, camera.getSupportFragmentManager().findFragmentByTag("complete"));

        camera.findViewById(R.id.take_picture).performClick();
        assertTrue("capture asked of the renderer again", org.robolectric.util.ReflectionHelpers.<Boolean>getField(renderer, "saveRequested"));
    }

    /** The camera menu's poster button, then the strip's first poster ("frame"). */
    private static void choosePoster(CameraActivity camera) {
        java.util.List<androidx.recyclerview.widget.RecyclerView> lists = new java.util.ArrayList<>();
        collectLists(camera.getCameraFragment().getView(), lists);
        camera.findViewById(R.id.menu_poster_list_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        androidx.recyclerview.widget.RecyclerView posters = lists.get(1);
        posters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        posters.layout(0, 0, 1080, posters.getMeasuredHeight());
        posters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_poster_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The renderer's GL thread: its 300x400 surface, then the events queued for it so far (the poster). */
    private static void startRenderer(com.fennomex.camera.lite.gl.CameraRenderer2 renderer,
                                      javax.microedition.khronos.opengles.GL10 gl) throws InterruptedException {
        java.util.List<Runnable> queued = new java.util.ArrayList<>(GlQueue.events);
        onGlThread(() -> {
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, 300, 400);
            queued.forEach(Runnable::run);
        });
    }

    private static void onGlThread(Runnable work) throws InterruptedException {
        Throwable[] failed = new Throwable[1];
        Thread glThread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "GLThread");
        glThread.start();
        glThread.join();
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
    }

    private static void collectLists(View view, java.util.List<androidx.recyclerview.widget.RecyclerView> lists) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            lists.add((androidx.recyclerview.widget.RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectLists(group.getChildAt(i), lists);
            }
        }
    }
}

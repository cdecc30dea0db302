package com.pribetix.camera.sticker.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.fennomex.camera.lite.StoreFromHomeStandInTest;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;
import com.nortetro.R;
import com.pribetix.camera.sticker.view.StickerView2;
import com.pribetix.coregraphics.render.BitmapEntity;
import com.pribetix.coregraphics.textureview.GlTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StoreServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's edit entry opens the gallery; a photo picked there for the sticker studio
 * (EDIT_MODE 22) opens the studio on that photo; a sticker is added over the photo and the result
 * is saved and handed to the share page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerStudioTest {

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File png(File dir, String name, Bitmap bitmap) throws Exception {
        File file = new File(dir, name);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes.toByteArray());
        }
        return file;
    }

    /** The colour drawn at the middle of {@code word} by its tile, the word's letters left out, over the ground behind the tile. */
    private static int drawnBehind(android.widget.TextView word) {
        android.view.View tile = (android.view.View) word.getParent();
        Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        android.content.res.ColorStateList letters = word.getTextColors();
        word.setTextColor(Color.TRANSPARENT);
        tile.draw(new android.graphics.Canvas(drawn));
        word.setTextColor(letters);
        int middle = drawn.getPixel(word.getLeft() + word.getWidth() / 2, word.getTop() + word.getHeight() / 2);
        return androidx.core.graphics.ColorUtils.compositeColors(middle, StoreFromHomeStandInTest.groundBehind(tile));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void stickerIsAddedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the store serves the sticker categories
        StoreServer server = new StoreServer(Files.createTempDirectory("store").toFile());
        server.start();
        StoreFromHomeStandInTest.pointAt(server);
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 160, 60));
        File photoFile = png(app.getExternalFilesDir(null), "photo.png", photo);

        // the gallery in sticker mode (EDIT_MODE 22) opens the studio on the picked photo
        ActivityLauncher.openEditGallery(app);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        // the gallery opens over a cleared top, in a new task when started from the application
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                pick.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        pick.putExtra("EDIT_MODE", 22);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        Picture picture = new Picture(app);
        picture.setPath(photoFile.getAbsolutePath());
        gallery.onPhotosSelected(Collections.singletonList(picture), false);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(photoFile.getAbsolutePath(), open.getStringExtra("background_path"));
        assertTrue(open.getBooleanExtra("is_sticker", false));
        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, open).setup().visible().get();
        StickerFragment fragment = (StickerFragment) activity.getSupportFragmentManager().findFragmentByTag("sticker");
        assertNotNull(fragment);
        // on a 1080x1920 screen the category tabs' words read on the sheet's dark ground
        com.fennomex.camera.lite.store.view.DragTabLayout tabs = fragment.requireView().findViewById(R.id.tablayout);
        StoreFromHomeStandInTest.await("no sticker categories", () -> tabs.getTabCount() > 1 && tabs.getTabAt(1).getCustomView() != null);
        StoreFromHomeStandInTest.assertTabWordsRead(tabs);
        // the download marks read on their tiles as drawn behind them
        StoreFromHomeStandInTest.await("no download marks", () -> !StoreFromHomeStandInTest.onScreen(activity, "resource_item_download").isEmpty());
        for (android.view.View mark : StoreFromHomeStandInTest.onScreen(activity, "resource_item_download")) {
            StoreFromHomeStandInTest.assertReads((android.widget.TextView) mark, drawnBehind((android.widget.TextView) mark));
        }
        server.stop();

        // the texture view gets its surface, as a window with hardware drawing gives it
        GlTextureView gl = fragment.requireView().findViewById(R.id.gl_surface_view);
        settle(() -> false);
        TextureView.SurfaceTextureListener surface = gl.getSurfaceTextureListener();
        surface.onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 120);
        settle(() -> fragment.isReady());
        assertTrue(fragment.isReady());

        // a sticker of a downloaded pack is picked: it is placed over the photo and selected
        Bitmap heart = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        heart.eraseColor(Color.RED);
        File pack = new File(app.getFilesDir(), "sticker/7");
        pack.mkdirs();
        String stickerPath = png(pack, "heart.png", heart).getAbsolutePath();
        StickerInfo sticker = new StickerInfo("7", 1, "Funny", 0, "", "heart", "", "", stickerPath,
                true, stickerPath, StickerType.NORMAL, 0);
        StickerFragment.getPresenter(fragment).onStickerSelected("Funny", sticker);
        FrameLayout layers = fragment.requireView().findViewById(R.id.surface_container);
        StickerView2 frame = null;
        for (int i = 0; i < layers.getChildCount(); i++) {
            if (layers.getChildAt(i) instanceof StickerView2) frame = (StickerView2) layers.getChildAt(i);
        }
        assertNotNull(frame);
        final StickerView2 selection = frame;
        settle(() -> selection.getTarget() != null);
        BitmapEntity entity = (BitmapEntity) selection.getTarget();
        assertEquals(1, entity.getScene().getEntities().size());

        // save: the frame is read back and handed to the share step
        fragment.requireView().findViewById(R.id.done_button).performClick();
        settle(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonShareActivity.class.getName(), shared.getComponent().getClassName());
        // the GL frame has the photo's size (its pixels are the GL readback, empty off a device)
        File saved = new File(shared.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH));
        assertTrue(saved.exists());
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(saved.getAbsolutePath(), size);
        assertEquals(160, size.outWidth);
        assertEquals(120, size.outHeight);
    }
}

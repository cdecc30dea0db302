package com.fennomex.camera.lite.edit.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.blend.AdjustImageView;
import com.fennomex.camera.lite.blend.BlendCallback;
import com.fennomex.camera.lite.edit.warp.WarpEditView;
import com.fennomex.camera.lite.editpanel.base.EditPanel;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.sticker.StickerControlView;
import com.fennomex.camera.lite.testing.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo picked in the gallery opens in the editor; from the editor's menu each tool panel opens over the picture (on a device with OpenGL ES 2, as
 * the GL panels require), a mosaic stroke (type 8) turns fine stripes under it into blocks of one
 * colour, and the blend panel (type 3) lays the picture over a photo picked in the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPanelsTest {

    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The photo is in the device's camera folder; the home screen's edit button opens the gallery,
     * the photo is picked there and opens in the editor (on a device with OpenGL ES 2).
     */
    private static EditActivity openEditor(Bitmap photo) throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, "stripes.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        FileOutputStream out = new FileOutputStream(file);
        out.write(png.toByteArray());
        out.close();
        store.addRow(file, "Camera", System.currentTimeMillis() / 1000);
        GalleryDataManager.getInstance();
        ActivityLauncher.openEditGallery(app);
        Intent galleryIntent = shadowOf(app).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) {
                photos = (PhotosFragment) f;
            }
        }
        assertNotNull(photos);
        for (int i = 0; i < 100 && photos.getPhotos().isEmpty(); i++) {
            settle(20);
        }
        gallery.onPhotosSelected(Collections.singletonList(photos.getPhotos().get(0)), false);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), intent.getStringExtra(EditActivity.EXTRA_IMAGE_PATH));

        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.sourceBitmap == null; i++) {
            settle(20);
        }
        assertNotNull(activity.sourceBitmap);
        return activity;
    }

    @Test
    public void eachPanelOpensAndMosaicPixelates() throws Exception {
        // one-pixel stripes of black and white
        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int x = 0; x < 320; x += 2) {
            canvas.drawRect(x, 0, x + 1, 320, black);
        }
        EditActivity activity = openEditor(photo);
        Bitmap before = activity.sourceBitmap;
        File file = new File(activity.getIntent().getStringExtra(EditActivity.EXTRA_IMAGE_PATH));
        View container = activity.findViewById(R.id.edit_container);

        // every panel of the menu, 21 to 23 aside (they hand the picture on to other screens)
        List<Integer> opened = new ArrayList<>();
        for (EditPanel panel : activity.getPanels()) {
            int type = panel.getPanelType();
            if (type >= 21) {
                continue;
            }
            activity.onCanceled(type);
            settle(60);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertNotNull("panel " + type, panel.getView());
            assertEquals("panel " + type, View.VISIBLE, panel.getView().getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.edit_menu_list).getVisibility());
            if (type == 1) {
                // the adjust panel starts on brightness: its seek bar is bound to that adjustment
                TextView title = (TextView) panel.getView().findViewById(R.id.title);
                assertEquals(activity.getString(R.string.brightness), title.getText().toString());
            }
            if (type == 4) {
                // the filter panel's store button opens the material store
                assertTrue(EditTaps.tap(panel.getView().findViewById(R.id.filter_store)));
                Intent storeScreen = shadowOf(activity).getNextStartedActivity();
                assertEquals("com.fennomex.camera.lite.store.activity.SolidStoreActivity",
                        storeScreen.getComponent().getClassName());
            }
            opened.add(type);
            activity.onBackPressed();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_menu_list).getVisibility());
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 7, 8, 10, 11, 12, 17), opened);

        // mosaic: one stroke across the middle, then save
        activity.onCanceled(8);
        settle(100);
        ViewGroup preview = (ViewGroup) container.findViewById(R.id.mosaic_preview);
        GraffitiView graffiti = (GraffitiView) preview.getChildAt(0);
        // the picture area keeps its room above the size bar and tools
        assertTrue(preview.getHeight() > 0);
        int gw = graffiti.getWidth();
        int gh = graffiti.getHeight();
        assertTrue(gw > 0 && gh > 0);
        long t = SystemClock.uptimeMillis();
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, gw * 0.1f, gh / 2f, 0));
        for (int i = 1; i <= 10; i++) {
            graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    gw * (0.1f + 0.08f * i), gh / 2f, 0));
        }
        graffiti.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, gw * 0.9f, gh / 2f, 0));
        assertTrue(graffiti.isEdited());
        assertTrue(EditTaps.tap(container.findViewById(R.id.mosaic_control).findViewById(R.id.edit_individual_save)));
        settle(50);

        Bitmap after = activity.sourceBitmap;
        assertNotSame(before, after);
        // under the stroke neighbouring columns now have one colour; away from it the stripes stay
        assertEquals(after.getPixel(158, 160), after.getPixel(159, 160));
        assertTrue(before.getPixel(158, 160) != before.getPixel(159, 160));
        assertEquals(Color.BLACK, after.getPixel(158, 10));
        assertEquals(Color.WHITE, after.getPixel(159, 10));

        // blend: the picture laid over a background photo picked in the gallery, at least 1024
        // wide
        activity.onCanceled(3);
        settle(200);
        container.findViewById(R.id.imgSelectPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertTrue(pick.intent.getBooleanExtra("CHOOSEIMAGE", false));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("imagepath", file.getAbsolutePath()));
        settle(300);
        assertTrue(EditTaps.tap(container.findViewById(R.id.save_btn)));
        settle(50);
        Bitmap blended = activity.sourceBitmap;
        assertNotSame(after, blended);
        assertEquals(1024, blended.getWidth());
        assertEquals(1024, blended.getHeight());
        // the black-and-white photo is the background, not a bundled coloured one
        int corner = blended.getPixel(5, 5);
        assertTrue(Math.abs(Color.red(corner) - Color.green(corner)) < 10
                && Math.abs(Color.green(corner) - Color.blue(corner)) < 10);
    }

    private static View panelView(EditActivity activity, int type) {
        for (EditPanel panel : activity.getPanels()) {
            if (panel.getPanelType() == type) {
                return panel.getView();
            }
        }
        return null;
    }

    /**
     * On a 1080x1920 screen a finger reaches the adjust tabs, warp's close and save, rotate's reset
     * and the sticker settings' controls, and each does its work. No menu entry opens rotate or the
     * sticker settings: they are laid over the editor.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void toolControlsTakeTouches() throws Exception {
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        EditActivity activity = openEditor(photo);
        View menu = activity.findViewById(R.id.edit_menu_list);
        // adjust: the contrast tab binds the seek bar to contrast; close goes back to the menu
        activity.onCanceled(1);
        settle(60);
        View adjust = activity.findViewById(R.id.enhance_control);
        EditTaps.touch(adjust.findViewById(R.id.contrastButton));
        TextView title = (TextView) activity.findViewById(R.id.enhance_seekbar).findViewById(R.id.title);
        assertEquals(activity.getString(R.string.contrast), title.getText().toString());
        EditTaps.touch(adjust.findViewById(R.id.edit_individual_close));
        assertEquals(View.VISIBLE, menu.getVisibility());
        // warp: close goes back to the menu; save asks to apply (its off-screen GL render has no
        // EGL here, so the panel's callbacks are recorded instead)
        activity.onCanceled(17);
        settle(200);
        WarpEditView warp = (WarpEditView) panelView(activity, 17);
        EditTaps.touch(warp.findViewById(R.id.close_btn));
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.onCanceled(17);
        settle(200);
        final List<String> calls = new ArrayList<>();
        warp.setListener(new PanelCallbacks() {
            public void onApply() { calls.add("apply"); }
            public void onConfirm() {}
        });
        EditTaps.touch(warp.findViewById(R.id.save_btn));
        assertEquals(Arrays.asList("apply"), calls);
        calls.clear();

        // rotate: a quarter turn, then reset, then save hands on the picture unturned
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final List<Bitmap> rotated = new ArrayList<>();
        AdjustImageView rotate = new AdjustImageView(activity, null);
        rotate.setiOperateListener(new BlendCallback() {
            public void clear() {}
            public void setBitmap(Bitmap bitmap) { rotated.add(bitmap); }
            public void cancel() {}
        });
        rotate.setBitmap(photo);
        content.addView(rotate);
        settle(50);
        for (int id : new int[] {R.id.rotate_right, R.id.edit_reset, R.id.edit_individual_save}) {
            EditTaps.touch(rotate.findViewById(id));
        }
        assertEquals(320, rotated.get(0).getWidth());
        content.removeView(rotate);

        // sticker settings: eraser mode, eraser and pen, stiff and soft brush, alpha mode, save
        StickerControlView sticker = new StickerControlView(activity, null);
        sticker.setOnStickerAlphaChange(new StickerControlView.OnStickerAlphaChange() {
            public void onAlphaChange(int progress) {}
            public void onClose() {}
            public void onPenSizeChange(int progress) {}
            public void onSave() { calls.add("save"); }
            public void onToolChange(int type) { calls.add("tool" + type); }
            public void onBrushChange(int type) { calls.add("brush" + type); }
            public void onModeChange(int mode) { calls.add("mode" + mode); }
        });
        content.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (int id : new int[] {R.id.circle_layout, R.id.right_layout, R.id.left_layout,
                R.id.stiff_brush, R.id.soft_brush, R.id.line_layout, R.id.edit_save}) {
            settle(50);
            EditTaps.touch(sticker.findViewById(id));
        }
        assertEquals(Arrays.asList("mode1", "tool2", "tool1", "brush1", "brush0", "mode0", "save"), calls);
    }
}

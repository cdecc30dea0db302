package com.fennomex.camera.lite.cutout;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fennomex.camera.lite.edit.main.ShareCutoutActivity;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.StickerLayout;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cut-out editor's canvas gestures, on a photo shared to the app: with the eraser on, two
 * fingers pinch every layer at once, and one finger, after a press lifts the pen above it, erases
 * there (not under the finger).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutCanvasGesturesTest {

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    private static void findById(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findById(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static long downTime;

    private static MotionEvent event(int action, float[]... points) {
        int n = points.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] p(float x, float y) {
        return new float[]{x, y};
    }

    /** The layer's bitmap point under the view point (x, y). */
    private static float[] toBitmap(BitmapSticker layer, float x, float y) {
        Matrix inverse = new Matrix();
        layer.getMatrix().invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt;
    }

    private static int alphaAt(BitmapSticker layer, float[] pt) {
        return Color.alpha(layer.getBitmap().getPixel(Math.round(pt[0]), Math.round(pt[1])));
    }

    private static View findOne(View root, int id) {
        List<View> out = new ArrayList<>();
        findById(root, id, out);
        return out.isEmpty() ? null : out.get(0);
    }

    /** A layer whose opacity is set to half is drawn half see-through over what lies below. */
    @Test
    public void aLayerAtHalfOpacityDrawsHalfSeeThrough() {
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        BitmapSticker layer = new BitmapSticker(RuntimeEnvironment.getApplication(), null, red);
        layer.setAlphaValue(128);
        Bitmap out = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        out.eraseColor(Color.WHITE);
        layer.draw(new Canvas(out));
        // red at 128 of 255 over white leaves green about 127
        assertEquals(127, Color.green(out.getPixel(10, 10)), 3);
    }

    @Test
    public void eraserPinchesTheCanvasAndErasesAboveTheFinger() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // a grey backdrop with an orange disc (the subject)
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        new Canvas(photo).drawCircle(80, 80, 40, paint);
        File file = new File(app.getExternalFilesDir(null), "shared.png");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareCutoutActivity share = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        Intent open = shadowOf(share).getNextStartedActivity();
        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, open).setup().visible().get();
        View root = editor.findViewById(android.R.id.content);

        // the smart-crop step's done button places the cut-out on the canvas
        List<View> saves = new ArrayList<>();
        settle(() -> {
            saves.clear();
            findById(root, R.id.save_button, saves);
            List<View> preview = new ArrayList<>();
            findById(root, R.id.preview_button, preview);
            return saves.size() == 2 && !preview.isEmpty() && preview.get(0).isClickable();
        });
        saves.get(1).performClick();
        List<View> layouts = new ArrayList<>();
        settle(() -> {
            layouts.clear();
            findById(root, R.id.sticker_layout, layouts);
            return !layouts.isEmpty() && !((StickerLayout) layouts.get(0)).isEmpty();
        });
        StickerLayout layout = (StickerLayout) layouts.get(0);
        BitmapSticker layer = (BitmapSticker) layout.getStickerView().getStickerList().get(0);
        layout.setCurrentSticker(layer);
        // the eraser on (what the layer's eraser panel does when it opens)
        layout.setEraserType(1);

        // two fingers spread from 100 px to 200 px apart around the layer's centre: twice the size
        float[] mid = {layer.getWidth() / 2f, layer.getHeight2() / 2f};
        layer.getMatrix().mapPoints(mid);
        float before = layer.getScale();
        downTime = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p(mid[0] - 50, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                p(mid[0] - 50, mid[1]), p(mid[0] + 50, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, p(mid[0] - 100, mid[1]), p(mid[0] + 100, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                p(mid[0] - 100, mid[1]), p(mid[0] + 100, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p(mid[0] - 100, mid[1])));
        assertEquals(before * 2, layer.getScale(), 0.01);
        float[] midAfter = {layer.getWidth() / 2f, layer.getHeight2() / 2f};
        layer.getMatrix().mapPoints(midAfter);
        assertEquals(mid[0], midAfter[0], 0.5);
        assertEquals(mid[1], midAfter[1], 0.5);
        // the pinch drew nothing
        assertTrue(!layout.canUndo());

        // the eraser: a press lifts the pen 48 px above the finger, then a stroke there
        float offset = 48 * editor.getResources().getDisplayMetrics().density;
        float x = mid[0];
        float y = mid[1] + offset / 2;
        float[] above = toBitmap(layer, x, y - offset);
        float[] under = toBitmap(layer, x, y);
        assertTrue(alphaAt(layer, above) > 200);
        assertTrue(alphaAt(layer, under) > 200);
        downTime = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p(x - 30, y)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, p(x - 30 + i * 10, y)));
        }
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p(x + 30, y)));
        assertTrue(layout.canUndo());
        assertTrue(layout.canRedo());

        // the stroke goes into the layer
        assertTrue(layout.enterEraserMode());
        assertEquals(0, alphaAt(layer, above));
        assertTrue(alphaAt(layer, under) > 200);

        // pinched back to its size; eraser off: the selected layer's delete icon (its frame's
        // top-right corner) removes it
        downTime = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p(mid[0] - 100, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                p(mid[0] - 100, mid[1]), p(mid[0] + 100, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, p(mid[0] - 50, mid[1]), p(mid[0] + 50, mid[1])));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p(mid[0] - 50, mid[1])));
        assertEquals(before, layer.getScale(), 0.01);
        layout.setEraserType(0);
        float[] corners = new float[8];
        float[] mapped = new float[8];
        layer.getCornerPoints(corners);
        layer.getMatrix().mapPoints(mapped, corners);
        float right = Math.max(Math.max(mapped[0], mapped[2]), Math.max(mapped[4], mapped[6]));
        float top = Math.min(Math.min(mapped[1], mapped[3]), Math.min(mapped[5], mapped[7]));
        downTime = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p(right, top)));
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p(right, top)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("corner " + right + "," + top + " in " + layout.getWidth() + "x" + layout.getHeight(),
                right <= layout.getWidth() && top >= 0);
        assertTrue(!layout.getStickerView().getStickerList().contains(layer));
    }
}

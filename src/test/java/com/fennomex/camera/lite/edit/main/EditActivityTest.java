package com.fennomex.camera.lite.edit.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.graffiti.GraffitiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo shared to the app opens in the editor, a crop, a mirror, a text and a brush stroke each
 * change the picture, saving writes a file (with the logo watermark, as set) and the share screen
 * opens with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    private static String writePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 200, 300, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 300, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit_test_photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Lets background tasks finish and runs what they posted, up to the given time. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** ThrottleUtils accepts one tap per half second. */
    private static void tap(View view) throws InterruptedException {
        assertTrue(com.fennomex.camera.lite.EditTaps.tap(view));
    }

    private static int countDiff(Bitmap a, Bitmap b) {
        int diff = 0;
        for (int y = 0; y < a.getHeight(); y += 2) {
            for (int x = 0; x < a.getWidth(); x += 2) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    diff++;
                }
            }
        }
        return diff;
    }

    private static int colorDistance(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void editsSavesAndShares() throws Exception {
        String path = writePhoto();
        // the photo is shared to the app: its share target opens the editor with it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        ShareEditActivity shareTarget = Robolectric.buildActivity(ShareEditActivity.class, shared).setup().get();
        Intent intent = shadowOf(shareTarget).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra(EditActivity.EXTRA_IMAGE_PATH));
        assertTrue(shareTarget.isFinishing());
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        EditActivity activity = controller.get();
        for (int i = 0; i < 100 && activity.sourceBitmap == null; i++) {
            settle(20);
        }
        assertNotNull("photo loaded", activity.sourceBitmap);
        assertEquals(400, activity.sourceBitmap.getWidth());
        assertEquals(300, activity.sourceBitmap.getHeight());
        View container = activity.findViewById(R.id.edit_container);

        // crop 1:1
        activity.onCanceled(2);
        settle(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        View cropPanel = container.findViewById(R.id.crop_control);
        tap(cropPanel.findViewById(R.id.crop_1_1_parent));
        settle(50);
        tap(cropPanel.findViewById(R.id.edit_individual_save));
        settle(50);
        Bitmap cropped = activity.sourceBitmap;
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() < 400);
        assertTrue(activity.hasEdits);

        // mirror: the first style mirrors the left half onto the right
        activity.onCanceled(5);
        settle(100);
        View mirrorControl = container.findViewById(R.id.mirror_control);
        tap(mirrorControl.findViewById(R.id.edit_individual_save));
        settle(50);
        Bitmap mirrored = activity.sourceBitmap;
        assertNotSame(cropped, mirrored);
        int w = mirrored.getWidth();
        int h = mirrored.getHeight();
        assertEquals(mirrored.getPixel(w / 8, h / 2), mirrored.getPixel(w - 1 - w / 8, h / 2));
        assertEquals(Color.RED, mirrored.getPixel(w - 1 - w / 8, h / 2));

        // blur: everything outside the focus circle is blurred
        activity.onCanceled(7);
        Bitmap blurred = null;
        for (int i = 0; i < 100; i++) {
            settle(50);
            if (i % 10 == 9) {
                com.fennomex.camera.lite.EditTaps.allowClicks();
                container.findViewById(R.id.blurControlView).findViewById(R.id.edit_individual_save).performClick();
            }
            if (activity.sourceBitmap != mirrored) {
                blurred = activity.sourceBitmap;
                break;
            }
        }
        assertNotNull("blur applied", blurred);
        mirrored = blurred;

        // text: the default text sticker is drawn into the picture
        activity.onCanceled(11);
        settle(400);
        View textControl = container.findViewById(R.id.text_control);
        tap(textControl.findViewById(R.id.edit_individual_save));
        settle(50);
        Bitmap texted = activity.sourceBitmap;
        assertTrue("text changes pixels", countDiff(mirrored, texted) > 0);

        // brush: one stroke across the picture
        activity.onCanceled(12);
        settle(100);
        ViewGroup brushPreview = (ViewGroup) container.findViewById(R.id.brush_preview);
        GraffitiView graffiti = (GraffitiView) brushPreview.getChildAt(0);
        graffiti.setPaintSize(12f);
        int gw = graffiti.getWidth() > 0 ? graffiti.getWidth() : texted.getWidth();
        int gh = graffiti.getHeight() > 0 ? graffiti.getHeight() : texted.getHeight();
        drag(graffiti, gw * 0.2f, gh / 2f, gw * 0.8f, gh / 2f);
        assertTrue(graffiti.isEdited());
        View brushControl = container.findViewById(R.id.brush_control);
        tap(brushControl.findViewById(R.id.edit_individual_save));
        settle(50);
        Bitmap brushed = activity.sourceBitmap;
        assertTrue("brush changes pixels", countDiff(texted, brushed) > 0);

        // save: a file is written and the share screen is asked for with it
        tap(activity.findViewById(R.id.edit_confirm));
        for (int i = 0; i < 100 && activity.savedPath == null; i++) {
            settle(20);
        }
        assertNotNull("saved", activity.savedPath);
        assertTrue(new File(activity.savedPath).length() > 0);
        // the watermark setting is on by default: the logo covers the bottom-right corner, the
        // rest is the edited picture
        Bitmap saved = BitmapFactory.decodeFile(activity.savedPath);
        assertEquals(brushed.getWidth(), saved.getWidth());
        int side = Math.min(saved.getWidth(), saved.getHeight());
        int lx = saved.getWidth() - side / 72 - (int) (side * 0.1277f) / 2;
        int ly = saved.getHeight() - side / 72 - (int) (side * 0.1277f) / 2;
        assertTrue("logo drawn", colorDistance(saved.getPixel(lx, ly), brushed.getPixel(lx, ly)) > 60);
        assertTrue(colorDistance(saved.getPixel(side / 8, side / 8), brushed.getPixel(side / 8, side / 8)) < 30);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(CommonShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.savedPath, share.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH));
        assertTrue(activity.isFinishing());

        // the share screen shows the saved picture and shares it
        CommonShareActivity shareActivity = Robolectric.buildActivity(CommonShareActivity.class, share).setup().get();
        ImageView preview = (ImageView) shareActivity.findViewById(R.id.complete_img_preview);
        assertNotNull(preview.getDrawable());
        tap(shareActivity.findViewById(R.id.share_button));
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The split-rotate style with the plain copy on top (list item 10): a downward drag on the top
     * half pulls the picture down with the finger, so the top half shows more of the photo's top.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void mirrorRotateTopHalfFollowsDrag() throws Exception {
        // red top half, blue bottom half; the centred 2:1 crop starts on rows 100 to 300
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 400, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, 200, 400, 400, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mirror_test_photo.png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = EditActivity.createIntent(RuntimeEnvironment.getApplication(), -1,
                file.getAbsolutePath(), "");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.sourceBitmap == null; i++) {
            settle(20);
        }
        assertNotNull("photo loaded", activity.sourceBitmap);

        activity.onCanceled(5);
        settle(100);
        View container = activity.findViewById(R.id.edit_container);
        View mirrorControl = container.findViewById(R.id.mirror_control);
        RecyclerView styles = (RecyclerView) mirrorControl.findViewById(R.id.list_view);
        styles.scrollToPosition(10);
        settle(100);
        RecyclerView.ViewHolder item = styles.findViewHolderForAdapterPosition(10);
        assertNotNull(item);
        tap(item.itemView.findViewById(R.id.MirrorEditView));
        settle(50);

        View preview = container.findViewById(R.id.mirror_preview);
        int size = preview.getWidth();
        assertTrue(size > 0);
        drag(preview, size / 2f, size * 0.05f, size / 2f, size * 0.45f);
        settle(50);
        tap(mirrorControl.findViewById(R.id.edit_individual_save));
        settle(50);
        Bitmap mirrored = activity.sourceBitmap;
        assertNotSame(photo, mirrored);
        int w = mirrored.getWidth();
        assertEquals(Color.RED, mirrored.getPixel(w / 2, w / 8));
        assertEquals(Color.RED, mirrored.getPixel(w / 2, w * 3 / 8));
    }
}

package com.fennomex.camera.lite.puzzle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.lib.PuzzleView;
import com.fennomex.camera.lite.puzzle.theme.ThemeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Three photos are laid out by a collage layout in PuzzleEditActivity and the collage is saved
 * through the app's collage callback, which opens the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageSaveTest {

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void photosFillLayoutAndCollageIsSaved() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(300 + i * 50, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            File file = new File(context.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(context, PuzzleEditActivity.class);
        intent.putStringArrayListExtra("photo_path", paths);
        intent.putExtra("piece_size", 3);
        intent.putExtra("theme_id", ThemeLayout.THEME_FEATURED);
        intent.putExtra("type", 1);
        intent.putExtra("from_source", "collage_page");
        ActivityController<PuzzleEditActivity> controller = Robolectric.buildActivity(PuzzleEditActivity.class, intent).setup().visible();
        final PuzzleEditActivity activity = controller.get();

        final PuzzleView view = PuzzleEditActivity.getPuzzleView(activity);
        PuzzleLayout layout = PuzzleEditActivity.getPuzzleLayout(activity);
        assertTrue(layout instanceof ThemeLayout);
        assertEquals(3, layout.getPieceCount());
        waitFor(() -> view.getPieces().size() == 3);
        assertEquals(3, view.getPieces().size());
        assertTrue(view.getWidth() > 0);
        assertEquals(view.getWidth(), view.getHeight());

        // featured theme: one wide cell on top, two below, side by side and not overlapping
        RectF top = layout.getAreaBounds(0);
        RectF left = layout.getAreaBounds(1);
        RectF right = layout.getAreaBounds(2);
        assertEquals(view.getWidth(), top.width(), 1f);
        assertTrue(left.top >= top.bottom - 0.5f);
        assertTrue(right.left >= left.right - 0.5f);
        assertFalse(RectF.intersects(left, right) && left.right - right.left > 0.5f);
        // each photo covers its area (centre crop)
        for (int i = 0; i < 3; i++) {
            RectF photo = view.getPieces().get(i).getMappedBounds();
            assertTrue(photo.contains(layout.getAreaBounds(i).left + 1, layout.getAreaBounds(i).top + 1));
        }

        // a border widens the gap between cells
        PuzzleEditActivity.getPuzzleView(activity).setPiecePadding(10);
        assertEquals(top.bottom - 10, layout.getAreaBounds(0).bottom, 0.5f);

        // the app's collage callback (PuzzleCallbacks) saves it and opens the share screen
        activity.save();
        final Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(share[0]);
        assertEquals(CommonShareActivity.class.getName(), share[0].getComponent().getClassName());
        assertEquals("collage_page", share[0].getStringExtra(CommonShareActivity.EXTRA_FROM_SOURCE));
        String saved = share[0].getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH);
        assertEquals(saved, PuzzleEditActivity.getSavedPath(activity));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved, options);
        assertEquals(view.getWidth(), options.outWidth);
        assertEquals(view.getHeight(), options.outHeight);
        controller.pause().stop().destroy();
    }

    @Test
    public void pickedPhotosOfferLayoutsAndOpenTheEditor() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
            File file = new File(context.getCacheDir(), "pick" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        ActivityController<PuzzleActivity> controller = Robolectric.buildActivity(PuzzleActivity.class).setup().visible();
        final PuzzleActivity activity = controller.get();
        // no photos on the device: the picker shows its empty state, no layouts yet
        waitFor(() -> PuzzleActivity.getPhotoDataAdapter(activity) != null);
        assertEquals(0, PuzzleActivity.getLayoutAdapter(activity).getItemCount());
        // its line ("Nothing here yet") reads on the picker's white
        com.fennomex.camera.lite.StoreFromHomeStandInTest.assertWordsRead(activity, "tv_desc");

        activity.onPhotoClick(paths.get(0));
        activity.onPhotoClick(paths.get(1));
        waitFor(() -> PuzzleActivity.getBitmaps(activity).size() == 2 && PuzzleActivity.getLayoutAdapter(activity).getItemCount() > 0);
        // photos join in the order their loads finish
        assertTrue(PuzzleActivity.getPhotoPaths(activity).containsAll(paths));
        assertEquals(AffineMatrix.getLayouts(2).size(), PuzzleActivity.getLayoutAdapter(activity).getItemCount());

        // tapping a photo again takes it out
        activity.onPhotoClick(paths.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PuzzleActivity.getPhotoPaths(activity).size());
        activity.onPhotoClick(paths.get(1));
        waitFor(() -> PuzzleActivity.getPhotoPaths(activity).size() == 2);

        // a layout opens the editor with the photos
        new PuzzleLayoutClickLauncher(activity).onItemClick(AffineMatrix.getLayouts(2).get(1), ThemeLayout.THEME_ROWS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PuzzleActivity.getPhotoPaths(activity), next.getStringArrayListExtra("photo_path"));
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals(ThemeLayout.THEME_ROWS, next.getIntExtra("theme_id", -1));
        controller.pause().stop().destroy();
    }

    /** A finger event at (x, y) in the window for each pointer id in ids. */
    private static MotionEvent fingers(long downTime, int action, int[] ids, float[][] points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void photoFollowsTheFingerLeftDownAfterAPinch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = new File(context.getCacheDir(), "pinch" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(context, PuzzleEditActivity.class);
        intent.putStringArrayListExtra("photo_path", paths);
        intent.putExtra("theme_id", ThemeLayout.THEME_FEATURED);
        ActivityController<PuzzleEditActivity> controller = Robolectric.buildActivity(PuzzleEditActivity.class, intent).setup().visible();
        PuzzleView view = PuzzleEditActivity.getPuzzleView(controller.get());
        waitFor(() -> view.getPieces().size() == 3);

        // two fingers on the top photo, 400 px apart, drag it together; the first lifts and the
        // second drags on by 30 px
        RectF area = PuzzleEditActivity.getPuzzleLayout(controller.get()).getAreaBounds(0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + area.centerY();
        float a = at[0] + area.centerX() - 200;
        float b = a + 400;
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        int[] both = {0, 1};
        root.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_DOWN, new int[]{0}, new float[][]{{a, y}}));
        root.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), both, new float[][]{{a, y}, {b, y}}));
        root.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, both, new float[][]{{a + 20, y}, {b + 20, y}}));
        root.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_UP, both, new float[][]{{a + 20, y}, {b + 20, y}}));
        float left = view.getPieces().get(0).getMappedBounds().left;
        root.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_MOVE, new int[]{1}, new float[][]{{b + 50, y}}));
        assertEquals(left + 30, view.getPieces().get(0).getMappedBounds().left, 0.5f);
        root.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_UP, new int[]{1}, new float[][]{{b + 50, y}}));
        controller.pause().stop().destroy();
    }
}

package com.fennomex.camera.lite.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.OwnGround;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.collage.model.Collage;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.puzzle.PuzzleActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J8 classic collage as the app joins it: the tools notification's collage link opens the collage
 * screen; the done button of the strip of three picked photos opens the classic collage; the grid
 * panel picks a template, the border panel widens the border, the cell menu (its words on its own
 * ground over the photos) replaces a photo with one picked from the gallery; save writes the collage (the app's PuzzleCallbacks) and opens the
 * share screen with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicCollageTest {

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pickedPhotosMakeAClassicCollageThatIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Integer> colors = new HashMap<>();
        int[] palette = { Color.RED, Color.GREEN, Color.BLUE };
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(300 + i * 40, 240, Bitmap.Config.ARGB_8888);
            photo.eraseColor(palette[i]);
            File file = new File(app.getCacheDir(), "classic" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            colors.put(file.getAbsolutePath(), palette[i]);
        }

        // the tools notification's collage entry
        DeepLinkActivity.openDeepLink(app, DeepLinkNavigator.buildUri("collage").toString(), -1, "notification_bar", true);
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !PuzzleActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        ActivityController<PuzzleActivity> controller = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().visible();
        final PuzzleActivity activity = controller.get();
        for (String path : colors.keySet()) {
            activity.onPhotoClick(path);
        }
        waitFor(() -> PuzzleActivity.getPhotoPaths(activity).size() == 3);
        final List<String> paths = new ArrayList<>(PuzzleActivity.getPhotoPaths(activity));

        // the strip of picked photos shows the three; its done button opens the classic collage
        View strip = activity.findViewById(R.id.puzzle_selected_list);
        assertEquals(3, ((RecyclerView) strip.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        strip.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ClassicCollageFragment fragment = (ClassicCollageFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.puzzle_classic_container);
        assertNotNull(fragment);
        View root = fragment.getView();
        List<Collage> templates = Collage.getCollageListForImage(3);
        ViewPager pager = root.findViewById(R.id.menu_vp);
        assertEquals(templates.size(), pager.getAdapter().getCount());
        waitFor(() -> ((CollageImageView) pager.getChildAt(0)).getCollage() != null);

        // the grid panel lists the templates for three photos; the second one is picked
        root.findViewById(R.id.grid_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.grid_selector_list);
        assertEquals(View.VISIBLE, root.findViewById(R.id.collage_template_list).getVisibility());
        assertEquals(templates.size(), list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, pager.getCurrentItem());
        root.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.collage_template_list).getVisibility());
        assertEquals(templates.get(1), fragment.getCurrentTemplate());

        // the border panel: 10 px around each photo
        root.findViewById(R.id.border_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) root.findViewById(R.id.collage_border_seek_bar)).setProgress(10);
        root.findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // a tap on the first cell opens the cell menu; replace puts a picked yellow photo there
        Collage template = templates.get(1);
        CollageImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((CollageImageView) pager.getChildAt(i)).getCollage() == template) {
                page = (CollageImageView) pager.getChildAt(i);
            }
        }
        float pageScale = (float) page.getWidth() / template.size.getWidth();
        float x = template.rects.get(0).exactCenterX() * pageScale;
        float y = template.rects.get(0).exactCenterY() * pageScale;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        View items = menu.getContentView();
        OwnGround.assertWordsRead((TextView) items.findViewById(R.id.filter_button),
                (TextView) items.findViewById(R.id.flip_button),
                (TextView) items.findViewById(R.id.mirror_button),
                (TextView) items.findViewById(R.id.replace_button));
        menu.getContentView().findViewById(R.id.replace_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap yellow = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        yellow.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        Uri picked = Uri.parse("content://media/external/images/media/21");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        colors.put(paths.get(0), Color.YELLOW);
        final CollageImageView shown = page;
        waitFor(() -> {
            Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
            shown.draw(new Canvas(drawn));
            return drawn.getPixel((int) x, (int) y) == Color.YELLOW;
        });

        root.findViewById(R.id.collage_save).performClick();
        Intent share = null;
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
            // a home screen started earlier in the run may come first in the list
            if (share != null && !CommonShareActivity.class.getName().equals(share.getComponent().getClassName())) {
                share = null;
            }
        }
        assertNotNull(share);
        assertEquals(CommonShareActivity.class.getName(), share.getComponent().getClassName());
        String saved = share.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH);
        assertEquals(fragment.getSavedPath(), saved);
        Bitmap collage = BitmapFactory.decodeFile(saved);
        assertEquals(ClassicCollageFragment.OUTPUT_WIDTH, collage.getWidth());

        // photo i fills cell i of the template; the border keeps the cell's edge white
        float scale = (float) collage.getWidth() / template.size.getWidth();
        for (int i = 0; i < 3; i++) {
            Rect cell = template.rects.get(i);
            int color = collage.getPixel((int) (cell.exactCenterX() * scale), (int) (cell.exactCenterY() * scale));
            assertTrue("cell " + i, near(colors.get(paths.get(i)), color));
            assertTrue(near(Color.WHITE, collage.getPixel((int) (cell.left * scale) + 4, (int) (cell.exactCenterY() * scale))));
        }
        controller.pause().stop().destroy();
    }
}

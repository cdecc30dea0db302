package com.fennomex.camera.lite.cutout;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.edit.main.ShareCutoutActivity;
import com.fennomex.camera.lite.sticker.StickerLayout;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.nortetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo shared to the app opens the cut-out editor; the smart-crop step computes the person
 * mask from the photo's pixels, the cut-out (a PNG transparent outside the mask) is placed on the
 * editor's background and the picture is saved as a PNG and handed to the share page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutEditFlowTest {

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

    @Test
    public void sharedPhotoIsCutOutAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // a grey backdrop with an orange disc (the subject)
        int w = 200, h = 160;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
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

        // the share target hands the photo to the cut-out editor
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareCutoutActivity share = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        Intent open = shadowOf(share).getNextStartedActivity();
        // a blue photo in the device's gallery, for the background
        TestMediaStore store = TestMediaStore.install();
        Bitmap blue = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        store.addImage("Camera", "blue.jpg", blue, System.currentTimeMillis() / 1000);
        assertEquals(CutEditActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), open.getStringExtra("image_path"));

        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, open).setup().visible().get();
        View root = editor.findViewById(android.R.id.content);
        // the smart-crop step computes the mask; its done button is the last save button on screen
        File cut = new File(app.getCacheDir(), "cut_paste.png");
        List<View> saves = new ArrayList<>();
        settle(() -> {
            saves.clear();
            findById(root, R.id.save_button, saves);
            // the compare button turns on once the mask is loaded
            return saves.size() == 2 && findOne(root, R.id.preview_button).isClickable();
        });
        assertEquals(2, saves.size());
        // the picture and the smart-crop tools under it have room to be seen and tapped
        View tools = findOne(root, R.id.bottom_control_layout);
        assertTrue(findOne(root, R.id.crop_preview).getHeight() > 0);
        assertTrue(findOne(tools, R.id.paint_eraser).getHeight() > 0 && findOne(tools, R.id.paint_hand).getHeight() > 0);
        assertTrue(findOne(root, R.id.preview_button).isClickable());
        // the mask is one step: it can be undone, nothing to redo
        assertTrue(findOne(root, R.id.smart_crop_undo).isClickable());
        assertTrue(!findOne(root, R.id.smart_crop_redo).isClickable());
        // the eraser and hand buttons switch the brush; the chosen one's label takes the highlight
        View bar = findOne(root, R.id.bottom_control_layout);
        int highlight = app.getColor(R.color.cut_crop_select_ed);
        findOne(bar, R.id.paint_eraser).performClick();
        assertEquals(highlight, ((android.widget.TextView) findOne(bar, R.id.tv_eraser)).getCurrentTextColor());
        assertTrue(highlight != ((android.widget.TextView) findOne(bar, R.id.tv_smart_crop)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();
        // the eraser's first tap shows its course once; its button closes it
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.eraser_course_button).performClick();
        findOne(bar, R.id.paint_hand).performClick();
        assertEquals(highlight, ((android.widget.TextView) findOne(bar, R.id.tv_smart_crop)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();
        saves.get(1).performClick();
        // written on a background thread: wait until the file stops growing and decodes
        final long[] size = {-1};
        settle(() -> {
            long now = cut.length();
            boolean stable = now > 0 && now == size[0];
            size[0] = now;
            return stable && BitmapFactory.decodeFile(cut.getAbsolutePath()) != null;
        });

        // the cut-out PNG is transparent outside the subject's disc and opaque inside it
        Bitmap cutout = BitmapFactory.decodeFile(cut.getAbsolutePath());
        assertNotNull(cutout);
        float r = cutout.getWidth() / 2f;
        int checked = 0;
        for (int y = 0; y < cutout.getHeight(); y++) {
            for (int x = 0; x < cutout.getWidth(); x++) {
                double d = Math.hypot(x + 0.5 - r, y + 0.5 - cutout.getHeight() / 2.0);
                int alpha = Color.alpha(cutout.getPixel(x, y));
                if (d < r - 3) { assertTrue(alpha > 127); checked++; }
                if (d > r + 3) { assertTrue(alpha < 128); checked++; }
            }
        }
        assertTrue(checked > cutout.getWidth() * cutout.getHeight() / 2);

        // the background tab's gallery page: a photo picked there becomes the background
        ViewGroup pages = (ViewGroup) findOne(root, R.id.tabLayout);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        settle(() -> findGallery(editor) != null && findGallery(editor).getView() != null
                && ((ViewGroup) findGallery(editor).getView()).getChildCount() > 0);
        ((ViewGroup) findGallery(editor).getView()).getChildAt(0).performClick();
        settle(() -> false);

        // save: the picture goes to the share page as a PNG
        saves.clear();
        findById(root, R.id.save_button, saves);
        saves.get(0).performClick();
        Intent shared = shadowOf(editor).getNextStartedActivity();
        assertNotNull(shared);
        assertEquals(CommonShareActivity.class.getName(), shared.getComponent().getClassName());
        String path = shared.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH);
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        int corner = saved.getPixel(1, 1);
        assertTrue(Color.alpha(corner) == 255 && Color.blue(corner) > 240 && Color.red(corner) < 16);
        // the orange pixels form a disc (about pi/4 of their bounding box), not the cut-out's square
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1, orange = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int c = saved.getPixel(x, y);
                if (Color.red(c) > 200 && Color.blue(c) < 80) {
                    orange++;
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                }
            }
        }
        assertTrue(orange > 100);
        double fill = orange / (double) ((maxX - minX + 1) * (maxY - minY + 1));
        assertTrue("fill " + fill, fill > 0.7 && fill < 0.86);
    }

    private static View findOne(View root, int id) {
        List<View> out = new ArrayList<>();
        findById(root, id, out);
        return out.isEmpty() ? null : out.get(0);
    }

    private static androidx.fragment.app.Fragment findGallery(CutEditActivity editor) {
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fennomex.camera.lite.cutout.ui.background.GalleryFragment) return f;
        }
        return null;
    }

    /** The editor on a shared photo (an orange disc on grey) once its cut-out is placed as a layer. */
    private static CutEditActivity editorWithCutout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        new Canvas(photo).drawCircle(80, 80, 40, paint);
        File file = new File(app.getExternalFilesDir(null), "shared.png");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareCutoutActivity share = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, shadowOf(share).getNextStartedActivity())
                .setup().visible().get();
        View root = editor.findViewById(android.R.id.content);
        List<View> saves = new ArrayList<>();
        settle(() -> {
            saves.clear();
            findById(root, R.id.save_button, saves);
            return saves.size() == 2 && findOne(root, R.id.preview_button).isClickable();
        });
        // the app takes one tap in half a second (ThrottleUtils, app-wide): a tap it drops because
        // the test before tapped at this same point of the device clock is tapped again, as a user would
        for (int taps = 0; taps < 2 && layers(editor).isEmpty(); taps++) {
            saves.get(1).performClick();
            settle(() -> layers(editor).size() == 1);
        }
        assertEquals(1, layers(editor).size());
        return editor;
    }

    private static List<com.fennomex.camera.lite.sticker.Sticker> layers(CutEditActivity editor) {
        View layout = findOne(editor.findViewById(android.R.id.content), R.id.sticker_layout);
        return ((com.fennomex.camera.lite.sticker.StickerLayout) layout).getStickerView().getStickerList();
    }

    /** Taps the editor's bottom tab with this title. */
    private static void openTab(View root, int title) {
        ViewGroup bar = (ViewGroup) findOne(root, R.id.cut_edit_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            if (root.getContext().getString(title).contentEquals(((TextView) tab.getChildAt(1)).getText())) {
                tab.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Red, blue, or 0 for neither: the colour of the canvas's background. */
    private static int backgroundColour(View root) {
        Bitmap bg = ((com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView) findOne(root, R.id.cut_edit_canvas_view)).getBackgroundBitmap();
        int c = bg == null ? 0 : bg.getPixel(1, 1);
        return Color.red(c) > 200 && Color.blue(c) < 60 ? Color.RED : Color.blue(c) > 200 && Color.red(c) < 60 ? Color.BLUE : 0;
    }

    @Test
    public void undoAndRedoWalkTheBackgrounds() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        Bitmap solid = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        solid.eraseColor(Color.BLUE);
        store.addImage("Camera", "blue.jpg", solid, now);
        solid.eraseColor(Color.RED);
        store.addImage("Camera", "red.jpg", solid, now + 10);
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        // the background tab's gallery page (newest first): red, then blue
        ViewGroup pages = (ViewGroup) findOne(root, R.id.tabLayout);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        settle(() -> findGallery(editor) != null && findGallery(editor).getView() != null
                && ((ViewGroup) findGallery(editor).getView()).getChildCount() == 2);
        ViewGroup grid = (ViewGroup) findGallery(editor).getView();
        grid.getChildAt(0).performClick();
        assertEquals(Color.RED, backgroundColour(root));
        grid.getChildAt(1).performClick();
        assertEquals(Color.BLUE, backgroundColour(root));

        View undo = findOne(root, R.id.undo_button);
        View redo = findOne(root, R.id.redo_button);
        undo.performClick();
        assertEquals(Color.RED, backgroundColour(root));
        undo.performClick();
        assertEquals(0, backgroundColour(root));
        redo.performClick();
        assertEquals(Color.RED, backgroundColour(root));
        redo.performClick();
        assertEquals(Color.BLUE, backgroundColour(root));
    }

    /** A layer taken back by undo is not drawn into the saved picture. */
    @Test
    public void undoneLayerIsLeftOutOfTheSavedPicture() throws Exception {
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        findOne(root, R.id.undo_button).performClick();
        assertTrue(layers(editor).isEmpty());
        List<View> saves = new ArrayList<>();
        findById(root, R.id.save_button, saves);
        saves.get(0).performClick();
        Intent shared = shadowOf(editor).getNextStartedActivity();
        assertNotNull(shared);
        Bitmap saved = BitmapFactory.decodeFile(shared.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH));
        int orange = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int c = saved.getPixel(x, y);
                if (Color.alpha(c) > 127 && Color.red(c) > 200 && Color.blue(c) < 80) orange++;
            }
        }
        assertEquals(0, orange);
    }

    /** The text tab's status item opens the status panel with its dark bottom bar. */
    @Test
    public void statusItemOpensTheStatusPanel() throws Exception {
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        openTab(root, com.photoeditor.cutpaste.R.string.collage_text);
        List<View> lists = new ArrayList<>();
        findById(root, R.id.bottom_list, lists);
        lists.removeIf(list -> !list.isShown());
        androidx.recyclerview.widget.RecyclerView tools = (androidx.recyclerview.widget.RecyclerView) lists.get(0);
        clickTool(tools, editor.getString(com.photoeditor.cutpaste.R.string.status_title));
        settle(() -> findOne(root, R.id.drag_sticker_view) != null);
        assertNotNull(findOne(root, R.id.drag_sticker_view));
        View bottom = findOne(root, R.id.bottom_layout);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // the bar takes the dark background colour (a drawable read as a colour gives magenta)
        assertEquals(editor.getColor(com.photoeditor.cutpaste.R.color.background_material_dark),
                ((android.graphics.drawable.ColorDrawable) bottom.getBackground()).getColor());
    }

    @Test
    public void layerSavedAsStickerIsListedInTheStickerTab() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        int width = layers(editor).get(0).getWidth();
        // the edit tab lists the layer's tools; "Save sticker" opens its panel, whose button saves
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        androidx.recyclerview.widget.RecyclerView tools = (androidx.recyclerview.widget.RecyclerView) findOne(root, R.id.bottom_list);
        clickTool(tools, editor.getString(com.photoeditor.cutpaste.R.string.save_sticker));
        findOne(findOne(root, R.id.cut_edit_sub_menu_container), R.id.save_button).performClick();

        // the sticker tab's own page ("mine") lists it; picked there, it becomes a new layer
        openTab(root, com.photoeditor.cutpaste.R.string.sticker);
        ViewGroup pages = (ViewGroup) findOne(root, R.id.tabLayout);
        pages.getChildAt(1).performClick();
        settle(() -> shownGallery(editor) != null && ((ViewGroup) shownGallery(editor).getView()).getChildCount() == 1);
        ((ViewGroup) shownGallery(editor).getView()).getChildAt(0).performClick();
        assertEquals(2, layers(editor).size());
        assertEquals(width, layers(editor).get(1).getWidth());
    }

    @Test
    public void tappedCutoutIsTaggedAndItsFilterListShows() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        // the edit tab: a tap on the cut-out tags it on the canvas
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        StickerLayout canvas = (StickerLayout) findOne(root, R.id.sticker_layout);
        touchCentre(canvas, canvas.getStickerView());
        ViewGroup tags = canvas.getTagView();
        settle(() -> tags.getChildCount() > 0);
        assertEquals(1, tags.getChildCount());
        TextView tag = (TextView) findOne(tags.getChildAt(0), R.id.left_tag_text);
        assertEquals(editor.getString(R.string.foreground), tag.getText().toString());
        assertTrue(tag.isShown() && tag.getWidth() > 0);

        // the layer's filter tool opens the filter list; each cell shows its filter's picture and name
        View filterTool = ((ViewGroup) findOne(root, R.id.bottom_list)).getChildAt(0);
        assertEquals(editor.getString(R.string.filter), ((TextView) findOne(filterTool, R.id.tv_name_view)).getText().toString());
        EditTaps.tap(filterTool);
        ViewGroup filters = (ViewGroup) findOne(findOne(root, R.id.cut_edit_sub_menu_container), R.id.filterList);
        settle(() -> filters.getChildCount() > 0);
        View cell = filters.getChildAt(0);
        assertTrue(findOne(cell, R.id.iv_ikon_view).getWidth() > 0);
        assertTrue(((TextView) findOne(cell, R.id.tv_name_view)).getText().length() > 0);
    }

    /** A finger's tap on the middle of a view, delivered through the screen area that holds it. */
    private static void touchCentre(ViewGroup area, View target) {
        android.graphics.Rect r = new android.graphics.Rect();
        target.getDrawingRect(r);
        area.offsetDescendantRectToMyCoords(target, r);
        long t = android.os.SystemClock.uptimeMillis();
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        area.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the tool list to the item showing text and taps it. */
    private static void clickTool(androidx.recyclerview.widget.RecyclerView tools, String text) {
        toolItem(tools, text).performClick();
    }

    /** Scrolls the list to the item showing text: the view that takes its taps. */
    private static View toolItem(androidx.recyclerview.widget.RecyclerView tools, String text) {
        View item = null;
        for (int i = 0; item == null && i < tools.getAdapter().getItemCount(); i++) {
            tools.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            item = findText(tools, text);
        }
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** The tool list on screen (the shown one of the tabs' lists), or null. */
    private static androidx.recyclerview.widget.RecyclerView shownToolList(View root) {
        List<View> lists = new ArrayList<>();
        findById(root, R.id.bottom_list, lists);
        lists.removeIf(list -> !list.isShown());
        return lists.isEmpty() ? null : (androidx.recyclerview.widget.RecyclerView) lists.get(0);
    }

    /** The cut-out stays on the canvas through a filter, Original and the filter panel's close. */
    @Test
    public void cutoutStaysOnTheCanvasThroughTheFilterPanel() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        com.fennomex.camera.lite.sticker.BitmapSticker cutout = (com.fennomex.camera.lite.sticker.BitmapSticker) layers(editor).get(0);
        Bitmap picture = cutout.getBitmap();
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        EditTaps.tap(toolItem(shownToolList(root), editor.getString(R.string.filter)));
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        androidx.recyclerview.widget.RecyclerView filters = (androidx.recyclerview.widget.RecyclerView) findOne(panel, R.id.filterList);
        settle(() -> filters.getChildCount() > 0);

        // a filter (Hudson, a film look, is drawn on the CPU; the colour tables need GL, which does
        // not run here): its result becomes the layer's picture, and the layer stays on the canvas
        EditTaps.tap(toolItem(filters, "Hudson"));
        settle(() -> cutout.getBitmap() != picture);
        assertTrue(cutout.getBitmap() != picture);
        assertEquals(java.util.Collections.singletonList(cutout), layers(editor));
        // Original: the layer's own picture, on the canvas
        EditTaps.tap(toolItem(filters, "Original"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(cutout), layers(editor));
        org.junit.Assert.assertSame(picture, cutout.getBitmap());
        // a filter again, then the panel's close: the picture from before, on the canvas
        EditTaps.tap(toolItem(filters, "Hudson"));
        settle(() -> cutout.getBitmap() != picture);
        EditTaps.tap(findOne(panel, R.id.close_button));
        settle(() -> !panel.isShown());
        assertEquals(java.util.Collections.singletonList(cutout), layers(editor));
        org.junit.Assert.assertSame(picture, cutout.getBitmap());
    }

    /** Each tool of the edit tab opens its panel, whose close brings back the tool list and the tabs. */
    @Test
    public void eachEditToolClosesBackToTheToolList() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        androidx.recyclerview.widget.RecyclerView tools = shownToolList(root);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            tools.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            List<View> labels = new ArrayList<>();
            findById(tools, R.id.tv_name_view, labels);
            for (View label : labels) {
                String name = ((TextView) label).getText().toString();
                if (label.isShown() && !names.contains(name)) names.add(name);
            }
        }
        assertTrue(names.toString(), names.contains(editor.getString(R.string.brightness))
                && names.contains(editor.getString(R.string.brush_eraser)));
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        View tabs = findOne(root, R.id.cut_edit_tab_bar);
        for (String name : names) {
            EditTaps.tap(toolItem(shownToolList(root), name));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(name, panel.isShown() && !tabs.isShown());
            EditTaps.tap(findOne(panel, R.id.close_button));
            settle(() -> !panel.isShown());
            assertTrue(name + " stays open", !panel.isShown());
            assertTrue(name, shownToolList(root) != null && tabs.isShown());
            assertEquals(1, layers(editor).size());
        }
    }

    /** On a 1080x1920 screen each layer panel closes by a tap on its close button and applies by its save button. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachPanelClosesAndAppliesByItsButtons() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        com.fennomex.camera.lite.sticker.BitmapSticker cutout = (com.fennomex.camera.lite.sticker.BitmapSticker) layers(editor).get(0);
        Bitmap picture = cutout.getBitmap();
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        for (int name : new int[]{R.string.brightness, R.string.brush_eraser, R.string.opacity, R.string.filter}) {
            for (int button : new int[]{R.id.close_button, R.id.save_button}) {
                EditTaps.tap(toolItem(shownToolList(root), editor.getString(name)));
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(panel.isShown());
                if (name == R.string.filter && button == R.id.save_button) {
                    ViewGroup filters = (ViewGroup) findOne(panel, R.id.filterList);
                    settle(() -> filters.getChildCount() > 0);
                    EditTaps.tap(toolItem((androidx.recyclerview.widget.RecyclerView) filters, "Hudson"));
                    settle(() -> cutout.getBitmap() != picture);
                }
                EditTaps.touch(findOne(panel, button));
                settle(() -> !panel.isShown());
                assertTrue(editor.getString(name), !panel.isShown() && findOne(root, R.id.cut_edit_tab_bar).isShown());
            }
        }
        // the filter chosen before save stays on the layer
        assertTrue(cutout.getBitmap() != picture);
        assertEquals(java.util.Collections.singletonList(cutout), layers(editor));
    }

    /** The background's crop panel: a ratio chosen by a tap on its word sets the crop frame; close and save work by touch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cropRatioChosenByItsWordApplies() throws Exception {
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        // the background's tools (the edit tab's Background item) hold Crop
        clickTool((androidx.recyclerview.widget.RecyclerView) findOne(root, R.id.top_list), editor.getString(R.string.background));
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        EditTaps.tap(toolItem(shownToolList(root), editor.getString(R.string.crop)));
        shadowOf(Looper.getMainLooper()).idle();
        com.fennomex.camera.lite.views.crop.CropOverlayView frame = (com.fennomex.camera.lite.views.crop.CropOverlayView)
                ((ViewGroup) findOne(root, R.id.cut_out_view)).getChildAt(1);
        EditTaps.touch(findOne(panel, R.id.crop_1_1));
        assertTrue(frame.getFixedAspectRatio() && frame.getAspectRatioX() == 1 && frame.getAspectRatioY() == 1);
        EditTaps.touch(findOne(panel, R.id.crop_9_16));
        assertTrue(frame.getFixedAspectRatio() && frame.getAspectRatioX() == 9 && frame.getAspectRatioY() == 16);
        assertEquals(editor.getColor(R.color.cut_crop_select_ed),
                ((android.graphics.drawable.ColorDrawable) findOne(panel, R.id.crop_9_16).getBackground()).getColor());
        EditTaps.touch(findOne(panel, R.id.close_button));
        settle(() -> !panel.isShown());
        assertTrue(!panel.isShown() && !findOne(root, R.id.cut_out_view).isShown());
        EditTaps.tap(toolItem(shownToolList(root), editor.getString(R.string.crop)));
        shadowOf(Looper.getMainLooper()).idle();
        EditTaps.touch(findOne(panel, R.id.save_button));
        settle(() -> !panel.isShown());
        assertTrue(!panel.isShown() && findOne(root, R.id.cut_edit_tab_bar).isShown());
    }

    /** The 16:9 ratio, once chosen, is marked in the crop highlight colour as the other ratios are. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void crop169IsMarkedLikeTheOtherRatios() throws Exception {
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        clickTool((androidx.recyclerview.widget.RecyclerView) findOne(root, R.id.top_list), editor.getString(R.string.background));
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        EditTaps.tap(toolItem(shownToolList(root), editor.getString(R.string.crop)));
        shadowOf(Looper.getMainLooper()).idle();
        EditTaps.touch(findOne(panel, R.id.crop_16_9));
        assertEquals(editor.getColor(R.color.cut_crop_select_ed),
                ((android.graphics.drawable.ColorDrawable) findOne(panel, R.id.crop_16_9).getBackground()).getColor());
    }

    /** Open issue, point 2: on a 1080x1920 screen the edit and text tabs show their tools several to a row, each opens by a finger's tap, and the tab bar's words read on the dark board. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void editAndTextToolsShowSeveralToARowAndOpenByTouch() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        openTab(root, com.photoeditor.cutpaste.R.string.edit);
        ViewGroup bar = (ViewGroup) findOne(root, R.id.cut_edit_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView word = (TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1);
            assertTrue(word.getText() + " on the board", contrastOnBoard(word.getCurrentTextColor()) >= 4.5);
        }
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        assertTrue(toolsInRow(shownToolList(root)) >= 4);
        for (int name : new int[]{R.string.filter, R.string.save_sticker, R.string.brush_eraser, R.string.brightness, R.string.contrast, R.string.opacity}) {
            EditTaps.touch(wholeTool(shownToolList(root), editor.getString(name)));
            assertTrue(editor.getString(name), panel.isShown());
            EditTaps.touch(findOne(panel, R.id.close_button));
            settle(() -> !panel.isShown());
        }
        // the text tab: Text opens the text editor, Status its panel
        openTab(root, com.photoeditor.cutpaste.R.string.collage_text);
        assertEquals(2, toolsInRow(shownToolList(root)));
        EditTaps.touch(wholeTool(shownToolList(root), editor.getString(R.string.collage_text)));
        assertEquals(com.pribetix.camera.text.TextEditorActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        EditTaps.touch(wholeTool(shownToolList(root), editor.getString(R.string.status_title)));
        assertTrue(panel.isShown());
    }

    /** The tool showing text, its row swiped on until the tool lies whole on the screen. */
    private static View wholeTool(androidx.recyclerview.widget.RecyclerView tools, String text) {
        View tool = toolItem(tools, text);
        tools.scrollBy(Math.max(0, tool.getRight() - tools.getWidth()), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return tool;
    }

    /** How many of the list's tools lie whole on the 1080-wide screen, each with its picture and name. */
    private static int toolsInRow(androidx.recyclerview.widget.RecyclerView tools) {
        int whole = 0;
        for (int i = 0; i < tools.getChildCount(); i++) {
            View tool = tools.getChildAt(i);
            int[] at = new int[2];
            tool.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] + tool.getWidth() <= 1080 && at[1] + tool.getHeight() <= 1920
                    && findOne(tool, R.id.iv_ikon_view).getHeight() > 0 && findOne(tool, R.id.tv_name_view).getWidth() > 0) {
                whole++;
            }
        }
        return whole;
    }

    /** The contrast ratio of an opaque text colour against an opaque ground. */
    private static double contrast(int colour, int ground) {
        double l1 = 0.2126 * linear(Color.red(colour)) + 0.7152 * linear(Color.green(colour)) + 0.0722 * linear(Color.blue(colour));
        double l2 = 0.2126 * linear(Color.red(ground)) + 0.7152 * linear(Color.green(ground)) + 0.0722 * linear(Color.blue(ground));
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }

    /** The contrast ratio of a text colour, laid over the editor's #1A1A1A board, against the board. */
    private static double contrastOnBoard(int colour) {
        double a = Color.alpha(colour) / 255.0;
        double l = 0.2126 * linear(a * Color.red(colour) + (1 - a) * 0x1A)
                + 0.7152 * linear(a * Color.green(colour) + (1 - a) * 0x1A) + 0.0722 * linear(a * Color.blue(colour) + (1 - a) * 0x1A);
        return (l + 0.05) / (linear(0x1A) + 0.05);
    }

    private static double linear(double channel) {
        double v = channel / 255;
        return v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static androidx.fragment.app.Fragment shownGallery(CutEditActivity editor) {
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fennomex.camera.lite.cutout.ui.background.GalleryFragment && f.getView() != null
                    && f.getView().isShown()) return f;
        }
        return null;
    }

    /** The asset tabs on a 1080x1920 screen: their sheet and its segment tabs show above the five tabs, each of which opens by a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void assetSheetsShowAboveTheTabBar() throws Exception {
        TestMediaStore.install();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) findOne(root, R.id.cut_edit_tab_bar);
        assertEquals(5, bar.getChildCount());
        // the background sheet's segment tabs: Online, Unsplash, Gallery
        ViewGroup segments = (ViewGroup) findOne(root, R.id.tabLayout);
        assertEquals(3, segments.getChildCount());
        // a finger's drag up opens the whole sheet over the canvas: the store page's Reload takes a tap
        View sheet = findOne(root, R.id.drag_layout);
        settle(() -> sheet.getTranslationY() > 0);
        dragUp(root.getRootView(), segments);
        assertEquals(0f, sheet.getTranslationY(), 0f);
        View reload = findOne(root, R.id.tv_reload);
        // the store page's failure line reads on the white sheet
        assertTrue(contrast(((TextView) findOne((View) reload.getParent(), R.id.tv_desc)).getCurrentTextColor(), Color.WHITE) >= 4.5);
        int[] taps = {0};
        reload.setOnTouchListener((v, e) -> {
            taps[0]++;
            return false;
        });
        EditTaps.touch(reload);
        assertEquals(2, taps[0]);
        // a tap on Gallery shows the device's photos
        EditTaps.touch(segments.getChildAt(2));
        settle(() -> shownGallery(editor) != null);
        assertNotNull(shownGallery(editor));
        // each tab opens by a tap: Edit, Smart crop, Text, Sticker, then Background again
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            EditTaps.touch(bar.getChildAt(i));
            assertTrue(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText().toString(), bar.getChildAt(i).isSelected());
            if (i == 4) {
                // the sticker sheet: Online, Mine; a tap on Mine shows the saved stickers' page
                ViewGroup stickerTabs = (ViewGroup) findOne(root, R.id.tabLayout);
                assertEquals(2, stickerTabs.getChildCount());
                EditTaps.touch(stickerTabs.getChildAt(1));
                settle(() -> shownGallery(editor) != null);
                assertNotNull(shownGallery(editor));
            }
        }
    }

    /** The text tab's Status panel on a 1080x1920 screen: its sheet's top shows above the panel's bar, whose words read, as do its category tabs'. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void statusSheetShowsAboveItsBar() throws Exception {
        TestMediaStore.install();
        // the store serves two Status categories: the tree under the sticker type's branch 9007
        java.io.File data = java.nio.file.Files.createTempDirectory("store").toFile();
        stubserver.StoreServer server = new stubserver.StoreServer(data);
        server.start();
        java.nio.file.Path json = new java.io.File(data, "store.json").toPath();
        org.json.JSONObject store = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(json), "UTF-8"));
        store.getJSONArray("classify").getJSONObject(1).getJSONArray("list").put(new org.json.JSONObject("{classifyId:9007,list:[{classifyId:90070,"
                + "list:[{classifyId:900700,list:[{classifyId:90070001,classifyName:Love},{classifyId:90070002,classifyName:Funny}]}]}]}"));
        java.nio.file.Files.write(json, store.toString().getBytes("UTF-8"));
        // the cloud config points the app at it: a fetched file replaces the one an earlier screen read
        standin.ConfigStandInServer config = new standin.ConfigStandInServer();
        config.putFile("camera_common_host.prop", "cut.store.host=" + server.getBaseUrl() + "\n");
        config.putFile("camera_solid_store.prop", "path.ace.m.classify.tree.list=ace/m/classify/tree/list\n");
        config.start(18605);
        assertTrue(org.dorravio.library.RemoteConfig.fetchNow());
        config.stop();
        CutEditActivity editor = editorWithCutout();
        View root = editor.findViewById(android.R.id.content);
        openTab(root, com.photoeditor.cutpaste.R.string.collage_text);
        EditTaps.touch(wholeTool(shownToolList(root), editor.getString(R.string.status_title)));
        View panel = findOne(root, R.id.cut_edit_sub_menu_container);
        View sheet = findOne(panel, R.id.drag_layout), tabs = findOne(panel, R.id.tablayout);
        settle(() -> sheet.getTranslationY() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // at rest the sheet's tab strip lies whole above the bar, whose Close reads on its dark ground
        int[] top = new int[2], bar = new int[2];
        sheet.getLocationInWindow(top);
        findOne(panel, R.id.bottom_layout).getLocationInWindow(bar);
        assertTrue(top[1] + " over " + bar[1], tabs.getHeight() > 0 && top[1] + tabs.getHeight() <= bar[1]);
        assertTrue(contrast(((TextView) findOne(panel, R.id.close_button)).getCurrentTextColor(),
                editor.getColor(com.photoeditor.cutpaste.R.color.background_material_dark)) >= 4.5);
        // the category tabs' words read on the sheet's white ground
        com.google.android.material.tabs.TabLayout strip = (com.google.android.material.tabs.TabLayout) tabs;
        com.fennomex.camera.lite.StoreFromHomeStandInTest.await("no Status categories", () -> strip.getTabCount() > 1 && strip.getTabAt(1).getCustomView() != null);
        com.fennomex.camera.lite.StoreFromHomeStandInTest.assertTabWordsRead(strip);
        server.stop();
    }

    /** A store background opened in the editor before it is downloaded: on a 1080x1920 screen the download's percentage shows on the screen and reads on the dark overlay. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void storeMaterialDownloadShowsItsPercentage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the material's pack is served by a host that takes the request and never answers: the download stays running
        // until the host closes
        try (java.net.ServerSocket host = new java.net.ServerSocket(0)) {
            com.fennomex.camera.lite.store.material.StoreMaterial material = new com.fennomex.camera.lite.store.material.StoreMaterial(
                    new org.json.JSONObject().put("materialId", "81").put("materialTypeId", 800000)
                            .put("origin", "http://127.0.0.1:" + host.getLocalPort() + "/bg.zip"));
            Intent[] opened = new Intent[1];
            // as the store's listener (StoreInit) opens the editor with a material not yet downloaded
            CutEditActivity.startWithMaterial(new android.content.ContextWrapper(app) {
                @Override
                public void startActivity(Intent intent) {
                    opened[0] = intent;
                }
            }, material, 0, "store");
            Intent open = opened[0];
            CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, open).setup().visible().get();
            View root = editor.findViewById(android.R.id.content);
            TextView percent = (TextView) findOne(root, R.id.tv_process);
            assertTrue(findOne(root, R.id.cut_edit_animation_layout).isShown() && percent.isShown());
            int[] at = new int[2];
            percent.getLocationInWindow(at);
            assertTrue(percent.getText() + " at " + at[1] + ", " + percent.getHeight() + " px high",
                    percent.getWidth() > 0 && percent.getHeight() > 0 && at[0] >= 0 && at[1] >= 0 && at[1] + percent.getHeight() <= 1920);
            assertTrue(contrast(percent.getCurrentTextColor(), editor.getColor(com.photoeditor.cutpaste.R.color.credit_black_80)) >= 4.5);
            // the host goes away: the download fails, and its failure reaches this editor within this test
            host.close();
            settle(() -> editor.ugcManager != null && editor.ugcManager.isShowing());
            assertTrue("the failed download never reached the editor", editor.ugcManager != null && editor.ugcManager.isShowing());
        }
    }

    /** On a 1080x1920 screen the smart-crop bar's two words read on its ground as it opens and after each switch of tool; the eraser course's words read too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void smartCropBarWordsReadInEachState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 200, 200));
        File file = new File(app.getExternalFilesDir(null), "shared.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareCutoutActivity share = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, shadowOf(share).getNextStartedActivity())
                .setup().visible().get();
        View root = editor.findViewById(android.R.id.content);
        settle(() -> findOne(root, R.id.bottom_control_layout) != null && findOne(root, R.id.preview_button).isClickable());
        View bar = findOne(root, R.id.bottom_control_layout);
        assertBarWordsRead(bar, "at open");
        // the app's preferences outlive a test in this process: a user who never tapped the eraser
        com.fennomex.camera.lite.ratings.RateUsPrefs.putBoolean(app, "key_first_click_eraser_operation", true);
        EditTaps.touch(findOne(bar, R.id.paint_eraser));
        assertBarWordsRead(bar, "eraser chosen");
        // the eraser's first tap shows its course; its button's words read on the screen as shown,
        // and the button closes it
        android.app.Dialog course = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.fennomex.camera.lite.StoreFromHomeStandInTest.assertDialogWordsRead(course, editor, R.id.eraser_course_button);
        EditTaps.touch(course.findViewById(R.id.eraser_course_button));
        assertTrue(!course.isShowing());
        EditTaps.touch(findOne(bar, R.id.paint_hand));
        assertBarWordsRead(bar, "smart crop chosen");
    }

    /** Each of the bar's words, at the opacity it is drawn with, against the first opaque ground among its parents, at 3:1 or better. */
    private static void assertBarWordsRead(View bar, String state) {
        for (int id : new int[]{R.id.tv_smart_crop, R.id.tv_eraser}) {
            TextView word = (TextView) findOne(bar, id);
            float alpha = 1f;
            View v = word;
            while (!(v.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && Color.alpha(((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor()) == 255)) {
                alpha *= v.getAlpha();
                v = (View) v.getParent();
            }
            int ground = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
            int colour = word.getCurrentTextColor();
            int shown = androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(
                    colour, Math.round(Color.alpha(colour) * alpha)), ground);
            double ratio = androidx.core.graphics.ColorUtils.calculateContrast(shown, ground);
            assertTrue(word.getText() + " " + state + ": " + Integer.toHexString(colour) + " on " + Integer.toHexString(ground)
                    + " is " + ratio, ratio >= 3);
        }
    }

    /**
     * From the app's start (home, Cut out, a photo) on a 1080x1920 screen, each of the editor's five
     * tab words shows whole on one line inside its tab and reads on the bar, after the smart crop and on each tab.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabWordsShowWholeOnEachTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        new Canvas(photo).drawCircle(80, 80, 40, paint);
        TestMediaStore.install().addImage("Camera", "disc.png", photo, System.currentTimeMillis() / 1000);
        // the home screen, as the start chain opens it after the guide
        android.app.Activity home = com.fennomex.camera.lite.AppStarter.launch(
                new Intent(app, com.fennomex.camera.lite.activites.MenActivity.class));
        EditTaps.touch(home.findViewById(R.id.main_op1_btn_cutter));
        Intent pick = shadowOf(home).getNextStartedActivity();
        android.app.Activity gallery = com.fennomex.camera.lite.AppStarter.launch(pick != null ? pick : shadowOf(app).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView grid = gallery.findViewById(R.id.photo_grid_view);
        settle(() -> grid.getChildCount() > 0);
        EditTaps.touch(grid.getChildAt(0));
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CutEditActivity.class.getName(), open.getComponent().getClassName());
        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, open).setup().visible().get();
        View root = editor.findViewById(android.R.id.content);
        List<View> saves = new ArrayList<>();
        settle(() -> {
            saves.clear();
            findById(root, R.id.save_button, saves);
            return saves.size() == 2 && findOne(root, R.id.preview_button).isClickable();
        });
        // the smart crop's done button places the cut-out; the tab bar shows
        for (int taps = 0; taps < 2 && layers(editor).isEmpty(); taps++) {
            EditTaps.touch(saves.get(1));
            settle(() -> layers(editor).size() == 1);
        }
        ViewGroup bar = (ViewGroup) findOne(root, R.id.cut_edit_tab_bar);
        assertEquals(5, bar.getChildCount());
        assertTabWordsWhole(bar, "after the smart crop");
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            EditTaps.touch(bar.getChildAt(i));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(bar.getChildAt(i).isSelected());
            assertTabWordsWhole(bar, "on tab " + i);
        }
    }

    /** Each tab's word lies on one line, not cut short, within its tab, and reads at 3:1 or better on the bar's ground. */
    private static void assertTabWordsWhole(ViewGroup bar, String state) {
        assertTrue(state + ": the tab bar is not shown", bar.isShown());
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            TextView word = (TextView) tab.getChildAt(1);
            String name = word.getText() + " " + state;
            assertTrue(name + " shows no word", word.getText().length() > 0 && word.isShown());
            assertEquals(name + " breaks", 1, word.getLineCount());
            assertEquals(name + " is cut short", 0, word.getLayout().getEllipsisCount(0));
            assertTrue(name + " is wider than its view", word.getLayout().getLineWidth(0)
                    <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight());
            assertTrue(name + " lies outside its tab", word.getLeft() >= 0 && word.getRight() <= tab.getWidth()
                    && word.getTop() >= 0 && word.getBottom() <= tab.getHeight());
            com.fennomex.camera.lite.StoreFromHomeStandInTest.assertReads(word,
                    com.fennomex.camera.lite.StoreFromHomeStandInTest.groundBehind(word));
        }
    }

    /** A finger's drag from the middle of a view 700 px up, dispatched from the window. */
    private static void dragUp(View window, View from) throws InterruptedException {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f, y = at[1] + from.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 16, android.view.MotionEvent.ACTION_MOVE, x, y - k * 70, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y - 700, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}

package com.fennomex.camera.lite.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetro.R;
import com.fennomex.camera.lite.edit.main.ShareCutoutActivity;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.StoreFromHomeStandInTest;
import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fennomex.camera.lite.cutout.ui.background.UnsplashFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StoreServer;

/**
 * Background lists: the cut editor (opened from a shared photo) after its
 * smart-crop step: its background tab's Unsplash page lists the store
 * server's photo collections and the first collection's photos, through the store's client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnsplashBackgroundStandInTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = new StoreServer(Files.createTempDirectory("unsplash").toFile());
        server.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("unsplash.host=" + server.getBaseUrl() + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static int items(View view) {
        int count = 0;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            count = Math.max(count, ((RecyclerView) view).getAdapter().getItemCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count = Math.max(count, items(((ViewGroup) view).getChildAt(i)));
            }
        }
        return count;
    }

    static View findOne(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findOne(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static UnsplashFragment unsplash(CutEditActivity editor) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnsplashFragment) {
                return (UnsplashFragment) fragment;
            }
        }
        return null;
    }

    /** The cut-out editor on a photo shared to the app (as in CutEditFlowTest), after its smart-crop step. */
    static CutEditActivity openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        new Canvas(photo).drawCircle(80, 80, 40, paint);
        File file = new File(app.getExternalFilesDir(null), "shared.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        ShareCutoutActivity share = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        CutEditActivity editor = Robolectric.buildActivity(CutEditActivity.class, shadowOf(share).getNextStartedActivity()).setup().visible().get();
        View root = editor.findViewById(android.R.id.content);
        // the smart-crop step's done button
        await("no smart-crop step", () -> findOne(root, R.id.preview_button) != null && findOne(root, R.id.preview_button).isClickable());
        List<View> saves = new ArrayList<>();
        collect(root, R.id.save_button, saves);
        saves.get(saves.size() - 1).performClick();
        return editor;
    }

    @Test
    public void backgroundTabListsTheServersPhotos() throws Exception {
        CutEditActivity editor = openEditor();
        View root = editor.findViewById(android.R.id.content);
        // the background tab's Unsplash page (the second tab)
        await("no background tabs", () -> findOne(root, R.id.tabLayout) != null && ((ViewGroup) findOne(root, R.id.tabLayout)).getChildCount() >= 2);
        ((ViewGroup) findOne(root, R.id.tabLayout)).getChildAt(1).performClick();
        // the first collection ("Sky") holds four photos
        await("no photos", () -> unsplash(editor) != null && unsplash(editor).getView() != null && items(unsplash(editor).getView()) == 4);
    }

    static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /**
     * The background tab's store page lists the store's backgrounds with their pictures; one
     * tapped there is downloaded and becomes the picture's background, the picture its preview showed.
     */
    @Test
    public void storeBackgroundShowsItsPictureAndBecomesTheBackground() throws Exception {
        StoreFromHomeStandInTest.pointAt(server);
        CutEditActivity editor = openEditor();
        View root = editor.findViewById(android.R.id.content);
        RecyclerView[] list = new RecyclerView[1];
        await("no store backgrounds", () -> (list[0] = storeList(root)) != null && list[0].getChildCount() > 0);
        ImageView icon = (ImageView) list[0].getChildAt(0).findViewById(R.id.resource_item_icon);
        // the item's preview fades in over the placeholder
        int[] shown = new int[1];
        await("no preview picture", () -> icon.getDrawable() instanceof TransitionDrawable && Color.alpha(shown[0] =
                ((GlideBitmapDrawable) ((TransitionDrawable) icon.getDrawable()).getDrawable(1)).getBitmap().getPixel(1, 1)) == 255);
        list[0].getChildAt(0).performClick();
        CutOutEditCanvasView canvas = (CutOutEditCanvasView) findOne(root, R.id.cut_edit_canvas_view);
        await("not the background", () -> canvas.getBackgroundBitmap() != null && canvas.getBackgroundBitmap().getPixel(1, 1) == shown[0]);
    }

    /** The shown list of store items (a StickerCategoryTab). */
    static RecyclerView storeList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StickerCategoryTab && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = storeList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.fennomex.camera.lite.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.store.StickerConfig;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J6 face swap screen: it opens on the photo handed over through FaceSwapBitmapCache, and the save
 * button writes the picture through the bridge and hands both files to the share step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapEditActivityTest {

    /** The saving half of the app's bridge: PNG files in the cache folder. */
    private static final class SavingBridge implements FaceSwapBridge {
        final Context context;
        final List<String> edits = new ArrayList<>();

        SavingBridge(Context context) { this.context = context; }

        private String write(Bitmap bitmap, String name) {
            File file = new File(context.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return null;
            }
            return file.getAbsolutePath();
        }
        @Override public String cacheBitmap(Bitmap bitmap) { return write(bitmap, "faceswap_marked.png"); }
        @Override public String saveBitmap(Bitmap bitmap) { return write(bitmap, "faceswap_result.png"); }
        @Override public void startEdit(Context c, String path, String noMarkerPath, String from, String stickerId) {
            edits.add(path);
            edits.add(noMarkerPath);
        }
        @Override public FacePointList checkFace(Bitmap bitmap) { return null; }
        @Override public Intent createIntent(Context c, String str) { return null; }
        @Override public StickerInfo getStoreResource() { return null; }
    }

    @Test
    public void opensOnThePhotoAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SavingBridge bridge = new SavingBridge(app);
        // what the app's start-up does (CreditInit, StoreInit, FaceSwapInit)
        CreditManager.instance.init(app, null);
        StickerConfig.getInstance(app).setConfig(new LogForwarder());
        FaceSwapManager.INSTANCE.init(app, bridge, null);
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 150, 120));
        FaceSwapBitmapCache.INSTANCE.setCachedBitmap(photo);
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < 68; i++) points.add(new Point(30 + i % 10 * 6, 40 + i / 10 * 10));

        FaceSwapEditActivity activity = Robolectric.buildActivity(FaceSwapEditActivity.class,
                FaceSwapEditActivity.createIntent(app, points, true, "faceswap_photograph_page")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView display = activity.findViewById(R.id.displayView);
        assertSame(photo, ((BitmapDrawable) display.getDrawable()).getBitmap());

        activity.findViewById(R.id.nextBut).performClick();
        for (int i = 0; i < 100 && bridge.edits.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, bridge.edits.size());
        Bitmap saved = BitmapFactory.decodeFile(bridge.edits.get(1));
        assertEquals(120, saved.getWidth());
        assertEquals(Color.rgb(200, 150, 120), saved.getPixel(60, 80));
        assertTrue(activity.isFinishing());
    }
}

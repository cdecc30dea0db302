package com.fennomex.camera.lite.faceswap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;

import com.fennomex.camera.base.core.ContextProvider;
import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * J6 face swap, save: the presenter writes the picture through the bridge, hands both files to the
 * share step and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapSaveTest {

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

    /** The screen side: only what the save path touches is recorded. */
    private static final class ScreenView implements FaceSwapBaseView {
        final Context context;
        final List<String> calls = new ArrayList<>();
        ScreenView(Context context) { this.context = context; }
        @Override public void accept(ContextProvider presenter) { calls.add("presenter"); }
        @Override public Context getContext() { return context; }
        @Override public boolean isFinishing() { return false; }
        @Override public void hideContent() { calls.add("hideContent"); }
        @Override public void showToast(String toast) { calls.add("toast"); }
        @Override public void dismissDialog() { }
        @Override public void showBitmap(Bitmap bitmap) { }
        @Override public void showContent() { }
        @Override public void showError(Integer error) { }
        @Override public void showProgress(Integer progress) { }
        @Override public void showResources(int position, List<TopicInfo> list, boolean hasAds) { }
        @Override public void showTabs(List<CategoryInfo> list, boolean hasAds) { }
        @Override public void showTip(Integer tip) { }
    }

    @Test
    public void saveWritesThePictureAndHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the bridge records what the presenter hands on to the share step
        SavingBridge bridge = new SavingBridge(app);
        FaceSwapManager.INSTANCE.init(app, bridge, null);
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 150, 120));
        FaceSwapBitmapCache.INSTANCE.setCachedBitmap(photo);

        ScreenView view = new ScreenView(app);
        FaceSwapEditPresenter presenter = new FaceSwapEditPresenter(view);
        presenter.setPoints(new ArrayList<Point>(), true, "faceswap_photograph_page");
        presenter.saveResult();
        for (int i = 0; i < 100 && bridge.edits.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, bridge.edits.size());
        Bitmap saved = BitmapFactory.decodeFile(bridge.edits.get(1));
        assertEquals(Color.rgb(200, 150, 120), saved.getPixel(60, 80));
        assertEquals("[presenter, toast, hideContent]", view.calls.toString());
    }
}

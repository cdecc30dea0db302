package com.velvatra.promotion;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.OwnGround;
import com.fennomex.camera.lite.testing.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.AnalysisItem;
import unnamed.ImageAnalysisAdapter;
import unnamed.SimilarGroupItem;
import unnamed.SimpleDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image-analysis screen scans the MediaStore's photos: the two shots of one scene come back as
 * a similar group, beside the low-resolution group and the summary. Back while it scans asks before
 * leaving, in a dialog whose words read on its own ground; its cancel keeps the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageAnalysisScreenTest {

    private static Bitmap scene(int tint) {
        Bitmap b = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 96; y++) {
                b.setPixel(x, y, Color.rgb(Math.min(255, (x < 64 ? 220 : 30) + tint), y < 48 ? 200 : 40, 60));
            }
        }
        return b;
    }

    /** Puts two near-identical shots, taken {@code now}, in the camera folder that the finder scans. */
    private static File[] addSimilarShots(TestMediaStore store, long now) throws Exception {
        // the finder keeps the DCIM path of the process's first use (a static), so the shots go there
        java.lang.reflect.Field dcim = com.image.quality.similar.SimilarImageFinder.class.getDeclaredField("dcimPath");
        dcim.setAccessible(true);
        File camera = new File((String) dcim.get(null), "Camera");
        return new File[] {store.addImage(camera, "scene_a.jpg", scene(0), now - 20),
                store.addImage(camera, "scene_b.jpg", scene(3), now - 10)};
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void similarShotsAreGrouped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File[] similarShots = addSimilarShots(store, now);
        Bitmap other = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        other.eraseColor(Color.BLUE);
        store.addImage(similarShots[0].getParentFile(), "other.jpg", other, now);

        // Back while the scan runs (before the main looper hands back its results) asks before leaving
        ActivityController<ImageAnalysisActivity> controller =
                Robolectric.buildActivity(ImageAnalysisActivity.class).create().start().postCreate(null).resume();
        ImageAnalysisActivity screen = controller.get();
        screen.onBackPressed();
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof SimpleDialog && exit.isShowing());
        assertEquals(screen.getString(R.string.tips), ((TextView) exit.findViewById(R.id.tvDialogTitle)).getText().toString());
        OwnGround.assertWordsRead((TextView) exit.findViewById(R.id.tvDialogTitle),
                (TextView) exit.findViewById(R.id.tvDialogContent),
                (TextView) exit.findViewById(R.id.tvDialogLeftTV),
                (TextView) exit.findViewById(R.id.tvDialogRightTV));
        com.fennomex.camera.lite.EditTaps.touch(exit.findViewById(R.id.tvDialogLeftTV));
        assertTrue(!exit.isShowing() && !screen.isFinishing());
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        ImageAnalysisAdapter adapter = (ImageAnalysisAdapter) list.getAdapter();
        assertNotNull(adapter);
        for (int i = 0; i < 500 && adapter.getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, adapter.getItemCount());   // low resolution, similar, summary
        SimilarGroupItem similar = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AnalysisItem item = adapter.getItem(i);
            if (item instanceof SimilarGroupItem) similar = (SimilarGroupItem) item;
        }
        assertNotNull(similar);
        assertEquals(2, similar.items.size());
        assertTrue(similar.currentSize >= similarShots[0].length() + similarShots[1].length() - 1);
        screen.finish();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void photosStillOnDiskAreNotMarkedDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestMediaStore store = TestMediaStore.install();
        addSimilarShots(store, System.currentTimeMillis() / 1000);

        ActivityController<ImageAnalysisActivity> controller =
                Robolectric.buildActivity(ImageAnalysisActivity.class).create().start().postCreate(null).resume().visible();
        ImageAnalysisActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rv_list_view);
        ImageAnalysisAdapter adapter = (ImageAnalysisAdapter) list.getAdapter();
        for (int i = 0; i < 500 && adapter.getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));   // the loading bar ends, the list shows
        int similarRow = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof SimilarGroupItem) similarRow = i;
        }
        // the ring above the list takes the stand-in layout's height, so the list gets the screen's
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the similar row's first preview is a photo still on disk: it shows no "Deleted" label
        RecyclerView grid = list.findViewHolderForAdapterPosition(similarRow).itemView.findViewById(R.id.recy_chile_view);
        android.view.View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(android.view.View.GONE, cell.findViewById(R.id.tv_clean_view).getVisibility());
        screen.finish();
        controller.pause();
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fennomex.camera.lite.testing.TestMediaStore;
import com.image.quality.similar.ImageHashItem;
import com.image.quality.similar.SimilarImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The similar-photo scan (ImageScanTask) groups the pair, totals its size, and reuses the result while fresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScanCacheTest {

    private static Bitmap scene(int tint) {
        Bitmap b = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 96; y++) {
                b.setPixel(x, y, Color.rgb(Math.min(255, (x < 64 ? 220 : 30) + tint), y < 48 ? 200 : 40, 60));
            }
        }
        return b;
    }

    static class Recorder implements ImageScanCache.ScanListener {
        final List<SimilarImageList> updated = new ArrayList<>();
        volatile CountDownLatch done = new CountDownLatch(1);

        @Override public void onResultsReady(List<SimilarImageList> results) { }

        @Override public void onResultsUpdated(List<SimilarImageList> results) {
            updated.clear();
            updated.addAll(results);
            done.countDown();
        }

        @Override public void onItemChanged(SimilarImageList group, ImageHashItem item, int position) { }
    }

    @Test
    public void scanGroupsAndCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        // the finder keeps the DCIM path of the process's first use (a static), so the shots go there
        java.lang.reflect.Field dcim = com.image.quality.similar.SimilarImageFinder.class.getDeclaredField("dcimPath");
        dcim.setAccessible(true);
        File camera = new File((String) dcim.get(null), "Camera");
        File a = store.addImage(camera, "scan_a.jpg", scene(0), now - 20);
        File b = store.addImage(camera, "scan_b.jpg", scene(3), now - 10);
        Bitmap other = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        other.eraseColor(Color.BLUE);
        store.addImage(camera, "scan_c.jpg", other, now);

        ImageScanCache cache = ImageScanCache.getInstance();
        Recorder recorder = new Recorder();
        cache.addListener(recorder);
        cache.startScanAsync(context, 0.99);
        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        assertEquals(1, recorder.updated.size());
        assertEquals(2, recorder.updated.get(0).list.size());
        assertEquals(a.length() + b.length(), ImageScanCache.totalSizeOf(recorder.updated));

        // same threshold within the cache time: the stored groups come back without a rescan
        List<SimilarImageList> first = new ArrayList<>(recorder.updated);
        recorder.done = new CountDownLatch(1);
        for (int i = 0; i < 100 && cache.scanning; i++) {
            Thread.sleep(20);   // the finished scan clears its flag just after telling the listeners
        }
        cache.startScanAsync(context, 0.99);
        assertTrue(recorder.done.await(20, TimeUnit.SECONDS));
        assertEquals(first, recorder.updated);
        cache.release();
    }
}

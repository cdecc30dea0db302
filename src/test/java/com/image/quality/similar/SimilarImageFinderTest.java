package com.image.quality.similar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.fennomex.camera.lite.testing.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Two shots of the same scene are grouped as similar; a different picture is not. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarImageFinderTest {

    private static Bitmap scene(int tint) {
        Bitmap b = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 96; y++) {
                int r = x < 64 ? 220 : 30;
                int g = y < 48 ? 200 : 40;
                b.setPixel(x, y, Color.rgb(Math.min(255, r + tint), g, 60));
            }
        }
        return b;
    }

    @Test
    public void findsTheSimilarPair() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        // the finder keeps the DCIM path of the process's first use (a static), so the shots go there
        java.lang.reflect.Field dcim = SimilarImageFinder.class.getDeclaredField("dcimPath");
        dcim.setAccessible(true);
        File camera = new File((String) dcim.get(null), "Camera");
        File a = store.addImage(camera, "a.jpg", scene(0), now - 20);
        File b = store.addImage(camera, "b.jpg", scene(3), now - 10);
        Bitmap other = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
        other.eraseColor(Color.BLUE);
        store.addImage(camera, "c.jpg", other, now);

        assertEquals(3, SimilarImageFinder.queryImages(context).size());

        final List<SimilarImageList> result = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        SimilarImageFinder.findSimilarImages(context, new SimilarImageListener() {
            @Override
            public void onStarted(List<SimilarImageList> groups) {
            }

            @Override
            public void onGroupChanged(SimilarImageList group, ImageHashItem item, int position) {
            }

            @Override
            public void onFinished(List<SimilarImageList> groups) {
                result.addAll(groups);
                done.countDown();
            }
        }, 0.99);
        assertTrue(done.await(20, TimeUnit.SECONDS));

        assertEquals(1, result.size());
        List<String> paths = new ArrayList<>();
        for (ImageHashItem item : result.get(0).list) {
            paths.add(item.path);
        }
        assertEquals(2, paths.size());
        assertTrue(paths.contains(a.getAbsolutePath()));
        assertTrue(paths.contains(b.getAbsolutePath()));
    }
}

package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.fennomex.camera.lite.testing.TestMediaStore;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, job 6: the photo chooser pages through the camera's photos and returns the one on show. */
@RunWith(RobolectricTestRunner.class)
public class PhotoChooserTest {

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void chooserReturnsThePhotoOnShow() throws Exception {
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        store.addImage("Camera", "older.jpg", solid(Color.RED), now - 30);
        File newest = store.addImage("Camera", "newest.jpg", solid(Color.GREEN), now - 10);
        store.addImage("Trips", "trip.jpg", solid(Color.BLUE), now - 5);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoChooser.class).putExtra("from_source", "camera");
        PhotoChooser chooser = Robolectric.buildActivity(PhotoChooser.class, open).setup().get();
        TextView count = chooser.findViewById(R.id.chooser_image_count);
        // The photos are read on a thread of their own, then shown on the main thread.
        for (int i = 0; i < 100 && !"1/2".contentEquals(count.getText()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("1/2", count.getText().toString());

        chooser.findViewById(R.id.choose_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(newest.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("imagepath"));
    }
}

package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share screen opens on a saved picture through each of its factories, shows it, and shares
 * it through the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonShareActivityTest {

    @Test
    public void showsAndSharesTheSavedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        File file = new File(app.getCacheDir(), "IMG_share_test.jpg");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        String path = file.getAbsolutePath();

        Intent[] intents = {
                CommonShareActivity.newIntent(app, path, path, "edit_page"),
                CommonShareActivity.createIntent(app, path, "https://example.invalid/s/1", "cuteditov_edit_page", "7", 0),
                CommonShareActivity.buildShareIntent(app, path, "t1", "sticker"),
                CommonShareActivity.buildShareIntentWithExtra(app, path, "t2", "{}", "faceswap", 0),
                CommonShareActivity.buildPuzzleShareIntent(app, 3, path, "t3", "grid", "collage"),
        };
        for (Intent intent : intents) {
            assertEquals(path, intent.getStringExtra(CommonShareActivity.EXTRA_IMAGE_PATH));
            CommonShareActivity activity = Robolectric.buildActivity(CommonShareActivity.class, intent).setup().get();
            ImageView preview = (ImageView) activity.findViewById(R.id.complete_img_preview);
            assertNotNull(preview.getDrawable());
            assertEquals(120, preview.getDrawable().getIntrinsicWidth());

            assertTrue(com.fennomex.camera.lite.EditTaps.tap(activity.findViewById(R.id.share_button)));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            String link = intent.getStringExtra(CommonShareActivity.EXTRA_SHARE_LINK);
            assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}

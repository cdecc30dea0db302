package org.galvalor.stark;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.galvalor.stark.openapi.ImageLoader2;
import org.galvalor.stark.openapi.LoadCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** An ad image load shows its placeholder while it runs and its error drawable when the image can't be had. */
@RunWith(RobolectricTestRunner.class)
public class AdImageLoaderTest {

    @Test
    public void placeholderWhileLoadingAndErrorDrawableOnFailure() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(screen);
        screen.setContentView(view, new ViewGroup.LayoutParams(200, 200));
        ColorDrawable error = new ColorDrawable(Color.RED);
        ColorDrawable placeholder = new ColorDrawable(Color.GRAY);
        final boolean[] failed = {false};
        LoadCallback<Bitmap> callback = new LoadCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception e, String message) {
                failed[0] = true;
            }
        };
        ImageLoader2.loadImage(view, new File(screen.getFilesDir(), "missing.png").getPath(), error, placeholder, callback);
        assertSame(placeholder, view.getDrawable());
        for (int i = 0; i < 200 && !failed[0]; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the load of a missing image did not fail", failed[0]);
        assertSame(error, view.getDrawable());
    }
}

package photo.capture.core.store;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photo.capture.core.pipeline.result.model.CaptureEffect;
import photo.capture.core.pipeline.result.model.CaptureResult;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A captured JPEG handed to the store comes back under its key, and its effect develops it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureStoreTest {

    @Test
    public void captureComesBackByKeyAndDevelops() throws Exception {
        Bitmap frame = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();

        CaptureEffect effect = new CaptureEffect(true, 90, false, null, null);
        String key = CaptureStore.getInstance().save(bytes, effect);

        CaptureResult result = CaptureStore.getInstance().load(key).get(5, TimeUnit.SECONDS);
        assertArrayEquals(bytes, result.getData());
        assertEquals(effect, result.getEffect());

        // the effect turns the 80x60 frame a quarter turn
        Bitmap developed = result.getEffect().render(result.getData());
        assertNotNull(developed);
        assertEquals(60, developed.getWidth());
        assertEquals(80, developed.getHeight());

        // an unknown key gives an empty result, not a failure
        assertNull(CaptureStore.getInstance().load("missing").get(5, TimeUnit.SECONDS).getData());
    }
}

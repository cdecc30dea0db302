package com.fennomex.camera.lite.editpanel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.FrameLayout;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.EditViewContainer;
import com.fennomex.camera.lite.editpanel.base.EditPanel;
import com.fennomex.camera.lite.editpanel.base.PanelListener;
import com.fennomex.camera.lite.editpanel.blur.BlurPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blur panel (type 7) in the editor's panel container: the picture is blurred outside the
 * focus circle, and save hands the blurred picture to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurPanelTest {

    private Bitmap result;

    @Test
    public void blursOutsideTheFocusAndHandsTheResultOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditViewContainer container = new EditViewContainer(activity, null);
        activity.setContentView(container, new FrameLayout.LayoutParams(-1, -1));
        BlurPanel panel = new BlurPanel();
        panel.setListener2(new PanelListener() {
            @Override public void onApplied(int panelType) { }
            @Override public void onCanceled(int panelType) { }
            @Override public void onBitmapChanged(int panelType, Bitmap bitmap) { result = bitmap; }
        });
        container.setEditViewList(Collections.<EditPanel>singletonList(panel));

        // fine stripes: blurring turns them grey, a sharp area keeps them
        int w = 200, h = 200;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        for (int x = 0; x < w; x += 4) {
            canvas.drawRect(x, 0, x + 2, h, black);
        }
        container.showEditView(7, photo);

        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (i % 10 == 9) {
                com.fennomex.camera.lite.EditTaps.allowClicks();
                container.findViewById(R.id.edit_individual_save).performClick();
            }
        }
        assertNotNull("blurred picture handed on", result);
        assertEquals(w, result.getWidth());
        // the centre is the sharp focus: stripes intact
        assertEquals(photo.getPixel(100, 100), result.getPixel(100, 100));
        assertEquals(photo.getPixel(102, 100), result.getPixel(102, 100));
        // the corner is blurred: the black stripe is no longer black
        int corner = result.getPixel(4, 4);
        assertEquals(Color.BLACK, photo.getPixel(4, 4));
        assertTrue(Color.red(corner) > 60 && Color.red(corner) < 200);
    }
}

package com.fennomex.camera.lite.editpanel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.EditViewContainer;
import com.fennomex.camera.lite.edit.mirror.MirrorTool;
import com.fennomex.camera.lite.edit.text.TextTool;
import com.fennomex.camera.lite.editpanel.base.EditPanel;
import com.fennomex.camera.lite.editpanel.base.PanelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mirror (type 5) and text (type 11) panels in the editor's container change the picture
 * they are given and hand it back on save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTextPanelsTest {

    private Bitmap result;
    private int resultType;

    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void mirrorAndTextChangeThePicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditViewContainer container = new EditViewContainer(activity, null);
        activity.setContentView(container, new FrameLayout.LayoutParams(-1, -1));
        PanelListener listener = new PanelListener() {
            @Override public void onApplied(int panelType) { }
            @Override public void onCanceled(int panelType) { }
            @Override public void onBitmapChanged(int panelType, Bitmap bitmap) {
                resultType = panelType;
                result = bitmap;
            }
        };
        MirrorTool mirror = new MirrorTool();
        TextTool text = new TextTool();
        mirror.setListener2(listener);
        text.setListener2(listener);
        container.setEditViewList(Arrays.<EditPanel>asList(mirror, text));

        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 150, 300, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(150, 0, 300, 300, paint);

        // mirror: the first style puts the left half on the right, mirrored
        container.showEditView(5, photo.copy(Bitmap.Config.ARGB_8888, true));
        settle(100);
        View save = container.findViewById(R.id.mirror_control).findViewById(R.id.edit_individual_save);
        com.fennomex.camera.lite.EditTaps.tap(save);
        assertEquals(5, resultType);
        assertNotNull(result);
        int w = result.getWidth();
        assertEquals(w, result.getHeight());
        assertEquals(Color.RED, result.getPixel(w / 8, w / 2));
        assertEquals(Color.RED, result.getPixel(w - 1 - w / 8, w / 2));
        container.hideEditView();

        // text: the default text is drawn into the picture
        result = null;
        Bitmap plain = photo.copy(Bitmap.Config.ARGB_8888, true);
        container.showEditView(11, plain);
        settle(400);
        View textSave = container.findViewById(R.id.text_control).findViewById(R.id.edit_individual_save);
        com.fennomex.camera.lite.EditTaps.tap(textSave);
        assertEquals(11, resultType);
        assertNotNull(result);
        int changed = 0;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (result.getPixel(x, y) != photo.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        assertTrue("text drawn", changed > 0);
    }
}

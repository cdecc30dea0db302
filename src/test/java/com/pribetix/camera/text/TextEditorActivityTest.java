package com.pribetix.camera.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.pribetix.camera.text.model.CustomTextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text editor opens on a text, a colour and the background plate are chosen, and done leaves
 * the rendered text and its settings in TextEditorCache with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorActivityTest {

    @Test
    public void rendersTheTextIntoTheCache() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        TextEditorActivity.Companion.start(opener, "cuteditov_edit_page", 101,
                new CustomTextInfo("Hello", Color.WHITE, false, 0));
        Intent intent = shadowOf(opener).getNextStartedActivityForResult().intent;
        assertEquals(TextEditorActivity.class.getName(), intent.getComponent().getClassName());

        TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
        EditText input = (EditText) editor.findCachedView(R.id.text_editor_input);
        assertEquals("Hello", input.getText().toString());
        input.setText("Hello\nworld");
        editor.onColorSelected(Color.RED);
        editor.findCachedView(R.id.text_editor_background).performClick();
        editor.findCachedView(R.id.text_editor_done).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        CustomTextInfo info = TextEditorCache.INSTANCE.getCustomTextInfo();
        assertEquals(new CustomTextInfo("Hello\nworld", Color.RED, true, 0), info);
        Bitmap bitmap = TextEditorCache.INSTANCE.getBitmap();
        assertNotNull(bitmap);
        assertTrue(bitmap.getWidth() > 20 && bitmap.getHeight() > 20);
        // the plate is red at its middle edge, and the text on it is drawn in white or black
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, 2) | 0xFF000000);
        int textPixels = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) == 255 && c != Color.RED) {
                    textPixels++;
                }
            }
        }
        assertTrue("text drawn on the plate", textPixels > 10);
    }
}

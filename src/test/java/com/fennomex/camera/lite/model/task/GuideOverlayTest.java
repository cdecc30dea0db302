package com.fennomex.camera.lite.model.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The hint bubble the result screen and the cut-out editor show: it opens over its anchor with the
 * given text and goes away on dismiss.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideOverlayTest {

    @Test
    public void bubbleShowsItsTextOverTheAnchorAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 100, Gravity.CENTER));
        activity.setContentView(root);

        GuideOverlay guide = new GuideOverlay.Builder(activity)
                .anchorView(anchor)
                .gravity(Gravity.TOP)
                .backgroundColor(0xFFFFFFFF)
                .text(R.string.click_save_to_img)
                .showArrow(true)
                .dismissOnInsideTouch(true)
                .dismissOnOutsideTouch(true)
                .build();
        guide.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.click_save_to_img), ((TextView) guide.contentView).getText().toString());
        // pointing down at an anchor below the bubble: text first, then the arrow
        assertEquals(3, guide.arrowDirection);
        assertEquals(2, guide.contentLayout.getChildCount());

        guide.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());
        assertTrue(guide.dismissed);
    }
}

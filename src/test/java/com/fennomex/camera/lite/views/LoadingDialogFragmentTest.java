package com.fennomex.camera.lite.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The saving dialog: it shows its title with a spinning wheel, then the success tick, and removes
 * itself when the tick has been drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogFragmentTest {

    @Test
    public void wheelThenTickThenGone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        LoadingDialogFragment dialog = LoadingDialogFragment.newInstance("Saving");
        dialog.show(activity.getSupportFragmentManager(), "loading");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("Saving", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.progressWheel).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.success_frame).getVisibility());

        dialog.startSuccessAnimation();
        assertEquals(View.GONE, root.findViewById(R.id.progressWheel).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.success_frame).getVisibility());

        // the tick is drawn over 750 ms, then the dialog takes itself away
        root.findViewById(R.id.success_tick).getAnimation().setStartTime(0);
        for (int i = 0; i < 20 && !dialog.finished; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.findViewById(R.id.success_tick).getAnimation().getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), new android.view.animation.Transformation());
        }
        assertTrue(dialog.finished);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }

    /** The tick may end after the user has left the screen; the dialog then has nothing to remove. */
    @Test
    public void tickEndingAfterTheScreenClosed() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        LoadingDialogFragment dialog = LoadingDialogFragment.newInstance("Saving");
        dialog.show(activity.getSupportFragmentManager(), "loading");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        dialog.startSuccessAnimation();
        android.view.animation.Animation tick = root.findViewById(R.id.success_tick).getAnimation();
        screen.pause().stop().destroy();

        tick.setStartTime(0);
        for (int i = 0; i < 20 && !dialog.finished; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tick.getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), new android.view.animation.Transformation());
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.finished);
        assertFalse(dialog.isAdded());
    }
}

package com.fennomex.camera.lite;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps for tests of the edit screens. ThrottleUtils accepts one tap per half second of wall
 * time, and ButterKnife's debounce re-enables clicks through a handler made on the first test's
 * main looper, which a later test's looper never runs: both are reset before each tap.
 */
public final class EditTaps {

    public static void allowClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean tap(View view) throws InterruptedException {
        Thread.sleep(520);
        allowClicks();
        return view.performClick();
    }

    /**
     * Taps the view as a finger does: down and up at its centre, dispatched from its window's
     * root, so that a view with no area, off the screen, or under a sibling that takes the touch
     * is not reached. Tests that use it run on a 1080x1920 screen (w360dp-h640dp-xxhdpi).
     */
    public static void touch(View view) throws InterruptedException {
        Thread.sleep(520);
        allowClicks();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        String name = view.getId() == View.NO_ID ? view.toString()
                : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name + " can't be tapped: " + view.getWidth() + "x"
                    + view.getHeight() + " at " + at[0] + "," + at[1] + " on a "
                    + root.getWidth() + "x" + root.getHeight() + " window");
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of {@code parent} with these ids each have an area on the 1920-high screen, and none overlaps another. */
    public static void assertShownApart(View parent, int... ids) {
        java.util.List<Rect> boxes = new java.util.ArrayList<>();
        for (int id : ids) {
            View v = parent.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect box = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            String name = v.getResources().getResourceEntryName(id);
            if (box.isEmpty() || box.bottom > 1920) {
                throw new AssertionError(name + " has no area on the screen: " + box);
            }
            for (Rect other : boxes) {
                if (Rect.intersects(box, other)) {
                    throw new AssertionError(name + " overlaps " + other);
                }
            }
            boxes.add(box);
        }
    }

    private EditTaps() {
    }
}

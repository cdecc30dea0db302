package com.fennomex.camera.lite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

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

    private EditTaps() {
    }
}

/*
 * Sets the puzzle module's watcher to a log forwarder and its callback to PuzzleCallbacks holding
 * the given context, after checking that context is not null.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.puzzle.ImageShareCallback;
import com.fennomex.camera.lite.puzzle.PuzzleConfig2;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleInit {
    public static final PuzzleInit instance = new PuzzleInit();

    private PuzzleInit() {
    }

    public static final void initPuzzle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        PuzzleConfig2.Companion.setWatcher(new LogForwarder());
        PuzzleConfig2.Companion.setCallback((ImageShareCallback)(new PuzzleCallbacks(context)));
    }
}

/*
 * Wraps PuzzleEditActivity.initialize for one activity in a Runnable, so initialization happens
 * only when run() is invoked.
 */
package com.fennomex.camera.lite.puzzle;

final class ActivityInitRunnable implements java.lang.Runnable {
    final PuzzleEditActivity activity;

    public final void run() {
        PuzzleEditActivity.initialize(this.activity);
    }

    ActivityInitRunnable(PuzzleEditActivity puzzleEditActivity) {
        this.activity = puzzleEditActivity;
    }
}

/*
 * Click listener that ignores which view was clicked and always calls PuzzleActivity.handleClick
 * for its activity.
 */
package com.fennomex.camera.lite.puzzle;

import android.view.View;

final class PuzzleActivityClickListener implements View.OnClickListener {

    final PuzzleActivity activity;

    public final void onClick(View view) {
        PuzzleActivity.handleClick(activity);
    }

    PuzzleActivityClickListener(PuzzleActivity puzzleActivity) {
        activity = puzzleActivity;
    }
}

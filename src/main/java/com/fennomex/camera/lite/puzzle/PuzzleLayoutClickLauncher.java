/*
 * Opens PuzzleEditActivity when a layout is chosen. It passes the picked photo paths, their count
 * as the piece size, the received action as the theme id, and a fixed source tag. The type is 0
 * for slant layouts and 1 for every other layout.
 */
package com.fennomex.camera.lite.puzzle;

import android.content.Context;
import android.content.Intent;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.lib.slant.SlantPuzzleLayout;

final class PuzzleLayoutClickLauncher implements PuzzleLayoutAdapter.OnItemClickListener {

    final PuzzleActivity activity;

    @Override
    public final void onItemClick(PuzzleLayout layout, int action) {
        Intent intent = new Intent((Context) activity, PuzzleEditActivity.class);
        intent.putExtra("from_source", "collage_page");
        intent.putStringArrayListExtra("photo_path", PuzzleActivity.getPhotoPaths(activity));

        if (layout instanceof SlantPuzzleLayout) {
            intent.putExtra("type", 0);
        } else {
            intent.putExtra("type", 1);
        }
        intent.putExtra("piece_size", PuzzleActivity.getPhotoPaths(activity).size());
        intent.putExtra("theme_id", action);
        activity.startActivity(intent);
    }

    PuzzleLayoutClickLauncher(PuzzleActivity puzzleActivity) {
        activity = puzzleActivity;
    }
}

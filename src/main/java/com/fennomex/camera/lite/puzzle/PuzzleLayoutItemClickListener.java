/*
 * Per-item click handler created for each bound layout. It reports the layout and a theme id to
 * the adapter's listener, which is read at click time, so a listener set later still applies.
 */
package com.fennomex.camera.lite.puzzle;

import android.view.View;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.template.TemplateLayout;
import com.fennomex.camera.lite.puzzle.theme.ThemeLayout;

class PuzzleLayoutItemClickListener implements View.OnClickListener {
    final PuzzleLayoutAdapter adapter;
    final PuzzleLayout layout;

    PuzzleLayoutItemClickListener(PuzzleLayoutAdapter puzzleLayoutAdapter, PuzzleLayout puzzleLayout) {
        this.adapter = puzzleLayoutAdapter;
        this.layout = puzzleLayout;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // Theme and template layouts supply their own theme id; every other layout reports 0.
            int i = 0;
            PuzzleLayout puzzleLayout = this.layout;
            if ((puzzleLayout instanceof ThemeLayout)) {
                i = ((ThemeLayout) puzzleLayout).getThemeId();
            } else if (puzzleLayout instanceof TemplateLayout) {
                i = ((TemplateLayout) puzzleLayout).getThemeId();
            }
            this.adapter.listener.onItemClick(this.layout, i);
        }
    }
}

/*
 * Applies seek bar progress to the edit activity's puzzle view according to the activity's adjust
 * mode. Mode 1 sets piece padding, mode 2 sets piece radian, and any other mode ignores the
 * change.
 */
package com.fennomex.camera.lite.puzzle;

import android.widget.SeekBar;

import com.fennomex.camera.lite.puzzle.lib.PuzzleView;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzlePaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PuzzleEditActivity activity;

    /**
     * fromUser is not checked, so progress set from code is applied the same way as a drag. The
     * value is passed through unscaled; for example, progress 20 becomes padding 20.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (PuzzleEditActivity.getAdjustMode(this.activity)) {
            case 1:
                PuzzleView view = PuzzleEditActivity.getPuzzleView(this.activity);
                if (view != null) {
                    view.setPiecePadding(progress);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            case 2:
                PuzzleView puzzleView = PuzzleEditActivity.getPuzzleView(this.activity);
                if (puzzleView != null) {
                    puzzleView.setPieceRadian(progress);
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            default:
                return;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    PuzzlePaddingSeekBarListener(PuzzleEditActivity activity) {
        this.activity = activity;
    }
}

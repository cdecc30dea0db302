/*
 * Forwards puzzle view selection changes to PuzzleEditActivity as a single flag, true when a piece
 * is selected and false when deselected; the selected piece and its index are ignored.
 */
package com.fennomex.camera.lite.puzzle;

import com.fennomex.camera.lite.puzzle.lib.PuzzlePiece;
import com.fennomex.camera.lite.puzzle.lib.PuzzleView;

public final class PieceSelectedListener implements PuzzleView.OnPieceSelectedListener {
    final PuzzleEditActivity activity;

    @Override
    public void onPieceDeselected() {
        PuzzleEditActivity.setPieceSelected(activity, false);
    }
    @Override
    public void onPieceSelected(PuzzlePiece piece, int i) {
        PuzzleEditActivity.setPieceSelected(activity, true);
    }
    PieceSelectedListener(PuzzleEditActivity puzzleEditActivity) {
        activity = puzzleEditActivity;
    }
}

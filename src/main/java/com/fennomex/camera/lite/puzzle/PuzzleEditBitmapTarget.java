/*
 * Glide target for one of several bitmaps loaded together for the edit screen. All targets of a
 * batch share the same bitmap array and IntRef counter. Each target writes its bitmap into its own
 * slot and increments the counter. The target whose load brings the counter to the total fills the
 * puzzle view, so the view is built once, whatever order the loads finish in.
 */
package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.lib.PuzzleView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PuzzleEditBitmapTarget extends SimpleTarget<Bitmap> {

   Bitmap[] bitmaps;

    int index;
   kotlin.jvm.internal.Ref.IntRef counter;
    int total;
   PuzzleEditActivity activity;

    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
        this.bitmaps[this.index] = bitmap;
        kotlin.jvm.internal.Ref.IntRef loadedCount = this.counter;
        loadedCount.element++;
        // Fill the puzzle once every requested bitmap has been loaded
        if (this.counter.element == this.total) {
            List paths = PuzzleEditActivity.getImagePaths(this.activity);
            if (paths != null) {
                int size = paths.size();
                PuzzleLayout layout = PuzzleEditActivity.getPuzzleLayout(this.activity);
                if (layout != null) {
                    // This compares the number of image paths, not loaded bitmaps, with the
                    // layout's piece count. With fewer paths than pieces, the bitmaps are reused
                    // in turn.
                    if (size < layout.getPieceCount()) {
                        PuzzleLayout currentLayout = PuzzleEditActivity.getPuzzleLayout(this.activity);
                        if (currentLayout != null) {
                            int pieceCount = currentLayout.getPieceCount();
                            for (int i = 0; i < pieceCount; i++) {
                                PuzzleView view = PuzzleEditActivity.getPuzzleView(this.activity);
                                if (view != null) {
                                    // i % total cycles through the loaded bitmaps; for example, 2
                                    // bitmaps for 5 pieces gives slots 0, 1, 0, 1, 0.
                                    view.addPiece(this.bitmaps[i % this.total]);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            PuzzleView backgroundView = PuzzleEditActivity.getPuzzleView(this.activity);
                            if (backgroundView != null) {
                                backgroundView.setBackgroundResource(R.color.puzzle_view_bg);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        PuzzleView puzzleView = PuzzleEditActivity.getPuzzleView(this.activity);
                        if (puzzleView != null) {
                            // With at least as many paths as pieces, the whole array is handed
                            // over in index order.
                            puzzleView.addPieces(kotlin.collections.ArraysKt.toList(this.bitmaps));
                            PuzzleView backgroundView = PuzzleEditActivity.getPuzzleView(this.activity);
                            if (backgroundView != null) {
                                backgroundView.setBackgroundResource(R.color.puzzle_view_bg);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                    PuzzleView puzzleView = PuzzleEditActivity.getPuzzleView(this.activity);
                    if (puzzleView != null) {
                        // After filling, piece 0 is selected; a null view at this point returns
                        // quietly rather than throwing.
                        puzzleView.setSelected(0);
                        return;
                    }
                    return;
                }
                // A null layout or a null image path list raises a NullPointerException only at
                // the moment the batch completes.
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * index is this target's slot in bitmaps, and total is the batch size the shared counter must
     * reach.
     */
    PuzzleEditBitmapTarget(PuzzleEditActivity activity, Bitmap[] bitmaps, int index, kotlin.jvm.internal.Ref.IntRef loadedCounter, int total) {
        super();
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.index = index;
        this.counter = loadedCounter;
        this.total = total;
    }
}

/*
 * Glide target that puts a loaded bitmap into the edit activity's puzzle view through
 * replacePiece. Both callback arguments must be non-null, and a missing puzzle view raises a
 * NullPointerException instead of dropping the image.
 */
package com.fennomex.camera.lite.puzzle;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fennomex.camera.lite.puzzle.lib.PuzzleView;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleBackgroundTarget extends SimpleTarget<Bitmap> {

   PuzzleEditActivity activity;

    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        Intrinsics.checkParameterIsNotNull(bitmap, "resource");
        Intrinsics.checkParameterIsNotNull(glideAnimation, "glideAnimation");
        PuzzleView view = PuzzleEditActivity.getPuzzleView(this.activity);
        if (view != null) {
            view.replacePiece(bitmap, "");
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Holds the activity whose puzzle view receives the bitmap once loading finishes.
     */
    PuzzleBackgroundTarget(PuzzleEditActivity puzzleEditActivity) {
        super();
        this.activity = puzzleEditActivity;
    }
}

/*
 * Refreshes the layout list by asking AffineMatrix for layouts that match the current number of
 * loaded bitmaps, then handing those layouts and the bitmaps to the activity's
 * PuzzleLayoutAdapter; it throws a NullPointerException if that adapter does not exist yet.
 */
package com.fennomex.camera.lite.puzzle;

import kotlin.jvm.internal.Intrinsics;

final class NotifyAdapterRunnable implements Runnable
{
  final PuzzleActivity activity;
  
  public final void run() {
    PuzzleLayoutAdapter puzzleLayoutAdapter = PuzzleActivity.getLayoutAdapter(activity);
    if (puzzleLayoutAdapter == null) {
        Intrinsics.throwNpe();
        throw null;
    }
    puzzleLayoutAdapter.setData(AffineMatrix.getLayouts(PuzzleActivity.getBitmaps(activity).size()), PuzzleActivity.getBitmaps(activity));
  }
  
  NotifyAdapterRunnable(PuzzleActivity puzzleActivity) {
   activity = puzzleActivity;
  }
}

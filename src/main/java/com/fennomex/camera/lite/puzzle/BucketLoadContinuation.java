/*
 * Applies the result of the bucket-list task to PuzzleActivity. A failed task puts the display
 * view into its ERROR state. A successful one builds a fresh PhotoDataAdapter, fills it with the
 * buckets and attaches it to the display view, then shows EMPTY or DATA depending on whether any
 * bucket was found. The adapter is stored on the activity first and re-read from it for each later
 * step, and the status is set only after the adapter is attached.
 */
package com.fennomex.camera.lite.puzzle;

import androidx.fragment.app.FragmentManager;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.puzzle.edit.EditDisplayView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class BucketLoadContinuation<TTaskResult, TContinuationResult> implements Continuation<List<PhotoBucket>, Unit>
{
  final PuzzleActivity activity;

  public final void onTaskCompleted(Task task) {
    Intrinsics.checkExpressionValueIsNotNull(task, "task");
    if (task.isFaulted()) {
      EditDisplayView editDisplayView = PuzzleActivity.getEditDisplayView(activity);
      if (editDisplayView != null) {
        editDisplayView.setEditDisplayStatus(EditDisplayView.StatusCode.ERROR);
      }
    } else {
      // Only reached for a non-faulted task, so the result is the bucket list produced by
      // BucketListCallable.
      List<PhotoBucket> result = (List<PhotoBucket>)task.getResult();
      EditDisplayView editDisplayView = PuzzleActivity.getEditDisplayView(activity);
      if (editDisplayView != null) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        editDisplayView.setFragmentManager(supportFragmentManager);
      }
      // A new adapter replaces any earlier one each time this continuation runs, and the activity
      // itself receives display events as its EditDisplayListener.
      PuzzleActivity.setPhotoDataAdapter(activity, new PhotoDataAdapter());
      PhotoDataAdapter photoDataAdapter = PuzzleActivity.getPhotoDataAdapter(activity);
      if (photoDataAdapter == null) {
          Intrinsics.throwNpe();
          throw null;
      }
      photoDataAdapter.setEditDisplayListener((PhotoDataAdapter.EditDisplayListener)activity);
      photoDataAdapter = PuzzleActivity.getPhotoDataAdapter(activity);
      if (photoDataAdapter == null) {
          Intrinsics.throwNpe();
          throw null;
      }
      photoDataAdapter.setBuckets(result);
      photoDataAdapter = PuzzleActivity.getPhotoDataAdapter(activity);
      if (photoDataAdapter == null) {
          Intrinsics.throwNpe();
          throw null;
      }
      // The cap on selectable pictures comes from the max_pictures_count integer resource.
      photoDataAdapter.setMaxCount(activity.getResources().getInteger(R.integer.max_pictures_count));
      editDisplayView = PuzzleActivity.getEditDisplayView(activity);
      if (editDisplayView != null) {
        photoDataAdapter = PuzzleActivity.getPhotoDataAdapter(activity);
        if (photoDataAdapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        editDisplayView.setEditDisplayAdapter((EditDisplayView.DisplayDataAdapter)photoDataAdapter);
      }
      // An empty list still gets the adapter attached, so only the status differs between no
      // buckets and some buckets.
      if (result.isEmpty()) {
        editDisplayView = PuzzleActivity.getEditDisplayView(activity);
        if (editDisplayView != null) {
          editDisplayView.setEditDisplayStatus(EditDisplayView.StatusCode.EMPTY);
        }
      } else {
        editDisplayView = PuzzleActivity.getEditDisplayView(activity);
        if (editDisplayView != null) {
          editDisplayView.setEditDisplayStatus(EditDisplayView.StatusCode.DATA);
        }
      }
    }
  }
  
  /**
   * then() satisfies the bolts Continuation interface and returns Unit.INSTANCE, so the chained
   * task carries no meaningful value.
   */
  @Override
  public Unit then(Task task) {
    onTaskCompleted(task);
    return Unit.INSTANCE;
  }
  
  BucketLoadContinuation(PuzzleActivity puzzleActivity) {
      this.activity = puzzleActivity;
  }
}

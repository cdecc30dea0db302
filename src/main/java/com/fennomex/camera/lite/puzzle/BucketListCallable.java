/*
 * Callable that loads the photo bucket list for the activity through PhotoManager.queryBuckets, so
 * the media query can run as a background task.
 */
package com.fennomex.camera.lite.puzzle;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Callable;

final class BucketListCallable implements Callable<List<PhotoBucket>>
{
  final PuzzleActivity activity;
  
  public final List<PhotoBucket> call() {
      return PhotoManager.queryBuckets((Context)activity);
  }
  
  BucketListCallable(PuzzleActivity activity) {
      this.activity = activity;
  }
}

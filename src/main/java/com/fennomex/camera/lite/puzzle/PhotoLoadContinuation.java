/*
 * Stores the photos loaded for one bucket in a PhotoDataAdapter and reports the outcome for that
 * bucket index. A faulted task reports ERROR and an empty list reports EMPTY, both without
 * touching the photo map. Otherwise the list goes into the map and the adapter is told that this
 * bucket's data changed.
 */
package com.fennomex.camera.lite.puzzle;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.puzzle.edit.EditDisplayView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

final class PhotoLoadContinuation<TTaskResult, TContinuationResult> implements Continuation<List<PhotoItem>, Unit> {

   int bucketIndex;
  PhotoDataAdapter loader;
  
  public final void onTaskCompleted(Task task) {
    Intrinsics.checkExpressionValueIsNotNull(task, "task");
    if (task.isFaulted()) {
      loader.notifyError(bucketIndex, EditDisplayView.StatusCode.ERROR);
    } else {
        List<PhotoItem> result = (List<PhotoItem>) task.getResult();
        if (result.isEmpty()) {
            loader.notifyError(bucketIndex, EditDisplayView.StatusCode.EMPTY);
        } else {
            Map<String, List<PhotoItem>> map = (Map) PhotoDataAdapter.getPhotoMap(loader);
            // The map is keyed by the bucket index as a decimal string, so index 3 is stored under
            // "3".
            String key = String.valueOf(bucketIndex);
            Intrinsics.checkExpressionValueIsNotNull(result, "result");
            map.put(key, result);
            loader.notifyDataChanged(bucketIndex);
        }
    }
  }
  
  @Override
  public Unit then(Task task) {
    onTaskCompleted(task);
    return Unit.INSTANCE;
  }
  
  PhotoLoadContinuation(PhotoDataAdapter adapter, int index) {
    loader = adapter;
    bucketIndex = index;
  }
}

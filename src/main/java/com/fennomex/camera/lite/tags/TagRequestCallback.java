/*
 * Wraps the caller's callback for the recommend request. Success and error results are posted to
 * the UI thread through Task.call with UI_THREAD_EXECUTOR. onRefresh is forwarded directly, on
 * whatever thread calls it.
 */
package com.fennomex.camera.lite.tags;

import bolts.Task;

import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class TagRequestCallback implements UseCase.SolidCaseCallback<TagSearchResponse> {
  @Override
  public void onSuccess(TagSearchResponse response) {
    Intrinsics.checkParameterIsNotNull(response, "response");
    Task.call((Callable) (new SuccessNotifyCallable(this, response)), Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public void onRefresh(TagSearchResponse response) {
    Intrinsics.checkParameterIsNotNull(response, "response");
    this.task.callback.onRefresh(response);
  }

  @Override
  public void onError(ResponseCode errorCode) {
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
    Task.call((Callable) (new ErrorNotifyCallable(this, errorCode)), Task.UI_THREAD_EXECUTOR);
  }

  TagRequestCallback(TagRequestTask task) {
    this.task = task;
  }

  final TagRequestTask task;


}

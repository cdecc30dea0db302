/*
 * Callable posted to the UI thread by TagRequestCallback.onError; it passes the stored error code
 * to the caller's callback held by the owning task.
 */
package com.fennomex.camera.lite.tags;

import com.fennomex.camera.lite.store.response.ResponseCode;

import java.util.concurrent.Callable;

final class ErrorNotifyCallable implements Callable<Void> {
  final ResponseCode errorCode;

  @Override
  public final Void call() {
    this.owner.task.callback.onError(this.errorCode);
    return null;
  }

  ErrorNotifyCallable(TagRequestCallback owner, ResponseCode errorCode) {
    this.owner = owner;
    this.errorCode = errorCode;
  }

  final TagRequestCallback owner;

}

/*
 * Callable posted to the UI thread by TagRequestCallback.onSuccess; it hands the response to the
 * caller's callback held by the owning task.
 */
package com.fennomex.camera.lite.tags;

import java.util.concurrent.Callable;

final class SuccessNotifyCallable implements Callable<Void> {
  final TagSearchResponse response;

  @Override
  public final Void call() {
    this.owner.task.callback.onSuccess(this.response);
    return null;
  }

  SuccessNotifyCallable(TagRequestCallback owner, TagSearchResponse response) {
    this.owner = owner;
    this.response = response;
  }

  final TagRequestCallback owner;
}

/*
 * Callable that TagRepository.fetchTags runs in the background. It builds the default request
 * body, gets the recommend URL, and sends the request with a TagRequestCallback so results reach
 * the UI thread. If building the body throws JSONException, the task ends before any request is
 * sent or any callback is called.
 */
package com.fennomex.camera.lite.tags;

import com.fennomex.camera.lite.store.topic.callback.UseCase;

import kotlin.Unit;

import java.util.concurrent.Callable;

import org.json.JSONException;

final class TagRequestTask implements Callable {
  final TagRepository repository;
  final UseCase.SolidCaseCallback callback;

  public final void execute() throws JSONException {
    String url = TagUrls.companion.getRecommendUrl();
    String requestJson = TagRepository.accessBuildDefaultRequest(this.repository);
    TagRepository.accessPerformRequest(this.repository, url, requestJson, (UseCase.SolidCaseCallback) (new TagRequestCallback(this)));
  }

  @Override
  public Object call() throws JSONException {
    this.execute();
    return Unit.INSTANCE;
  }

  TagRequestTask(TagRepository repository, UseCase.SolidCaseCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

}

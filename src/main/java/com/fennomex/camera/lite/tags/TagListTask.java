/*
 * Starts a tag search: builds the request body for tagName through the repository, wraps the
 * caller's callback in a ResponseCallback and sends the request to the search URL. call always
 * returns Unit.INSTANCE, so results reach the caller only through the callback.
 */
package com.fennomex.camera.lite.tags;

import com.fennomex.camera.lite.store.topic.callback.UseCase;

import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONException;

final class TagListTask<V> implements Callable<Unit> {
    TagListTask(TagRepository repository, String tagName, UseCase.SolidCaseCallback callback) {
        this.repository = repository;
        this.tagName = tagName;
        this.callback = callback;
    }

    @Override
    public final Unit call() throws JSONException {
        doCall();
        return Unit.INSTANCE;
    }

    /**
     * A JSONException from building the request propagates out of call, and then no request is
     * sent.
     */
    public final void doCall() throws JSONException {
        String paramsUrl = TagUrls.companion.getSearchUrl();
        String params = TagRepository.accessBuildSearchRequest(repository, tagName);
        ResponseCallback response = new ResponseCallback(this);
        TagRepository.accessPerformRequest(repository, paramsUrl, params, response);
    }

    final UseCase.SolidCaseCallback callback;

    final String tagName;

    final TagRepository repository;
}

/*
 * Receives the topic load started by HomePresenter.loadTopics. It clears the presenter's loading
 * flag and hands the topic name and materials to showTopics, and every failure path ends in
 * showEmpty.
 */
package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;

import java.util.ArrayList;

class TopicMoreCallback implements UseCase.SolidCaseCallback<TopicMoreRepository.TopicMoreResponseValue> {

    final HomePresenter presenter;

    TopicMoreCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public void onSuccess(final TopicMoreRepository.TopicMoreResponseValue stickerList) {
        // Cleared first on every outcome, so a later loadTopics is not blocked.
        presenter.loading = false;
        try {
            // The cast assumes getMaterials returns an ArrayList. If it does not, or anything in
            // showTopics throws, the catch shows the empty state.
            ArrayList<StoreMaterial> data = (ArrayList<StoreMaterial>) stickerList.getMaterials();
            presenter.showTopics(stickerList.getTopicName(), data);
        } catch (Exception e) {
            presenter.view.showEmpty();
        }
    }

    @Override
    public void onRefresh(TopicMoreRepository.TopicMoreResponseValue response) {
        // A refreshed response goes through the same path as a first result, replacing what the
        // view shows.
        onSuccess(response);
    }

    @Override
    public void onFailure(ResponseCode code) {
        presenter.loading = false;
        presenter.view.showEmpty();
    }

}

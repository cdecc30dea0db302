/*
 * Connects thumbnail results to the presenter's view. A loaded URL is shown directly. On failure,
 * an empty thumbnail is shown when the puzzle gate is on; otherwise the presenter falls back to
 * loading topics.
 */
package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.puzzle.PuzzleConfig;

class ThumbnailCallbackImpl implements HomePresenter.Callback {

    final HomePresenter presenter;

    ThumbnailCallbackImpl(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public void onThumbnailLoaded(String thumbnailUrl) {
        presenter.view.showThumbnail(thumbnailUrl);
    }

    @Override
    public void onFailed() {
        if (PuzzleConfig.gate.isEnabled()) {
            presenter.view.showThumbnail(null);
        } else {
            presenter.loadTopics();
        }
    }

}

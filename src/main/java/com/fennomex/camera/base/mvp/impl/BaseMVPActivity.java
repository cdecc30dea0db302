/*
 * Activity base that, when destroyed, attaches itself to each presenter in its list, releases it
 * and clears the list, and then removes the shared loading overlay before the framework's own
 * teardown.
 */
package com.fennomex.camera.base.mvp.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.fennomex.camera.base.core.LoadingViewManager;
import com.fennomex.camera.base.core.MvpView;
import com.fennomex.camera.base.core.Presenter;

import java.util.LinkedList;

public abstract class BaseMVPActivity extends AppCompatActivity implements MvpView {
    private final LinkedList<Presenter<MvpView>> presenters = new LinkedList<>();

    @Override
    protected void onDestroy() {
        for (Presenter<MvpView> presenter : presenters) {
            presenter.attach(this);
            presenter.release();
        }
        presenters.clear();
        dismissLoadingView();
        super.onDestroy();
    }

    /**
     * Uses the singleton manager, so it removes whatever overlay that manager holds from this
     * activity's content view.
     */
    public void dismissLoadingView() {
        LoadingViewManager.companion.get(this).dismiss(this);
    }
}

/*
 * Base class for fragments that inflate a layout and work with a presenter. onCreateView inflates
 * getLayoutId(). It detaches any presenter left from an earlier view, creates and attaches a new
 * one, and only then calls initViews, so subclasses can use an attached presenter there.
 * onDestroyView hands cleanup to releaseViews. onDestroy detaches the presenter.
 */
package com.fennomex.camera.lite.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.mvp.ListView2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements ListView2 {

    private boolean initialized;
    private BasePresenter<ListView2> presenter;
    public final boolean isInitialized() {
        return initialized;
    }

    protected final BasePresenter<ListView2> getPresenter() {
        return presenter;
    }

    public abstract void releaseViews();

    public abstract BasePresenter<ListView2> createPresenter();

    public abstract int getLayoutId();


    public abstract void initViews(View view);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        // A fragment's view can be created more than once in its lifetime, so the earlier
        // presenter is detached before it is replaced.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = createPresenter();
        BasePresenter<ListView2> basePresenter = presenter;
        // createPresenter may return null, and then no presenter is attached and getPresenter
        // returns null.
        if (basePresenter != null) {
            basePresenter.attachView((ListView2) this);
        }
        initViews(inflate);
        return inflate;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        BasePresenter<ListView2> currentPresenter = presenter;
        if (currentPresenter != null) {
            // The presenter is detached but still referenced, so getPresenter still returns it
            // after destruction.
            currentPresenter.detachView();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }
}

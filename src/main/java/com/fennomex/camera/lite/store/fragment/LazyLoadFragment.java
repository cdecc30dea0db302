package com.fennomex.camera.lite.store.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A pager page that loads its data only once it is both created and shown to the user:
 * lazyLoad runs the first time both hold, and realOnResume each time the loaded page is resumed
 * or shown again. The view cache of a subclass is dropped through clearCache.
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean viewCreated;
    private boolean loaded;

    public abstract void lazyLoad();

    public abstract void realOnResume();

    public abstract void clearCache();

    public final boolean isLoaded() {
        return loaded;
    }

    private void tryLoad() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoad();
            if (isResumed()) {
                realOnResume();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        if (loaded) {
            if (isResumed()) {
                realOnResume();
            }
        } else {
            tryLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded && getUserVisibleHint()) {
            realOnResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again once it is shown.
        viewCreated = false;
        loaded = false;
    }
}

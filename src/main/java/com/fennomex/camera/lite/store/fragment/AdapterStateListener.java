/*
 * Turns the adapter's loading callbacks into exception-layout states for the fragment, plus short
 * toasts. Failures while loading more pages, and having no more pages, keep the DATA state, so the
 * items already shown stay visible. Error, no-network, empty and loading states replace the list.
 * A toast is shown only while the fragment is added, because a detached fragment may have no
 * context for it.
 */
package com.fennomex.camera.lite.store.fragment;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.widget.ExceptionLayout;

public final class AdapterStateListener implements StickerCategoryTab.FragmentStateListener {
    final TabResourceFragment fragment;

    AdapterStateListener(TabResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded() {
        fragment.setState(ExceptionLayout.State.DATA);
        // After new data arrives, exposure is reported from a task posted to the list, so it runs
        // after the list has handled the new items; nothing is reported until the fragment is
        // loaded.
        if (fragment.isLoaded()) {
            RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.post(new ScrollToTopTask(this));
            }
        }
    }

    @Override
    public void onEmpty() {
        fragment.setState(ExceptionLayout.State.EMPTY);
    }

    @Override
    public void onDownloadFail() {
        if (fragment.isAdded()) {
            Toast.makeText(this.fragment.getContext(), R.string.store_download_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMoreNoNetwork() {
        fragment.setState(ExceptionLayout.State.DATA);

        if (fragment.isAdded()) {
            Toast.makeText(this.fragment.getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        fragment.setState(ExceptionLayout.State.DATA);
        if (fragment.isAdded()) {
            Toast.makeText(this.fragment.getContext(), R.string.store_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError() {
        fragment.setState(ExceptionLayout.State.ERROR);
    }

    @Override
    public void onNoNetwork() {
        fragment.setState(ExceptionLayout.State.NO_NET);
    }

    @Override
    public void onNoMore() {
        // Clearing canLoadMore stops later scroll-to-bottom checks from asking for more pages; the
        // reload control still calls loadMore directly.
        TabResourceFragment.setCanLoadMore(fragment, false);
        fragment.setState(ExceptionLayout.State.DATA);
    }

    @Override
    public void onLoading() {
        fragment.setState(ExceptionLayout.State.LOADING);
    }
}

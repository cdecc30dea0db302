/*
 * Handles page loads that SquareBrightFragment.onLoadMore starts through the proxy's loadMoments.
 * Success appends the page and failure keeps the current rows; both allow paging again by setting
 * canLoadMore and resetting the helper, while onLoadEnd turns paging off. Every path stops the
 * refresh spinner and removes the footer view that onLoadMore added.
 */
package com.fennomex.camera.lite.square.fragment;

import android.app.Activity;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.ErrorInfo;
import com.fennomex.camera.lite.square.data.SquareFeedLoader;

import java.util.List;

class MomentRequestCallback implements SquareFeedLoader.RequestMomentCallback {

    final SquareBrightFragment fragment;

    MomentRequestCallback(SquareBrightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Artifact> list) {
        Activity act = fragment.getActivity();
        if(act == null || act.isFinishing() || act.isDestroyed()) {
            return;
        }

        // remove refreshing
        fragment.refreshLayout.setRefreshing(false);

        // reset load more
        fragment.loadMoreHelper.resetLoadState();

        fragment.adapter.appendData(list);

        // update can load more
        fragment.canLoadMore = true;
        // The footer is removed after appendData, so one notifyDataSetChanged covers both changes.
        fragment.adapter.removeMoreView();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadEnd() {
        Activity act = fragment.getActivity();
        if(act == null || act.isFinishing() || act.isDestroyed()) {
            return;
        }

        fragment.refreshLayout.setRefreshing(false);
        // isLoadMoreEnabled returns this flag, so no further page requests follow until a
        // non-empty full load sets it to true again.
        fragment.canLoadMore = false;
        fragment.adapter.removeMoreView();

        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ErrorInfo error) {
        Activity act = fragment.getActivity();
        if(act == null || act.isFinishing() || act.isDestroyed()) {
            return;
        }

        // remove refreshing
        fragment.refreshLayout.setRefreshing(false);

        // reset load more
        fragment.loadMoreHelper.resetLoadState();

        // update can load more
        fragment.canLoadMore = true;
        fragment.adapter.removeMoreView();

        fragment.adapter.notifyDataSetChanged();
    }
}

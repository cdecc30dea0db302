/*
 * Handles the result of a full feed load for SquareBrightFragment, which creates one instance and
 * passes it to loadAll on the proxy. Each callback first returns if the fragment has no live
 * activity. It then drives the fragment's package-visible views and flags: it stores the highest
 * active mission id and stops the refresh spinner. It then either shows the empty or error state,
 * or fills the adapter and turns refresh and paging back on after loadData switched them off.
 */
package com.fennomex.camera.lite.square.fragment;

import android.app.Activity;
import android.view.View;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.bean.ErrorInfo;
import com.fennomex.camera.lite.square.data.SquareFeedLoader;
import com.fennomex.camera.lite.square.util.SquarePrefs;

import org.uma.utils.CollectionUtils2;

import java.util.List;

class AllRequestCallback implements SquareFeedLoader.RequestAllCallback {

    final SquareBrightFragment fragment;

    AllRequestCallback(SquareBrightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Mission> missions, List<Artifact> artifacts) {
        Activity act = fragment.getActivity();
        if(act == null || act.isFinishing() || act.isDestroyed()) {
            return;
        }

        // first, set mission id
        long maxId = -1;
        // Keeps the largest id among missions whose state is 1. For example, (state, id) pairs
        // (1,4), (0,9) and (1,7) give 7; if no mission has state 1, including an empty list, -1 is
        // stored.
        for (Mission mission : missions) {
            if (1 == mission.state) {
                if (maxId < mission.id) {
                    maxId = mission.id;
                }
            }
        }

        // This is written before the empty check, so an empty response still overwrites the saved
        // id with -1.
        SquarePrefs.getInstance().setMissionId(maxId);

        // remove progress
        fragment.refreshLayout.setRefreshing(false);

        // we need consider empty state
        if(CollectionUtils2.isEmpty(missions)
                && CollectionUtils2.isEmpty(artifacts)) {
            // show empty
            fragment.loadErrorView.setState(true, 2);
            fragment.loadErrorView.setVisibility(View.VISIBLE);
            // Returns without turning refresh or paging back on and without clearing
            // autoRefreshPending, so the login banner check waits for a later non-empty load.
            fragment.adapter.clearData();
            return;
        }

        // control views
        fragment.refreshLayout.setEnabled(true);
        fragment.canLoadMore = true;
        fragment.loadMoreHelper.resetLoadState();
        fragment.loadErrorView.setLoading(false);
        fragment.loadErrorView.setVisibility(View.GONE);

        // set data
        fragment.adapter.setData(missions, artifacts);
        fragment.adapter.notifyDataSetChanged();

        // initContent sets this flag, so only the first successful non-empty load after the
        // content is built updates the login banner; the flag is cleared right after.
        if(fragment.autoRefreshPending) {
            fragment.refreshLoginState();
        }

        fragment.autoRefreshPending = false;
    }

    @Override
    public void onFailure(ErrorInfo missionError, ErrorInfo artifactError) {
        Activity act = fragment.getActivity();
        if(act == null || act.isFinishing() || act.isDestroyed()) {
            return;
        }

        // remove refresh
        fragment.refreshLayout.setRefreshing(false);

        // avoid showing error if we already have data
        if(fragment.adapter.hasData()) {
            // When rows are already shown, the failure is not displayed: the list stays and
            // pull-to-refresh is enabled again.
            fragment.refreshLayout.setEnabled(true);
            fragment.loadErrorView.setState(false, 0);
            return;
        }

        // codes -992 and -993 get state 1, any other error gets state 3
        if(artifactError != null) {
            // The artifact error takes precedence when both are set; for example, artifact code
            // -992 with any mission error gives state 1. With both errors null, the final branch
            // still shows state 3.
            if(artifactError.code == -992 || artifactError.code == -993) {
                fragment.loadErrorView.setState(true, 1);
                fragment.loadErrorView.setVisibility(View.VISIBLE);
            } else {
                fragment.loadErrorView.setState(true, 3);
                fragment.loadErrorView.setVisibility(View.VISIBLE);
            }
        } else if(missionError != null) {
            if(missionError.code == -992 || missionError.code == -993) {
                fragment.loadErrorView.setState(true, 1);
                fragment.loadErrorView.setVisibility(View.VISIBLE);
            } else {
                fragment.loadErrorView.setState(true, 3);
                fragment.loadErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.loadErrorView.setState(true, 3);
            fragment.loadErrorView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Lists one mission's artifacts in a UgcListFragment, using a MomentListAdapter and an
 * ArtifactRefreshLoader. newInstance puts the mission id in the arguments and sets the navigator
 * as presenter. initPageData builds the loader from that id, and both list requests go through it.
 * requestList resets the loader before loading, refreshList loads without a reset, and onDestroy
 * cancels the loader.
 */
package com.fennomex.camera.lite.square.fragment.a;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.MomentDetailNavigator;
import com.fennomex.camera.lite.square.artifact.ArtifactRefreshLoader;
import com.fennomex.camera.lite.square.views.adapters.MomentListAdapter;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks.RequestListCallback;

public class MissionArtifactFragment extends UgcListFragment<Artifact, MomentDetailNavigator> {

    private ArtifactRefreshLoader mFirstLoader;

    public static MissionArtifactFragment newInstance(long mid, MomentDetailNavigator proxy) {
        MissionArtifactFragment fragment = new MissionArtifactFragment();
        Bundle bundle = new Bundle();
        // initPageData reads this value back, and -1 is used when the key is absent.
        bundle.putLong("mission_id", mid);
        fragment.setArguments(bundle);
        fragment.setPresenter(proxy);
        return fragment;
    }

    @Override
    public IUgcListPageAdapter<Artifact> createAdapter() {
        return new MomentListAdapter(getPresenter());
    }

    @Override
    public void initPageData() {
        Bundle bundle = getArguments();
        // Without arguments no loader is created, so both list requests and the cancel in
        // onDestroy then do nothing.
        if(bundle == null) {
            return;
        }

        mFirstLoader = new ArtifactRefreshLoader(bundle.getLong("mission_id", -1));
    }

    @Override
    public void refreshList(RequestListCallback<Artifact> callback) {
        if(mFirstLoader != null) {
            mFirstLoader.load(callback);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mFirstLoader != null) {
            mFirstLoader.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void requestList(RequestListCallback<Artifact> callback) {
        if(mFirstLoader != null) {
            // Calling reset before load is the only difference from refreshList.
            mFirstLoader.reset();
            mFirstLoader.load(callback);
        }
    }
}

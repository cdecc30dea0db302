/*
 * Lists one mission's artifacts in a UgcListFragment with a MomentListAdapter, loading through an
 * ArtifactNextPageLoader built from the mission id in the arguments. newInstance stores that id
 * and sets the navigator as presenter. requestList resets the loader and then loads, while
 * refreshList only loads. Both do nothing if initPageData found no arguments.
 */
package com.fennomex.camera.lite.square.fragment.a;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.MomentDetailNavigator;
import com.fennomex.camera.lite.square.artifact.ArtifactNextPageLoader;
import com.fennomex.camera.lite.square.views.adapters.MomentListAdapter;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks.RequestListCallback;

public class MissionArtifactPageFragment extends UgcListFragment<Artifact, MomentDetailNavigator> {

    private ArtifactNextPageLoader loader;

    public static MissionArtifactPageFragment newInstance(long mid, MomentDetailNavigator proxy) {
        MissionArtifactPageFragment fragment = new MissionArtifactPageFragment();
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
        if(bundle == null) {
            return;
        }

        // The loader is created only from the arguments, so it stays null until initPageData has
        // run with a bundle.
        loader = new ArtifactNextPageLoader(bundle.getLong("mission_id", -1));
    }

    @Override
    public void refreshList(RequestListCallback<Artifact> callback) {
        if(loader != null) {
            loader.load(callback);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void requestList(RequestListCallback<Artifact> callback) {
        if(loader != null) {
            // Calling reset before load is the only difference from refreshList.
            loader.reset();
            loader.load(callback);
        }
    }
}

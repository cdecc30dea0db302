/*
 * Lists one mission's artifacts with a MomentListAdapter and an ArtifactFirstPageLoader, and can
 * be created with automatic loading turned off. The factories store the mission id and the preload
 * flag in the arguments. initPageData reads both, passing the flag to setAutoLoadDisabled and
 * building the loader from the id. onEvent adds reload, removal and like handling after the base
 * class handles the event, and onDestroy cancels the loader.
 */
package com.fennomex.camera.lite.square.fragment.a;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.MomentDetailNavigator;
import com.fennomex.camera.lite.square.artifact.ArtifactFirstPageLoader;
import com.fennomex.camera.lite.square.views.adapters.MomentListAdapter;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks.RequestListCallback;

public class PreloadArtifactFragment extends UgcListFragment<Artifact, MomentDetailNavigator> {

    private ArtifactFirstPageLoader loader;

    public static PreloadArtifactFragment newInstance(long mid, MomentDetailNavigator proxy) {
        // Defaults the preload flag to false, so automatic loading stays on.
        return newInstance(mid, proxy, false);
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

        // A true flag turns automatic loading off; an absent or false flag keeps it on.
        setAutoLoadDisabled(bundle.getBoolean("is_preload", false));

        loader = new ArtifactFirstPageLoader(bundle.getLong("mission_id", -1));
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
    public void onDestroy() {
        super.onDestroy();

        if(loader != null) {
            loader.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static PreloadArtifactFragment newInstance(long mid, MomentDetailNavigator proxy, boolean isPreload) {
        PreloadArtifactFragment fragment = new PreloadArtifactFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mission_id", mid);
        bundle.putBoolean("is_preload", isPreload);
        fragment.setArguments(bundle);
        fragment.setPresenter(proxy);
        return fragment;
    }

    @Override
    public void onEvent(int code, @Nullable Object data) {
        super.onEvent(code, data);

        // code 6 reloads, 5 carries a removed id, 7 carries {id, liked flag}
        if(code == 6) {
            // Code 6 needs no data; it calls the base class's loadData with false.
            loadData(false);
        } else if(code == 5
                && data instanceof Long) {
            removeItem((Long) data);
            // If the removal leaves the list empty, this shows state 2 and turns off load-more in
            // the refresh layout.
            if(adapter.getItemCount() <= 0) {
                pageLoadStateView.setState(true, 2);
                pageLoadStateView.setVisibility(View.VISIBLE);
                refreshLayout.setLoadMoreEnabled(false);
            }
        } else if(code == 7
                && data instanceof Long[]) {
            Long[] extra = (Long[]) data;
            // Only a flag of exactly 1 marks the item liked; any other value clears it.
            adapter.updateItem(extra[0], extra[1] == 1);
        }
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

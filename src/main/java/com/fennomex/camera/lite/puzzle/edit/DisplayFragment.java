/*
 * One tab page: a four-column grid driven by a DisplayChildAdapter, under an ExceptionLayout that
 * shows a loading, empty, error, no-network or data state. The tab index comes from the "index_id"
 * argument and is passed to both the child adapter and the callback. On the first resume, and on
 * each reload tap, the page switches to LOADING and calls the callback's onChildClick with its
 * index. refreshData, called from outside, moves the page to DATA once the adapter reports items
 * and redraws the grid. Looked-up views are cached by id and dropped when the view is destroyed.
 */
package com.fennomex.camera.lite.puzzle.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.puzzle.PuzzleConfig;
import com.fennomex.camera.lite.puzzle.R;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.HashMap;

public final class DisplayFragment extends Fragment {

    private static final boolean debugEnabled = PuzzleConfig.Companion.isDebug();
    private DisplayChildAdapter childAdapter;
    private ChildAdapterCallback childCallback;
    private GridLayoutManager layoutManager;
    /**
     * Set after the first loadData so later resumes don't repeat it. onDestroyView does not reset
     * it, so a recreated view does not reload.
     */
    private boolean loaded;
    /**
     * Id-to-view map filled lazily by findCachedViewById and cleared in onDestroyView, so it never
     * serves children of an old view.
     */
    private HashMap<Integer, View> viewCache;


    /**
     * Stays -1 until onCreate reads the argument.
     */
    private int indexId = -1;
    /**
     * Last requested state, kept while there is no view so that onViewCreated can apply it.
     */
    private EditDisplayView.StatusCode status = EditDisplayView.StatusCode.LOADING;

    private void loadData() {
        this.setStatus(EditDisplayView.StatusCode.LOADING);
        if (this.childCallback != null) {
            this.childCallback.onChildClick(indexId);
        }
    }

    /**
     * Only ever moves the state to DATA. A count of zero leaves the current state, so LOADING
     * stays LOADING. Before onViewCreated there is no adapter, the count is 0 and nothing changes.
     */
    public final void refreshData() {
        int itemCount;
        if (this.childAdapter != null) {
            itemCount = this.childAdapter.getItemCount();
        } else {
            itemCount = 0;
        }

        if (itemCount > 0) {
            setStatus(EditDisplayView.StatusCode.DATA);
        }

        if (this.childAdapter != null) {
            this.childAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Arguments must have been set, as setupTabs does. A missing key reads as 0.
        indexId = arguments.getInt("index_id");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_display_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per fragment instance.
        if (!this.loaded) {
            this.loadData();
            this.loaded = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies a status that was set while no view existed.
        this.setStatus(this.status);
        this.layoutManager = new GridLayoutManager(this.getContext(), 4);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(this.layoutManager);
        // The adapter gets the callback given earlier through setChildCallback. A callback set
        // after this point never reaches this adapter.
        this.childAdapter = new DisplayChildAdapter(indexId);
        DisplayChildAdapter adapter = this.childAdapter;
        if (null != adapter) {
            adapter.setCallback(this.childCallback);
        }
        recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setAdapter(this.childAdapter);
        recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        // A null animator turns off item change animations.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setReloadOnclickListener(new ExceptionLayout.ReloadOnclickListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    public final void setStatus(@NonNull EditDisplayView.StatusCode statusCode) {
        this.status = statusCode;
        // without a view the stored status is applied in onViewCreated
        if (getView() == null) {
            return;
        }

        // Each StatusCode maps to the ExceptionLayout.State of the same name.
        switch (statusCode) {
            case LOADING:
                ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setLayoutState(ExceptionLayout.State.LOADING);
                break;
            case EMPTY:
                ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setLayoutState(ExceptionLayout.State.EMPTY);
                break;
            case EMPTY_NO_TRY:
                ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setLayoutState(ExceptionLayout.State.EMPTY_NO_TRY);
                break;
            case ERROR:
                ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setLayoutState(ExceptionLayout.State.ERROR);
                break;
            case NO_NET:
                ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setLayoutState(ExceptionLayout.State.NO_NET);
                break;
            case DATA:
                ((ExceptionLayout) findCachedViewById(R.id.resource_exception_layout)).setLayoutState(ExceptionLayout.State.DATA);
                break;
            default:
                break;
        }
    }

    public final void setChildCallback(@NonNull ChildAdapterCallback childFragmentListener) {
        this.childCallback = childFragmentListener;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view. A miss, including a stored null, triggers a
     * fresh lookup in the current root.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (null == root) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the next view looks them up
        // again.
        this.clearViewCache();
    }
}

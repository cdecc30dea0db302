/*
 * Shows a list of MaterialBean items on top of UgcListFragment and loads its pages through a
 * MaterialListLoader. initPageData creates that loader only when the fragment has arguments.
 * Companion.newInstance writes the preload flag into the arguments and sets the UploadListener
 * presenter, which createAdapter passes to the list adapter. requestList and refreshList hand the
 * list callback to the loader, and onEvent changes the shown list in place when events arrive with
 * an id or an id/flag pair.
 */
package com.fennomex.camera.lite.materialugc.views;

import android.os.Bundle;
import android.util.Log;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.listener.UploadListener;
import com.fennomex.camera.lite.materialugc.network.MaterialListLoader;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MyMomentListFragment extends UgcListFragment<MaterialBean, UploadListener> {

    /**
     * Holds newInstance, which sets both the arguments bundle and the presenter, so a fragment
     * built with the plain constructor has neither.
     */
    public static final Companion companion = new Companion();

    /**
     * Gates every Log.i call in this class.
     */
    private boolean debug;

    private final String logTag = "MomentListFragment.mine";

    /**
     * Stays null when the fragment has no arguments; requestList, refreshList and onDestroy then
     * skip the loader entirely.
     */
    private MaterialListLoader presenter2;

    private HashMap viewCache;

    @Override
    public UgcListFragment.IUgcListPageAdapter<MaterialBean> createAdapter() {
        return new MaterialListAdapter(getPresenter());
    }

    @Override
    public void initPageData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            if (debug) {
                Log.i(logTag, "onPrepareTransferData: bundle is null");
            }
            return;
        }

        // The "preload" flag written by newInstance becomes the auto-load-disabled setting; a
        // missing key reads as false.
        setAutoLoadDisabled(arguments.getBoolean("preload", false));
        this.presenter2 = new MaterialListLoader();
    }

    @Override
    public void requestList(ListCallbacks.RequestListCallback<MaterialBean> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Resets the loader before loading, which refreshList does not do; both pass the same
        // callback to load.
        if (this.presenter2 != null) {
            MaterialListLoader loader = this.presenter2;
            if (loader != null) {
                loader.reset();
            }
        }

        if (this.presenter2 != null) {
            MaterialListLoader loader = this.presenter2;
            loader.load(callback);
        }

    }

    @Override
    public void refreshList(ListCallbacks.RequestListCallback<MaterialBean> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (this.presenter2 != null) {
            MaterialListLoader loader = this.presenter2;
            loader.load(callback);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the loader after the base teardown has run.
        super.onDestroy();
        if (this.presenter2 != null) {
            MaterialListLoader loader = this.presenter2;
            loader.onDestroy();
        }
    }

    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        // Event codes are matched as plain ints: event 10 reloads through loadData(false), while 9
        // and 8 act only when data has the expected payload type.
        if (event == 10) {
            loadData(false);
        } else if (event == 9 && data instanceof Long) {
            if (debug) {
                Log.i(logTag, "onEventMainThread: receive material delete..");
            }

            // Removes the item whose id is the Long payload. If that leaves the adapter empty, the
            // load-state view is set to (true, 2) and made visible, and load-more is turned off.
            removeItem((Long) data);
            if (this.getAdapter().getItemCount() <= 0) {
                this.getPageLoadStateView().setState(true, 2);
                this.getPageLoadStateView().setVisibility(0);
                this.getRefreshLayout().setLoadMoreEnabled(false);
                if (debug) {
                    Log.i(logTag, "onEventMainThread: receive material delete.., found list <= 0, show error page");
                }
            }
        } else if (event == 8) {
            if (debug) {
                Log.i(logTag, "onEventMainThread() material liked");
            }

            // The payload is read as {id, flag} and needs at least two elements: {42, 1} calls
            // updateItem(42, true), while {42, 0} or any flag other than 1 passes false.
            if (data instanceof long[]) {
                if (debug) {
                    Log.i(logTag, "onEventMainThread: material liked-->id: " + ((long[]) data)[0] + ", islike: " + ((long[]) data)[1]);
                }

                IUgcListPageAdapter<MaterialBean> adapter = getAdapter();
                long id = ((long[]) data)[0];
                long likeFlag = ((long[]) data)[1];
                adapter.updateItem(id, likeFlag == 1 ? true : false);
            }
        }
    }

    @Override
    public void clearCache() {
        // Clears the map only if one exists; onDestroyView calls this after the base view
        // teardown.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The presenter is set on the instance and not stored in the bundle, while preload travels
         * in the arguments that initPageData reads.
         */
        public final MyMomentListFragment newInstance(UploadListener present, boolean preload) {
            Intrinsics.checkParameterIsNotNull(present, "present");
            MyMomentListFragment fragment = new MyMomentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("preload", preload);
            fragment.setArguments(bundle);
            fragment.setPresenter(present);
            return fragment;
        }
    }
}

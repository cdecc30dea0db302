/*
 * Shows a feed of missions and artifacts in a RecyclerView and loads it through a
 * SquareMomentPresenter.Proxy. Building the content needs both the views from onViewCreated and a
 * proxy from setData, so both methods call initContent. onDestroyView clears initialized so that a
 * new view is built again. Full loads report to AllRequestCallback and page loads to
 * MomentRequestCallback, which write back into this class's package-visible fields; canLoadMore
 * controls LoadMoreHelper. Event-bus events and login results update likes, removals and the login
 * banner.
 */
package com.fennomex.camera.lite.square.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.data.SquareFeedLoader;
import com.fennomex.camera.lite.square.data.SquareMomentPresenter;
import com.fennomex.camera.lite.square.util.SquarePrefs;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.adapters.MissionArtifactAdapter;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.views.LoadMoreView;
import com.fennomex.camera.lite.views.PageLoadErrorView;

import org.dorravio.library.context.AccountKeys;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ellalor.account.core.session.AccountSession;
import org.uma.loadmore.LoadMoreHelper;

public class SquareBrightFragment extends Fragment implements FragmentMarker,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreHelper.ILoadMoreListener, EventBusUtils.IEventReceiver {

    private RecyclerView recyclerView;

    MissionArtifactAdapter adapter;

    private boolean initialized;

    /**
     * Every load goes through this object, and so does the presenter released in onDestroy. It is
     * null until setData, and while it is null initContent does nothing.
     */
    SquareMomentPresenter.Proxy proxy;

    LoadMoreHelper loadMoreHelper;

    PageLoadErrorView loadErrorView;

    SwipeRefreshLayout refreshLayout;

    View loginContainer;

    /**
     * Returned from isLoadMoreEnabled. loadData clears it, and the callbacks set it again after a
     * non-empty full load or a page request that did not report its end.
     */
    boolean canLoadMore;

    private LoadMoreView loadMoreView;

    /**
     * Set when the content is built, so that the first non-empty full load also updates the login
     * banner.
     */
    boolean autoRefreshPending;

    /**
     * Set by LoginCloseListener; once it is true, refreshLoginState keeps the banner hidden.
     */
    boolean loginDismissed;

    private String keyword;

    private SquareFeedLoader.RequestAllCallback allCallback = new AllRequestCallback(this);
    private SquareFeedLoader.RequestMomentCallback momentCallback = new MomentRequestCallback(this);
    private View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.square_main_index_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        // Paired with unregister in onDestroyView, so events reach onEventMainThread only while a
        // view exists.
        EventBusUtils.register(this);

        loadErrorView = (PageLoadErrorView) view.findViewById(R.id.page_load_state_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.yellow));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnRefreshListener(this);

        loginContainer = view.findViewById(R.id.login_in_container);

        view.findViewById(R.id.login_in_btn).setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.login_in_close).setOnClickListener(new LoginCloseListener(this));

        // Returns early until a proxy has been set. Otherwise it builds the content once per view.
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SquareMomentPresenter p = proxy != null ? proxy.getPresenter() : null;
        if (p != null) {
            p.release();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // The adapter exists only after initContent has run, so this call needs the content to be
        // built already.
        adapter.setPageTag(keyword);
    }

    public void setData(SquareMomentPresenter.Proxy proxy) {
        this.proxy = proxy;
        // initContent uses the views assigned in onViewCreated, so calling this once the view
        // exists builds the content right away.
        initContent();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        initialized = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEventMainThread(EventBusUtils.EventCenter center) {
        if (adapter == null) {
            return;
        }
        // code 7 carries {id, liked flag}, code 5 carries a removed id
        if(center.getCode() == 7
                && center.getData() instanceof Long[]) {
            // values[1] == 1 unboxes the Long, so only a flag of exactly 1 marks the mission
            // liked; any other value unlikes it.
            Long[] values = (Long[]) center.getData();
            updateMission(values[0], values[1] == 1, true);
        } else if (center.getCode() == 5
                && center.getData() instanceof Long) {
            removeMission((Long) center.getData());

            // If the removal left the list empty, this shows state 2, the same state the full-load
            // callback uses for an empty feed, and stops paging.
            if(adapter.getItemCount() <= 0) {
                loadErrorView.setState(true, 2);
                loadErrorView.setVisibility(View.VISIBLE);
                canLoadMore = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // refresh the list
        if(proxy != null) {
            // Passes true as autoRefresh. Unlike loadData, it neither shows the loading view nor
            // turns off refresh and paging.
            proxy.loadAll(allCallback, true);
        }

        EventReporter.logHomeRefresh("pull_down");
    }

    @Override
    public boolean isLoadMoreEnabled(LoadMoreHelper loadMoreHelper) {
        return canLoadMore;
    }

    @Override
    public void onLoadMore(LoadMoreHelper loadMoreHelper) {
        // Adds the footer only while it has no parent; the page callbacks remove it again when the
        // request finishes.
        if(loadMoreView.getParent() == null) {
            adapter.setMoreView(loadMoreView);
            adapter.notifyDataSetChanged();
        }

        if(proxy != null) {
            proxy.loadMoments(momentCallback);
        }

        EventReporter.logHomeRefresh("load_more");
    }

    @Override
    public void onLoadMoreStateChanged(LoadMoreHelper loadMoreHelper, int newState) {

    }

    public void onLoginResult(final int requestCode) {
        // Reads the login state only for request code 9100; any other code is ignored.
        if (requestCode == 9100) {
            boolean logged = AccountSession.isLoggedIn(AccountKeys.current());
            onLoginChanged(logged);
        }
    }

    private void onLoginChanged(boolean logged) {
        refreshLoginState();

        // clear
        loadErrorView.setLoading(true);
        // Empties the list before reloading, so AllRequestCallback.onFailure finds no data and
        // shows its error state instead of keeping the old rows.
        adapter.setData(null, null);
        adapter.notifyDataSetChanged();

        loadData(true);
    }

    private void initContent() {
        if (initialized) {
            return;
        }

        if(proxy == null) {
            return;
        }

        // init adapter
        adapter = new MissionArtifactAdapter(proxy);
        recyclerView.setAdapter(adapter);

        // setup listeners
        loadErrorView.setRetryClickListener(retryListener);

        // setup load more
        loadMoreHelper = new LoadMoreHelper(recyclerView, this);
        loadMoreHelper.setLayoutType(1);

        // The footer is created once and reused: onLoadMore attaches it and the page callbacks
        // detach it.
        loadMoreView = new LoadMoreView(getContext());

        // load data
        loadData(false);

        // Set after loadData, so a repeat call from onViewCreated or setData returns early instead
        // of loading a second time.
        initialized = true;

        autoRefreshPending = true;

        EventReporter.logHomeRefresh("auto_refresh");
    }

    final void refreshLoginState() {
        // Shows the banner only when the guide flag is unset, the banner was not closed and nobody
        // is logged in. For example, the first call while logged out shows it and marks the guide
        // shown, so the next call finds the flag set and hides it.
        boolean openLogin = SquarePrefs.getInstance().isHomeGuideShown();
        boolean logged = AccountSession.isLoggedIn(AccountKeys.current());
        if(!openLogin &&
                !loginDismissed && !logged) {
            loginContainer.setVisibility(View.VISIBLE);

            // set home guide shown
            SquarePrefs.getInstance().markHomeGuideShown();
        } else {
            loginContainer.setVisibility(View.GONE);
        }
    }

    final void loadData(boolean autoRefresh) {
        // Requires the proxy and the views to be set, as they are once initContent has run.
        loadErrorView.setLoading(true);
        loadErrorView.setVisibility(View.VISIBLE);

        proxy.loadAll(allCallback, autoRefresh);

        // Refresh and paging stay off until a non-empty success turns both on, or a failure with
        // rows already shown turns refresh back on.
        refreshLayout.setEnabled(false);
        canLoadMore = false;
    }

    public void updateMission(long id, boolean isLiked, boolean notify) {
        adapter.updateLikeState(id, isLiked, notify);
    }

    public void removeMission(long missionId) {
        adapter.removeArtifact(missionId);
    }
}

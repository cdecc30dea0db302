package com.fennomex.camera.lite.ugc.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.ugc.bean.SquareError;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks.RequestListCallback;
import com.fennomex.camera.lite.views.PageLoadErrorView;
import com.fennomex.camera.lite.views.PullToRefreshView;

import java.util.List;

/**
 * Base of the square's and user centre's paged lists: a RecyclerView of tiles in two columns inside a PullToRefreshView,
 * covered by a PageLoadErrorView while loading or after a failure. A subclass makes the adapter
 * (createAdapter), reads its arguments (initPageData) and runs its loader: requestList loads the
 * first page again, refreshList the next page. The first page loads when the view is created,
 * unless setAutoLoadDisabled(true) was called; then it loads when the page first becomes visible.
 *
 * @param <T> the item type
 * @param <P> the presenter the adapter's rows report to
 */
public abstract class UgcListFragment<T, P> extends Fragment {

    /** Told when a first-page load finished, with or without items. */
    public interface OnLoadFinishObserver {
        void onLoadFinished();
    }

    /** The adapter of a UgcListFragment: items are set, appended, updated (liked) and removed by id. */
    public abstract static class IUgcListPageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract void setItems(List<T> items);

        public abstract void appendItems(List<T> items);

        public abstract void updateItem(long id, boolean liked);

        public abstract void removeItem(long id);
    }

    protected IUgcListPageAdapter<T> adapter;
    protected PageLoadErrorView pageLoadStateView;
    protected PullToRefreshView refreshLayout;
    protected RecyclerView recyclerView;
    private P presenter;
    private boolean autoLoadDisabled;
    private boolean loaded;
    private boolean loading;
    private OnLoadFinishObserver loadFinishObserver;

    public abstract IUgcListPageAdapter<T> createAdapter();

    public abstract void initPageData();

    public abstract void requestList(RequestListCallback<T> callback);

    public abstract void refreshList(RequestListCallback<T> callback);

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public void setAutoLoadDisabled(boolean disabled) {
        this.autoLoadDisabled = disabled;
    }

    public void setLoadFinishObserver(OnLoadFinishObserver observer) {
        this.loadFinishObserver = observer;
    }

    public IUgcListPageAdapter<T> getAdapter() {
        return adapter;
    }

    public PageLoadErrorView getPageLoadStateView() {
        return pageLoadStateView;
    }

    public PullToRefreshView getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Drops cached views; subclasses that keep a view cache clear it here. */
    public void clearCache() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPageData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        refreshLayout = new PullToRefreshView(context);
        recyclerView = new RecyclerView(context);
        // Two columns of tiles; the grid's default item params fill each column's width.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        refreshLayout.setContentView(recyclerView);
        root.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageLoadStateView = new PageLoadErrorView(context);
        pageLoadStateView.setVisibility(View.GONE);
        root.addView(pageLoadStateView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
        pageLoadStateView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
        if (!autoLoadDisabled || getUserVisibleHint()) {
            loadData(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A preloaded page loads the first time it is shown.
        if (isVisibleToUser && !loaded && !loading && adapter != null) {
            loadData(false);
        }
    }

    /**
     * Loads the first page again (more false: the list is replaced) or the next page (more true:
     * items are appended).
     */
    public void loadData(final boolean more) {
        if (adapter == null) {
            return;
        }
        loading = true;
        if (!more && adapter.getItemCount() <= 0) {
            pageLoadStateView.setVisibility(View.VISIBLE);
            pageLoadStateView.setLoading(true);
        }
        RequestListCallback<T> callback = new RequestListCallback<T>() {
            private boolean empty = true;

            @Override
            public void onSuccess(List<T> list) {
                if (adapter == null) {
                    return;
                }
                empty = list == null || list.isEmpty();
                if (more) {
                    if (!empty) {
                        adapter.appendItems(list);
                    }
                    // An empty next page means the end of the list.
                    refreshLayout.setLoadMoreEnabled(!empty);
                } else {
                    adapter.setItems(list);
                    refreshLayout.setLoadMoreEnabled(!empty);
                }
                if (adapter.getItemCount() <= 0) {
                    pageLoadStateView.setState(true, PageLoadErrorView.STATE_EMPTY);
                    pageLoadStateView.setVisibility(View.VISIBLE);
                } else {
                    pageLoadStateView.setState(false, 0);
                    pageLoadStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(SquareError error) {
                if (adapter == null) {
                    return;
                }
                if (adapter.getItemCount() <= 0) {
                    pageLoadStateView.setState(true, PageLoadErrorView.STATE_FAILED);
                    pageLoadStateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadEnd() {
                loading = false;
                if (refreshLayout == null) {
                    return;
                }
                pageLoadStateView.setLoading(false);
                if (more) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                    loaded = true;
                    if (loadFinishObserver != null) {
                        loadFinishObserver.onLoadFinished();
                    }
                }
            }
        };
        if (more) {
            refreshList(callback);
        } else {
            requestList(callback);
        }
    }

    public void removeItem(long id) {
        if (adapter != null) {
            adapter.removeItem(id);
        }
    }

    /** Events from the event bus, passed on by the owner (pager adapters); subclasses act on their codes. */
    public void onEvent(int code, @Nullable Object data) {
    }
}

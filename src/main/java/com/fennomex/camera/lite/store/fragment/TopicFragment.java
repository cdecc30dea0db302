package com.fennomex.camera.lite.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.adapter.SolidStoreTopicAdapter;
import com.fennomex.camera.lite.store.adapter.TopicItemDecoration;
import com.fennomex.camera.lite.store.category.presenter.TopicPresenter;
import com.fennomex.camera.lite.store.material.CategoryInfo2;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.scroll.LoadMoreListener;
import com.fennomex.camera.lite.store.scroll.StoreScrollListener;
import com.fennomex.camera.lite.store.scroll.TopicScrollListener;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.view.SolidStoreLoadErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of one second-level store category: a vertical list of topics, each with its row of
 * materials. The first page loads when the view is created, later pages when the list is scrolled
 * to its end; the topic fully in view and the topics per screen are reported.
 */
public final class TopicFragment extends Fragment implements ListView2, LoadMoreListener {
    private static final String ARG_FIRST_ID = "first_id";
    private static final String ARG_SECOND_ID = "second_id";
    private static final String ARG_NAME = "name";
    private static final String ARG_FROM = "from";
    private static final String ARG_POSITION = "position";

    private Integer firstId;
    private int secondId;
    private String name;
    private String from;
    private final ArrayList<CategoryInfo2> topics = new ArrayList<>();
    private TopicPresenter presenter;
    private SolidStoreTopicAdapter adapter;
    private RecyclerView recyclerView;
    private TopicScrollListener scrollListener;
    private StoreScrollListener exposureListener;
    private SolidStoreLoadErrorView loadErrorView;
    private boolean itemsPerScreenReported;
    private boolean hasMore;

    public static TopicFragment newInstance(Integer firstId, int secondId, String name, String from, int position) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        if (firstId != null) {
            args.putInt(ARG_FIRST_ID, firstId);
        }
        args.putInt(ARG_SECOND_ID, secondId);
        args.putString(ARG_NAME, name);
        args.putString(ARG_FROM, from);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setExposureListener(StoreScrollListener listener) {
        exposureListener = listener;
        if (scrollListener != null) {
            scrollListener.setStoreScrollListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            firstId = args.containsKey(ARG_FIRST_ID) ? args.getInt(ARG_FIRST_ID) : null;
            secondId = args.getInt(ARG_SECOND_ID);
            name = args.getString(ARG_NAME);
            from = args.getString(ARG_FROM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_solid_store_topic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.topic_list);
        loadErrorView = view.findViewById(R.id.store_load_error_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopicItemDecoration(getContext()));
        adapter = new SolidStoreTopicAdapter(getContext(), firstId, secondId, from, "store_list_page");
        recyclerView.setAdapter(adapter);
        scrollListener = new TopicScrollListener(layoutManager);
        scrollListener.setLoadMoreListener(this);
        scrollListener.setStoreScrollListener(exposureListener);
        recyclerView.addOnScrollListener(scrollListener);
        loadErrorView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        presenter = new TopicPresenter(getContext());
        presenter.attachView(this);
        refresh();
    }

    private void refresh() {
        loadErrorView.showError(false, null);
        loadErrorView.showLoading(topics.isEmpty());
        presenter.refreshTopic(firstId != null ? firstId : -1, secondId, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        topics.clear();
    }

    @Override
    public void showItems(Object items, boolean isNew, boolean hasMoreData) {
        if (loadErrorView == null) {
            return;
        }
        loadErrorView.showLoading(false);
        if (isNew) {
            topics.clear();
        }
        topics.addAll((List<CategoryInfo2>) items);
        adapter.setTopicList(topics);
        hasMore = hasMoreData;
        // Scroll reports and paging start once the list has its first topics.
        scrollListener.setLoadMoreEnabled(true);
    }

    @Override
    public void showError(ResponseCode errorCode) {
        if (loadErrorView == null) {
            return;
        }
        loadErrorView.showLoading(false);
        // Errors of later pages leave the topics already shown on screen.
        if (!topics.isEmpty()) {
            return;
        }
        int message;
        if (errorCode == ResponseCode.CODE_NO_NETWORK) {
            message = R.string.no_network;
        } else if (errorCode == ResponseCode.CODE_DATA_NULL) {
            message = R.string.community_no_data;
        } else {
            message = R.string.store_load_failed;
        }
        loadErrorView.showError(true, getString(message));
    }

    @Override
    public void onLoadMore() {
        if (presenter != null && hasMore) {
            presenter.loadPage(firstId != null ? firstId : -1, secondId);
        }
    }

    @Override
    public void reportVisibleTopicPosition(Integer num) {
        StoreStatistics.reportListPage(getContext(), firstId, String.valueOf(secondId), name, String.valueOf(num));
    }

    @Override
    public void reportItemsPerScreen(Integer num) {
        // The count is measured once per list; it is reported once.
        if (itemsPerScreenReported || num == null || num < 0) {
            return;
        }
        itemsPerScreenReported = true;
        StoreStatistics.reportTopicCount(firstId, String.valueOf(secondId), name);
    }

    /** Reports the topics in view now, as after a scroll. */
    public void reportExposure() {
        if (scrollListener != null && recyclerView != null) {
            scrollListener.handleScroll(recyclerView, false);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

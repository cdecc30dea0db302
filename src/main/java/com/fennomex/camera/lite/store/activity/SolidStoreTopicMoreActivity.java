package com.fennomex.camera.lite.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.adapter.SolidStoreItemAdapter;
import com.fennomex.camera.lite.store.category.presenter.TopicMorePresenter;
import com.fennomex.camera.lite.store.material.CategoryInfo2;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.mvp.TopicView;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.view.SolidStoreLoadErrorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * All materials of one store topic, under the topic's cover, title and description. Opened from a
 * topic's "more" button (Companion.launch) or by a deep link with the string extras "first_id"
 * (the first-level classify id) and "id" (the topic's classify id).
 */
public final class SolidStoreTopicMoreActivity extends BaseActivity implements TopicView {
    private static final String EXTRA_FIRST_ID = "first_id";
    private static final String EXTRA_SECOND_ID = "second_id";
    private static final String EXTRA_SOURCE = "from_source";
    private static final String EXTRA_TOPIC = "topic";
    private static final String EXTRA_PAGE = "page_name";
    private static final String EXTRA_ID = "id";

    private TopicMorePresenter presenter;
    private SolidStoreItemAdapter adapter;
    private SolidStoreLoadErrorView loadErrorView;
    private int firstId;
    private int secondId;
    private int topicId;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Context context, Integer firstId, Integer secondId, String source, CategoryInfo2 topic, String pageName) {
            Intent intent = new Intent(context, SolidStoreTopicMoreActivity.class);
            intent.putExtra(EXTRA_FIRST_ID, firstId != null ? firstId : -1);
            intent.putExtra(EXTRA_SECOND_ID, secondId != null ? secondId : -1);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_TOPIC, (Serializable) topic);
            intent.putExtra(EXTRA_PAGE, pageName);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_solid_store_topic_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CategoryInfo2 topic = (CategoryInfo2) intent.getSerializableExtra(EXTRA_TOPIC);
        if (topic != null) {
            firstId = intent.getIntExtra(EXTRA_FIRST_ID, -1);
            secondId = intent.getIntExtra(EXTRA_SECOND_ID, -1);
            topicId = topic.getClassifyId() != null ? topic.getClassifyId() : -1;
        } else {
            firstId = parseId(intent.getStringExtra(EXTRA_FIRST_ID));
            secondId = -1;
            topicId = parseId(intent.getStringExtra(EXTRA_ID));
        }
        String source = intent.getStringExtra(EXTRA_SOURCE);
        String pageName = intent.getStringExtra(EXTRA_PAGE);

        findViewById(R.id.titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.topic_more_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new SolidStoreItemAdapter(this, true, pageName, source);
        recyclerView.setAdapter(adapter);
        loadErrorView = findViewById(R.id.store_load_error_view);
        loadErrorView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        if (topic != null) {
            showTopicTitle(topic.getClassifyName());
            showTopicCover(topic.getBanner());
        }
        presenter = new TopicMorePresenter(this);
        presenter.attachView(this);
        loadData();
    }

    private static int parseId(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void loadData() {
        loadErrorView.showError(false, null);
        loadErrorView.showLoading(true);
        presenter.loadMoreTopics(firstId, secondId, topicId, false);
    }

    @Override
    public void showTopicCover(String coverUrl) {
        ImageView cover = findViewById(R.id.topic_more_cover);
        Glide.with(this).load(coverUrl).placeholder(R.drawable.store_item_placeholder).into(cover);
    }

    @Override
    public void showTopicDescription(String description) {
        ((TextView) findViewById(R.id.topic_more_description)).setText(description);
    }

    @Override
    public void showTopicTitle(String title) {
        ((TextView) findViewById(R.id.titlebar_text)).setText(title);
    }

    @Override
    public void showItems(Object items, boolean isNew, boolean hasMoreData) {
        loadErrorView.showLoading(false);
        adapter.setItems(new ArrayList<StoreMaterial>((List<StoreMaterial>) items));
    }

    @Override
    public void showError(ResponseCode errorCode) {
        loadErrorView.showLoading(false);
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
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

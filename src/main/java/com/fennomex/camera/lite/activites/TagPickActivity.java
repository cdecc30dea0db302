package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.tags.TagRepository;
import com.fennomex.camera.lite.views.flowlayout.FlowAdapter;
import com.fennomex.camera.lite.views.flowlayout.FlowLayout;
import com.fennomex.camera.lite.widget.ProgressWheel;
import com.l.camera.lite.business.tag.TagBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The tag picker: recommended tags from the tag server, a search box that searches tags as the
 * user types (500 ms after the last change), and the typed text as a new tag. Picking a tag
 * returns it to the caller as the Serializable extra "extra_tag". An optional mission (extra
 * "extra_mission") is shown above the tags while not searching.
 */
public final class TagPickActivity extends BaseActivity {
    public static final String EXTRA_MISSION = "extra_mission";
    public static final String EXTRA_TAG = "extra_tag";
    private static final int MAX_TAG_LENGTH = 20;
    private static final boolean DEBUG = false;

    private Mission mission;
    private Handler searchHandler;
    private String searchText = "";
    private boolean searchMode;
    private boolean recommendEmpty;
    private TagSearchResultAdapter searchResultAdapter;
    private TagRepository repository;
    private HashMap<Integer, View> viewCache;

    public static void startForResult(Activity activity, Mission mission, int requestCode) {
        Intent intent = new Intent(activity, TagPickActivity.class);
        if (mission != null) {
            intent.putExtra(EXTRA_MISSION, mission);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_tag_pick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mission = getIntent().getParcelableExtra(EXTRA_MISSION);
        repository = new TagRepository(this);
        searchHandler = new Handler(Looper.getMainLooper(), new TagPickHandlerCallback(this));

        findCachedViewById(R.id.tag_pick_close_iv).setOnClickListener(new TagPickCloseClickListener(this));
        EditText input = (EditText) findCachedViewById(R.id.search_text_input_edt);
        input.setCursorVisible(false);
        input.setOnClickListener(new TagSearchOpenClickListener(this));
        input.addTextChangedListener(new TagSearchWatcher(this, input, MAX_TAG_LENGTH));
        findCachedViewById(R.id.tag_search_icon_iv).setOnClickListener(new TagPickSearchClickListener(this));
        findCachedViewById(R.id.tag_search_cancel_tv).setOnClickListener(new TagSearchCancelClickListener(this));
        findCachedViewById(R.id.search_text_clear_iv).setOnClickListener(new TagSearchClearClickListener(this));
        findCachedViewById(R.id.search_tip_ly).setOnClickListener(new TagConfirmClickListener(this));

        searchResultAdapter = new TagSearchResultAdapter(this);
        RecyclerView results = (RecyclerView) findCachedViewById(R.id.tag_search_result_rv);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(searchResultAdapter);

        RelativeLayout missionBar = (RelativeLayout) findCachedViewById(R.id.rl_mission);
        if (mission != null) {
            ((TextView) findCachedViewById(R.id.tag_mission_name_tv)).setText(mission.name);
            missionBar.setVisibility(View.VISIBLE);
        } else {
            missionBar.setVisibility(View.GONE);
        }

        repository.fetchTags(new TagRecommendCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchHandler.removeCallbacksAndMessages(null);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Returns the picked tag to the caller and closes. */
    public final void selectTag(TagBean tagBean) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TAG, tagBean));
        finish();
    }

    /** Asks the tag server for tags matching the text; the answer goes to TagSearchCallback. */
    public final void searchTag(String text) {
        if (text.isEmpty()) {
            return;
        }
        repository.searchTags(text, new TagSearchCallback(this, text));
    }

    public final String getSearchText() {
        return searchText;
    }

    public final boolean isSearchMode() {
        return searchMode;
    }

    public final void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public final TagSearchResultAdapter getSearchResultAdapter() {
        return searchResultAdapter;
    }

    /** One result row per tag, the part that matches the search text in bold. */
    public final List<SearchResultItem> buildSearchResultItems(List<TagBean> tags, String text) {
        List<SearchResultItem> items = new ArrayList<>();
        for (TagBean tag : tags) {
            SpannableString label = new SpannableString(tag.getName());
            int start = tag.getName().toLowerCase(Locale.ROOT).indexOf(text.toLowerCase(Locale.ROOT));
            if (start >= 0 && !text.isEmpty()) {
                label.setSpan(new StyleSpan(Typeface.BOLD), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            items.add(new SearchResultItem(tag, label));
        }
        return items;
    }

    /**
     * Queues a search of text (the current search text when null), at once or after the typing
     * delay; a newer search replaces a queued one.
     */
    public static final void startSearch(TagPickActivity activity, String text, boolean now) {
        Message message = activity.searchHandler.obtainMessage();
        message.what = 0;
        message.obj = text != null ? text : activity.searchText;
        activity.searchHandler.removeCallbacksAndMessages(null);
        activity.searchHandler.sendMessageDelayed(message, now ? 0L : 500L);
    }

    /** No tag matches: the tip offers the typed text as a new tag. */
    public static final void showNoResultTip(TagPickActivity activity, String text) {
        ((ProgressWheel) activity.findCachedViewById(R.id.search_tip_pw)).setVisibility(View.GONE);
        ((RecyclerView) activity.findCachedViewById(R.id.tag_search_result_rv)).setVisibility(View.GONE);
        ((LinearLayout) activity.findCachedViewById(R.id.tag_recommend_ly)).setVisibility(View.GONE);
        ((ImageView) activity.findCachedViewById(R.id.search_tip_arrow_right)).setVisibility(View.VISIBLE);
        LinearLayout tip = (LinearLayout) activity.findCachedViewById(R.id.search_tip_ly);
        tip.setVisibility(View.VISIBLE);
        tip.setClickable(true);
        ((TextView) activity.findCachedViewById(R.id.search_tip_text_tv)).setText(
                Html.fromHtml(activity.getString(com.photoeditor.cutpaste.R.string.search_tag_error_tip, text)));
    }

    public static final boolean isDebug() {
        return DEBUG;
    }

    public static final String getSearchText(TagPickActivity activity) {
        return activity.searchText;
    }

    public static final void setSearchText(TagPickActivity activity, String text) {
        activity.searchText = text;
    }

    public static final boolean isRecommendEmpty(TagPickActivity activity) {
        return activity.recommendEmpty;
    }

    public static final void setRecommendEmpty(TagPickActivity activity, boolean empty) {
        activity.recommendEmpty = empty;
    }

    public static final Mission getMission(TagPickActivity activity) {
        return activity.mission;
    }

    public static final Handler getSearchHandler(TagPickActivity activity) {
        return activity.searchHandler;
    }

    /** The recommended tags in the flow layout; a tap picks one. */
    public final class MyTagAdapter extends FlowAdapter<TagBean> {
        final TagPickActivity activity = TagPickActivity.this;

        public MyTagAdapter(List<TagBean> tags) {
            super(tags);
        }

        @Override
        public View getView(FlowLayout parent, int position, TagBean item) {
            TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_tag_search_result_item, parent, false);
            view.setText(item.getName());
            view.setOnClickListener(new TagAdapterItemClickListener(this, item));
            return view;
        }
    }

    /** One search result: the tag and its label. */
    public static final class SearchResultItem {
        private final TagBean tagBean;
        private final CharSequence label;

        SearchResultItem(TagBean tagBean, CharSequence label) {
            this.tagBean = tagBean;
            this.label = label;
        }

        public final TagBean getTagBean() {
            return tagBean;
        }

        public final CharSequence getLabel() {
            return label;
        }
    }

    /** The search results; a tap picks the row's tag. */
    public static final class TagSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final TagPickActivity activity;
        private List<SearchResultItem> items = new ArrayList<>();

        TagSearchResultAdapter(TagPickActivity activity) {
            this.activity = activity;
        }

        public final void setItems(List<SearchResultItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_search_result_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SearchResultItem item = items.get(position);
            ((TextView) holder.itemView).setText(item.getLabel());
            holder.itemView.setOnClickListener(new TagSearchResultItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

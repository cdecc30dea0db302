package com.fennomex.camera.lite.store.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.StickerDownloadDispatcher;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.store.adapter.StorePagerAdapter;
import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.fragment.TabResourceFragment;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Store panel of the cut-out editor's background tabs: a tab strip over one TabResourceFragment
 * per category, with a loading / error layout on top. Page results, download events and the
 * selection are routed to the category's tab through a StickerDownloadDispatcher.
 */
public class EditStoreView extends LinearLayout implements ExceptionLayout.ReloadOnclickListener {
    private final DragTabLayout tabLayout;
    private final ViewPager viewPager;
    private final ExceptionLayout exceptionLayout;
    private View.OnClickListener reloadListener;
    private StickerDownloadDispatcher dispatcher;
    private final List<Integer> categoryIds = new ArrayList<>();
    private int classifyType = 0;

    public EditStoreView(Context context) {
        this(context, null);
    }

    public EditStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new DragTabLayout(context, null);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(context);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager = new ViewPager(context);
        // A pager holding fragments needs an id of its own.
        viewPager.setId(View.generateViewId());
        content.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        exceptionLayout = new ExceptionLayout(context, null);
        exceptionLayout.setReloadOnclickListener(this);
        content.addView(exceptionLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
    }

    /**
     * Classify type handed to each tab fragment: 0 for the online backgrounds, 9 for Unsplash.
     */
    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    /**
     * The listener runs when the user taps retry on the error layout; the layout shows loading
     * again first.
     */
    public void setReloadOnclickListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    @Override
    public void onReload() {
        exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
        if (reloadListener != null) {
            reloadListener.onClick(this);
        }
    }

    /**
     * Builds one tab per category and selects the one whose classify id is selectedCategoryId.
     * A refresh (refreshing true) with the same categories as shown keeps the tabs as they are.
     */
    public void setCategories(List<CategoryInfo> categories, Boolean refreshing, StoreRequestCallback request,
                              String pageName, int selectedCategoryId, FragmentManager fragmentManager) {
        List<Integer> ids = new ArrayList<>();
        for (CategoryInfo info : categories) {
            ids.add(info.getClassifyIdValue());
        }
        exceptionLayout.setLayoutState(ExceptionLayout.State.DATA);
        exceptionLayout.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(refreshing) && dispatcher != null && ids.equals(categoryIds)) {
            return;
        }
        categoryIds.clear();
        categoryIds.addAll(ids);
        ArrayList<TabResourceFragment> fragments = new ArrayList<>();
        HashMap<Integer, StickerCategoryTab> tabs = new HashMap<>();
        for (CategoryInfo info : categories) {
            TabResourceFragment fragment = new TabResourceFragment();
            StickerCategoryTab tab = new StickerCategoryTab(info.getClassifyIdValue(), info.getClassifyName(), false);
            tab.setRequest(request);
            tab.setPageName(pageName);
            fragment.setAdapter(tab);
            tabs.put(info.getClassifyIdValue(), tab);
            Bundle bundle = new Bundle();
            bundle.putInt("classify_id", info.getClassifyIdValue());
            bundle.putString("classify_name", info.getClassifyName());
            bundle.putInt("classify_type", classifyType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new StorePagerAdapter(fragments, fragmentManager));
        tabLayout.setupWithViewPager(viewPager, false);
        for (int i = 0; i < categories.size() && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(categories.get(i).getClassifyName());
        }
        // A single category needs no tab strip.
        tabLayout.setVisibility(categories.size() > 1 ? View.VISIBLE : View.GONE);
        dispatcher = new StickerDownloadDispatcher(tabs);
        int index = ids.indexOf(selectedCategoryId);
        if (index >= 0) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * The classify id of the category shown now, or -1 before any category is shown.
     */
    public int getCurrentCategoryId() {
        int index = viewPager.getCurrentItem();
        return index >= 0 && index < categoryIds.size() ? categoryIds.get(index) : -1;
    }

    public void setTopics(int categoryId, List<TopicInfo> topics, boolean hasMore) {
        if (dispatcher != null) {
            dispatcher.onTopicsLoaded(categoryId, topics, hasMore);
        }
    }

    public void setResources(int categoryId, List<StickerInfo> resources, boolean hasMore) {
        if (dispatcher != null) {
            dispatcher.onWordicsLoaded(categoryId, resources, hasMore);
        }
    }

    /**
     * Whole-view error: no network, no data, or a failed request.
     */
    public void showError(ResponseCode code) {
        exceptionLayout.setVisibility(View.VISIBLE);
        switch (code) {
            case CODE_NO_NETWORK:
                exceptionLayout.setLayoutState(ExceptionLayout.State.NO_NET);
                break;
            case CODE_DATA_NULL:
                exceptionLayout.setLayoutState(ExceptionLayout.State.EMPTY);
                break;
            default:
                exceptionLayout.setLayoutState(ExceptionLayout.State.ERROR);
                break;
        }
    }

    /**
     * Error of one category's page, told to that category's tab only.
     */
    public void showPageError(ResponseCode code, int categoryId) {
        if (dispatcher == null) {
            return;
        }
        switch (code) {
            case CODE_NO_NETWORK:
                dispatcher.onDownloadCompleted(categoryId);
                break;
            case CODE_DATA_NULL:
                dispatcher.onDownloadStarted(categoryId);
                break;
            default:
                dispatcher.onDownloadPaused(categoryId);
                break;
        }
    }

    public void onDownloadCompleted(int categoryId, String stickerId, String filePath) {
        if (dispatcher != null) {
            dispatcher.onFileReady(categoryId, stickerId, filePath);
        }
    }

    public void onDownloadProgress(int categoryId, String stickerId, int progress) {
        if (dispatcher != null) {
            dispatcher.onProgress(categoryId, stickerId, progress);
        }
    }

    public void onDownloadFailed(int categoryId, String stickerId, DownloadInfo info) {
        if (dispatcher != null) {
            dispatcher.onError(categoryId, stickerId, info);
        }
    }

    /**
     * Marks stickerId selected in its category and unselected in every other; -1 with "" clears
     * the selection.
     */
    public void setSelectedItem(int categoryId, String stickerId) {
        if (dispatcher != null) {
            dispatcher.updateSelection(categoryId, stickerId);
        }
    }

    /**
     * Drops the tabs and the dispatcher; later events are ignored.
     */
    public void release() {
        dispatcher = null;
        categoryIds.clear();
        viewPager.setAdapter(null);
    }
}

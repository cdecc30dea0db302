package com.fennomex.camera.lite.cutout.ui.background;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;
import com.fennomex.camera.lite.square.data.MissionCache;
import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;
import com.fennomex.camera.lite.store.view.EditStoreView;

import java.util.List;

/**
 * Background tab of the store's own backgrounds: categories as tabs, each paging its topics. A
 * tapped item is downloaded first; the download for the last tapped item selects it. Selections
 * go to the BackgroundResourceListener and are mirrored in the EditStoreView.
 */
public class OnlineFragment extends BaseGalleryFragment implements BackgroundTab {
    /**
     * Store classify type of the background categories.
     */
    private static final int CLASSIFY_TYPE = 0;
    /**
     * Items asked for in every page request.
     */
    private static final int PAGE_SIZE = 80;
    private BackgroundResourceListener mListener;
    EditStoreView mEditStoreView;
    private final String mPageName = "cuteditov_edit_page";
    /**
     * Adapter type from resetCategory; type 2 (the square tab set) reloads on resume when the
     * mission list comes in.
     */
    private int mType;
    /**
     * Id from the last asset tap. A download that completes for this id selects it, then this is
     * cleared to "".
     */
    String mSelectedAssetId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online, container, false);
        mEditStoreView = view.findViewById(R.id.edit_store_view);
        mEditStoreView.setReloadOnclickListener(v -> reloadCategories());
        loadCategories();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mType == 2 && mEditStoreView != null) {
            new MissionCache().loadMissionList(new MissionListCallback(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEditStoreView = null;
    }

    /**
     * Requests the background categories; OnlineResourceCallback shows them or the error.
     */
    void loadCategories() {
        StickerLoader.INSTANCE.loadStickersByType(attachedContext, CLASSIFY_TYPE, new OnlineResourceCallback(this));
    }

    /**
     * Retry from the error layout.
     */
    private void reloadCategories() {
        StickerLoader.INSTANCE.loadStickersByType(attachedContext, CLASSIFY_TYPE, new OnlineResourceCallbackAlt(this));
    }

    /**
     * pageIndex is zero-based; PagedResourceCallback hands the topics to the category's tab.
     */
    private void loadPage(int categoryId, int pageIndex) {
        StickerLoader.INSTANCE.loadTopics(attachedContext, CLASSIFY_TYPE, categoryId, PAGE_SIZE, pageIndex,
                new PagedResourceCallback(this, categoryId));
    }

    /**
     * Loads the first page of the category's resources again; CategoryPageCallback hands them to
     * the category's tab.
     */
    void refreshCategory(int categoryId) {
        if (isInactive()) {
            return;
        }
        StickerLoader.INSTANCE.loadTopicResource(attachedContext, categoryId, 0, PAGE_SIZE, 2,
                new CategoryPageCallback(this, categoryId));
    }

    void showCategories(List<CategoryInfo> list, boolean isLocalData) {
        mEditStoreView.setCategories(list, !isLocalData, new TabResourceRequest(), mPageName, -1,
                getChildFragmentManager());
    }

    /**
     * True once the view is gone or the host activity is missing, finishing or destroyed.
     */
    boolean isInactive() {
        if (mEditStoreView == null || attachedContext == null) {
            return true;
        }
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void updateSelectedItem(int itemIndex, String tag) {
        if (mEditStoreView != null) {
            mEditStoreView.setSelectedItem(itemIndex, tag);
        }
    }

    @Override
    public void resetCategory(int type) {
        mType = type;
    }

    @Override
    public void releaseResources() {
        if (mEditStoreView != null) {
            mEditStoreView.release();
        }
    }

    public void setResourceListener(BackgroundResourceListener l) {
        mListener = l;
    }

    final void onResourceSelected(int index, String tag, StickerInfo resource) {
        if (mListener != null) {
            mListener.onResourceChanged(true, resource, this);
        }
        updateSelectedItem(index, resource.getStickerId());
    }

    /**
     * Routes store-view events back to this fragment: paging, downloads, selection and asset-tap
     * statistics.
     */
    class TabResourceRequest implements StoreRequestCallback {
        final OnlineFragment fragment = OnlineFragment.this;

        @Override
        public void onLoadPage(int categoryId, int page) {
            loadPage(categoryId, page);
        }

        @Override
        public void onDownload(int categoryId, String tag, StickerInfo resource) {
            ExtendDownloader.INSTANCE.download(attachedContext, resource, mPageName,
                    new StoreDownloadCallback(this, categoryId, resource, tag));
        }

        @Override
        public void onSelect(int categoryId, String tag, StickerInfo resource) {
            onResourceSelected(categoryId, tag, resource);
        }

        @Override
        public void onAssetClick(String assetId, String tag) {
            mSelectedAssetId = assetId;
            StatsReporter.reportCategorized("store_asset_click", mPageName, "background", tag, assetId, "online");
        }
    }
}

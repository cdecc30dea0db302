/*
 * Shows the Unsplash page of the background picker. On view creation it binds the EditStoreView
 * and requests the category list. The store view then asks for pages, downloads and selections
 * through TabResourceRequest. Replies come back through CategoryCallback, TopicCallback and
 * UnsplashDownloadCallback, which write to mEditStoreView and mSelectedAssetId. A pick is reported
 * to the BackgroundResourceListener and highlighted in the view. Requests are built with
 * attachedContext from the base fragment.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;
import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.json.TopicListParser;
import com.fennomex.camera.lite.store.json.UnsplashListParser;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.topic.callback.CategoryListRepository;
import com.fennomex.camera.lite.store.topic.callback.TopicListRepository;
import com.fennomex.camera.lite.store.view.EditStoreView;

import java.util.List;

public class UnsplashFragment extends BaseGalleryFragment implements BackgroundTab{
    private BackgroundResourceListener mListener;
    @BindView(R.id.edit_store_view)
    EditStoreView mEditStoreView;
    /**
     * Page name sent with analytics events, category setup and downloads.
     */
    private String mPageName = "cuteditov_edit_page";
    private int mCategoryId = 9;
    /**
     * Number of items requested for each topic page.
     */
    private static final Integer PAGE_SIZE = 80;

    /**
     * Id of the asset last clicked in the store view. Download callbacks compare against it to
     * decide whether to select automatically, and clear it once they do.
     */
    String mSelectedAssetId = "";

    private void loadCategories() {
        // Every category load uses this same request, whether it comes from onCreateView or from
        // the reload control.
        UseCaseHandler.getSharedInstance().execute(new CategoryListRepository(attachedContext),
                new CategoryListRepository
                        .RequestValues(true), new TopicListParser(), new CategoryCallback(this));

    }

    @Override
    public void resetCategory(int type) {
        // Only type 0 resets the category id; other types keep the current value.
        if (type == 0) {
            mCategoryId = 9;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online, container, false);
        ButterKnife.bind(this, view);
        mEditStoreView.setClassifyType(9);
        // The reload control repeats the category request, so a failed load can be tried again.
        mEditStoreView.setReloadOnclickListener(view1 -> loadCategories());
        loadCategories();
        return view;
    }


    @Override
    public void releaseResources() {
        if (mEditStoreView != null) {
            mEditStoreView.release();
        }
    }

    private void loadPage(int categoryIndex, int pageIndex) {
        // The zero-based pageIndex becomes a one-based page number, and the last flag is true only
        // for the first page. For example, pageIndex 0 requests page 1 of 80 items with true, and
        // pageIndex 2 requests page 3 with false.
        UseCaseHandler.getSharedInstance().execute(new TopicListRepository(attachedContext),
                new TopicListRepository.RequestValues(categoryIndex, pageIndex + 1,
                        PAGE_SIZE,
                        pageIndex == 0),
                new UnsplashListParser(attachedContext),
                new TopicCallback(this, categoryIndex));
    }

    void showResources(List<CategoryInfo> list, Boolean tabLoadingFlag) {
        // A fresh TabResourceRequest and the child fragment manager are passed, so the store
        // view's page, download and selection requests all route back into this fragment.
        mEditStoreView.setCategories(list, tabLoadingFlag, new TabResourceRequest(), mPageName, mCategoryId,
                getChildFragmentManager());
    }

    @Override
    public void updateSelectedItem(int itemIndex, String tag) {
        // The view is null before onCreateView binds it; the selection change is skipped in that
        // case.
        if (mEditStoreView != null) {
            mEditStoreView.setSelectedItem(itemIndex, tag);
        }
    }

    public void setResourceListener(BackgroundResourceListener l) {
        mListener = l;
    }

    class TabResourceRequest implements StoreRequestCallback {
        @Override
        public void onLoadPage(int index, int pageNumber) {
            loadPage(index, pageNumber);
        }

        @Override
        public void onDownload(int index, String tag, StickerInfo resource) {
            downloadResource(index, tag, resource);
        }

        @Override
        public void onSelect(int index, String tag, StickerInfo resource) {
            onResourceSelected(index, tag, resource);
        }

        @Override
        public void onAssetClick(String categoryId, String res) {
            // Remembered so that the matching download's completion can select this asset
            // automatically.
            mSelectedAssetId = categoryId;
            StatsReporter.reportCategorized("store_asset_click",
                    mPageName, "background", res, categoryId + "", "unsplash");

        }
    }

    private void downloadResource(int index, String tag, StickerInfo resource) {
        ExtendDownloader.INSTANCE.download(attachedContext, resource, mPageName,
                new UnsplashDownloadCallback(this, index, resource, tag));
    }

    /**
     * The context argument is only checked for null. The result depends on the host activity
     * existing and not being destroyed or finishing.
     */
    boolean isAttached(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            return true;
        }
        return false;
    }

    final void onResourceSelected(int index, String tag, StickerInfo resource) {
        if (mListener != null) {
            mListener.onResourceChanged(true, resource, this);
        }
        // The view highlights the item by the resource's sticker id.
        updateSelectedItem(index, resource.getStickerId());
    }

}

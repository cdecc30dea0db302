/*
 * Sticker or status-text store panel for the cut-out editor. initViews picks the store type from
 * the menu ID, builds the draggable tab and pager views, and starts loading categories with a
 * TabListCallback that holds this fragment; bindTabs builds one tab fragment per category. Each
 * tab asks for pages through TabResourceRequest, and pages, load errors and selections return
 * through this fragment to a StickerDownloadDispatcher and the presenter. The attached2 flag, set
 * in initViews and cleared in release, makes the methods that receive results return early once
 * the panel is released. initViews reads data.menuId, so setData must run first.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationStoreListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.store.StickerDownloadDispatcher;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.store.adapter.StorePagerAdapter;
import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;
import com.fennomex.camera.lite.store.fragment.TabResourceFragment;
import com.fennomex.camera.lite.store.view.DragTabLayout;
import com.fennomex.camera.lite.store.view.DragViewLayout;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StickerFragment extends BasePanel<OperationStoreListener> implements View.OnClickListener, ExceptionLayout.ReloadOnclickListener {
    /**
     * Number of topics requested per page for the sticker type, classifyType 4.
     */
    private static final Integer smallPageSize = 7;
    /**
     * Number of resources requested per page for other types, through loadTopicResource.
     */
    private final Integer pageSize = 80;
    /**
     * Store type sent to the loader: 4 for menu 103 and 5 for menu 306. Any other menu keeps the
     * default of 4.
     */
    private int classifyType = 4;
    ViewPager viewPager;
    DragTabLayout dragTabLayout;
    OperationStoreListener presenter;
    ExceptionLayout exceptionLayout;
    /**
     * True from initViews until release. The methods that receive async results check it before
     * touching views.
     */
    private boolean attached2 = false;
    Context context;
    private DragViewLayout dragLayout;
    StickerDownloadDispatcher storeController;
    PopupWindow popupWindow;
    /**
     * ID of the sticker most recently sent to download.
     */
    String selectedAssetId = "";
    private View closeButton;
    private View saveButton;
    private TextView nameTextView;
    private View bottomLayout;
    /**
     * Analytics page name. setData sets it only for menus 103 and 306, and it is null until then.
     */
    private String pageName;

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_ui_sticker_layout;
    }

    @Override
    public void initViews() {
        if (data.menuId == 103) {
            classifyType = 4;
        } else if (data.menuId == 306) {
            classifyType = 5;
        }
        // Set before any loading starts, so the results that come back see the panel as attached.
        attached2 = true;
        context = view.getContext();
        dragLayout = view.findViewById(R.id.drag_sticker_view);
        // The sticker list is inflated on its own and handed to the drag layout, so the tab strip,
        // error layout and pager are looked up in dragView, not in view.
        View dragView = LayoutInflater.from(view.getContext()).inflate(R.layout.view_sticker_layout, null, false);
        dragLayout.addDragView(dragView);
        dragTabLayout = dragView.findViewById(R.id.tablayout);
        exceptionLayout = dragView.findViewById(R.id.exception_layout);
        viewPager = dragView.findViewById(R.id.viewpager);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        dragLayout.setDragEnable(false); //默认不可以上下拉
        dragLayout.setOnStateChangeListener(new PageChangeListener(this));
        exceptionLayout.setReloadOnclickListener(this);
        view.findViewById(R.id.bottom_layout).setBackgroundColor(context.getResources().getColor(R.color.background_material_dark));
        closeButton = (View) view.findViewById(R.id.close_button);
        saveButton = view.findViewById(R.id.save_button);
        nameTextView = (TextView) view.findViewById(R.id.tv_name_view);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (data.menuId == 103) {
            bottomLayout.setVisibility(View.GONE);
        } else if (data.menuId == 306) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // The cast requires the drag layout to sit in a FrameLayout. Its bottom margin is set to
        // zero for every menu.
        FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) dragLayout.getLayoutParams();
        bottomLayoutParams.bottomMargin = 0;
        dragLayout.setLayoutParams(bottomLayoutParams);

        if (data != null)
            nameTextView.setText(data.lastIndex);
        reload();
        if (presenter != null) {
            // The presenter is told the store type after loading has started.
            presenter.setTab(classifyType);
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

    }

    @Override
    public void release() {
        // Cleared first, so loads still in flight find the panel detached and return early.
        attached2 = false;
        view = null;
        dragLayout = null;
        dragTabLayout = null;
        exceptionLayout = null;
        viewPager = null;
        context = null;
        storeController = null;
        // Only a popup that is showing is dismissed and dropped. A popup that is not showing stays
        // referenced.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != popupWindow && popupWindow.isShowing()) {
            // A popup still on screen when the user returns is closed once a subscription is
            // available.
            if (MemberManager.INSTANCE.isSubscriptionAvailable()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        // Only the status-text menu (306) runs the slide-in animation on pause. Other menus do
        // nothing here.
        if (data.menuId == 306) {
            CutoutAnimator.slideIn(view);
        }
    }

    private void reload() {
        exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
        loadTabs();
    }

    final boolean isAttached2() {
        return attached2;
    }

    private void loadTabs() {
        exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
        // Requests the categories for classifyType. TabListCallback is given this fragment so the
        // result can come back to it.
        StickerLoader.INSTANCE.loadStickersByType(
                dragLayout.getContext(),
                classifyType,
                new TabListCallback(this));
    }

    @Override
    public OperationStoreListener getModel() {
        return presenter;
    }

    private void loadStickerList(int categoryId, int page) {
        // Loads topic pages for the sticker type, with smallPageSize (7) items per page.
        // PagedListCallback is built with the category ID.
        StickerLoader.INSTANCE.loadTopics(context, classifyType, categoryId, smallPageSize, page,
                new PagedListCallback(this, categoryId));
    }

    private void loadSecondaryStickerList(int categoryId, int page) {
        // Loads resource pages for other types, with pageSize (80) items per page.
        StickerLoader.INSTANCE.loadTopicResource(context, categoryId, page, pageSize, 5,
                new TabPageCallback(this, categoryId));
    }

    final void updateStickerPage(List<StickerInfo> stickerInfos, boolean isEnd, int page) {

        // Drops the page when the panel is released or the tabs are not yet bound, because
        // storeController exists only after bindTabs.
        if (isAttached2() && storeController != null) {
            storeController.onWordicsLoaded(page, stickerInfos, isEnd);
        }
    }

    void updateStickerPageItems(List<TopicInfo> stickerInfos, boolean isEnd, int page) {
        // Uses the same guard as updateStickerPage, here for topic lists.
        if (isAttached2() && storeController != null) {
            storeController.onTopicsLoaded(page, stickerInfos, isEnd);
        }
    }

    void bindTabs(List<CategoryInfo> categoryInfos, Boolean noInternet) {
        if (!isAttached2()) {
            return;
        }
        // Dragging is enabled only once categories have loaded.
        dragLayout.setDragEnable(true); //默认可以上下拉
        exceptionLayout.setLayoutState(ExceptionLayout.State.DATA);
        final ArrayList<TabResourceFragment> fragments = new ArrayList<>();
        // Maps each classify ID to its tab adapter. A duplicate ID replaces the earlier entry in
        // the map, while both fragments stay in the pager list.
        final HashMap<Integer, StickerCategoryTab> store = new HashMap<>();

        for (CategoryInfo info : categoryInfos) {
            TabResourceFragment tabResourceFragment = new TabResourceFragment();
            final StickerCategoryTab stickerCategoryTab = new StickerCategoryTab(info.getClassifyIdValue(), info.getClassifyName(), false);
            // Each tab gets its own TabResourceRequest, which calls back into this fragment for
            // pages, downloads, selection and analytics.
            stickerCategoryTab.setRequest(new TabResourceRequest());
            stickerCategoryTab.setPageName(pageName);
            tabResourceFragment.setAdapter(stickerCategoryTab);
            store.put(info.getClassifyIdValue(), stickerCategoryTab);
            //fragment 传递参数到tabFragment
            Bundle bundle = new Bundle();
            bundle.putInt("classify_id", info.getClassifyIdValue());
            bundle.putString("classify_name", info.getClassifyName());
            bundle.putInt("classify_type", classifyType);
            tabResourceFragment.setArguments(bundle);
            fragments.add(tabResourceFragment);
            dragTabLayout.addTab(dragTabLayout.newTab());
        }
        dragTabLayout.setupWithViewPager(viewPager, false);
        // The cast requires the fragment's context to be a FragmentActivity.
        final StorePagerAdapter storePagerAdapter = new StorePagerAdapter(fragments, ((FragmentActivity) context).getSupportFragmentManager());
        //设置适配器
        viewPager.setAdapter(storePagerAdapter);
        if (viewPager.getParent() != null && viewPager.getParent() instanceof ViewGroup) {
            CutoutAnimator.fadeInShort((ViewGroup) viewPager.getParent());
        }

        // Created after the pager is set up, so the update and error methods act only once the
        // tabs exist.
        storeController = new StickerDownloadDispatcher(store);

        // With a single category the tab strip is hidden and no custom titles are made. For
        // example, one category gives one pager page and no visible tabs.
        if (categoryInfos.size() == 1) {
            dragTabLayout.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < categoryInfos.size(); i++) {
            View customView = LayoutInflater.from(context).inflate(R.layout.view_tab_item_layout, dragTabLayout, false);
            TextView tvTabItemTitle = customView.findViewById(R.id.tv_tab_item_title);
            tvTabItemTitle.setText(categoryInfos.get(i).getClassifyName());
            dragTabLayout.getTabAt(i).setCustomView(tvTabItemTitle);
        }
    }

    @Override
    public void onReload() {
        exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
        loadTabs();
    }

    /**
     * Turns a load failure into a dispatcher call for that tab: no network calls
     * onDownloadCompleted, null data calls onDownloadStarted, and every other code calls
     * onDownloadPaused. The failure is ignored after release or before the tabs are bound.
     */
    void handleLoadError(ResponseCode responseCode, int tabId) {
        if (!isAttached2() || storeController == null) {
            return;
        }
        switch (responseCode) {
            case CODE_NO_NETWORK: {
                storeController.onDownloadCompleted(tabId);
                break;
            }
            case CODE_REQUEST_ERROR:
            case CODE_UN_KNOW:
            case CODE_RESPONSE_NOT_OK:
            case CODE_PAGE_SIZE_ERROR:
            case CODE_RESPONSE_SERVICE_ERROR: {
                storeController.onDownloadPaused(tabId);
                break;
            }
            case CODE_DATA_NULL: {
                storeController.onDownloadStarted(tabId);
                break;
            }
            default: {
                storeController.onDownloadPaused(tabId);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Save hands off to presenter.prepare. Close runs presenter.close: for menu 306 only after
        // the slide-out animation finishes, and for other menus at once.
        switch (view.getId()) {
            case R.id.save_button: {
                if (presenter != null) {
                    presenter.prepare();
                }
                break;
            }
            case R.id.close_button: {
                if (data.menuId == 306) {
                    CutoutAnimator.slideOut(this.view, () -> {
                        if (presenter != null) {
                            presenter.close();
                        }
                    });
                } else {
                    if (presenter != null) {
                        presenter.close();
                    }
                }
                break;
            }
        }

    }

    /**
     * Request handler that each tab adapter receives. It reads the fragment's classifyType,
     * context, data and pageName when it is called, not when it is created.
     */
    class TabResourceRequest implements StoreRequestCallback {
        final StickerFragment fragment = StickerFragment.this;

        @Override
        public void onLoadPage(int categoryId, int page) {
            // The sticker type (4) loads topic pages, and every other type loads resource pages.
            if (classifyType == 4)
                loadStickerList(categoryId, page);
            else
                loadSecondaryStickerList(categoryId, page);
        }

        @Override
        public void onDownload(int rank, String pkgId, StickerInfo stickerInfo) {
            // Recorded before the download starts. ResourceDownloadListener gets the rank, sticker
            // and package ID to handle the result.
            selectedAssetId = stickerInfo.getStickerId();
            ExtendDownloader.INSTANCE.download(context, stickerInfo, pageName, new ResourceDownloadListener(this, rank, stickerInfo, pkgId));
        }

        @Override
        public void onSelect(int categoryId, String pkgId, StickerInfo stickerInfo) {
            // A null sticker is ignored.
            if (stickerInfo == null) return;
            applySticker(categoryId, pkgId, stickerInfo);
        }

        @Override
        public void onAssetClick(String assetId, String pkgId) {
            // The asset type follows the menu: sticker for 103, status_text for 306, and empty for
            // any other menu.
            String assetType = "";
            if (data.menuId == 103) {
                assetType = "sticker";
            } else if (data.menuId == 306) {
                assetType = "status_text";
            }
            StatsReporter.reportShort("store_asset_click", pageName, assetType, pkgId, assetId + "");
        }
    }

    /**
     * Acts only while the panel is attached and its tabs are bound. It passes the sticker to the
     * presenter and reports the apply event even when the presenter is null.
     */
    void applySticker(int categoryId, String pkgId, StickerInfo stickerInfo) {
        if (isAttached2() && storeController != null) {
            if (presenter != null) {
                presenter.setStoreItem(stickerInfo);
            }
            String assetType = "";
            if (data.menuId == 103) {
                assetType = "sticker";
            } else if (data.menuId == 306) {
                assetType = "status_text";
            }
            StatsReporter.reportShort("apply_btn", pageName, assetType, pkgId, stickerInfo.getStickerId() + "");
        }
    }

    @Override
    public void setModel(OperationStoreListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setData(MenuBean data) {
        this.data = data;
        // Updates the title only if the views already exist. Otherwise initViews sets it from data
        // later.
        if (this.data != null && this.nameTextView != null) {
            nameTextView.setText(data.lastIndex);
        }

        // pageName is not cleared for other menus, so it keeps any earlier value.
        if (data != null && (data.menuId == 306 || data.menuId == 103)) {
            pageName = "cuteditov_edit_page";
        }

    }

}

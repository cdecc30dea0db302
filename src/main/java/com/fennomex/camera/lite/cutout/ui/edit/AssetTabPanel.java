/*
 * Runs a bottom asset panel: a segmented tab bar over a pager of asset pages, held inside a drag
 * layout. initViews builds the view tree, picks tab titles from tabType, creates the pager adapter
 * and wires listener objects, each of which is given this panel. Those helpers reach the
 * package-private fields, so the fields are null before initViews and after release. setModel must
 * run before initViews for the callback to receive the style index. release undoes the setup and
 * clears the listeners held by ResourceDisplayManager.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.cutout.callback.OperationStyleListener;
import com.fennomex.camera.lite.cutout.ui.background.BackgroundPagerAdapter;
import com.fennomex.camera.lite.cutout.ui.background.OnlineFragment;
import com.fennomex.camera.lite.cutout.ui.background.SelectionListener;
import com.fennomex.camera.lite.cutout.ui.background.UnsplashFragment;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.globalprop.UnsplashPaths;
import com.fennomex.camera.lite.store.fragment.ResourceDisplayManager;
import com.fennomex.camera.lite.store.view.DragViewLayout;
import com.fennomex.camera.lite.widget.NoScrollViewPager;
import com.fennomex.camera.lite.widget.SmartCropGuideView;
import com.fennomex.tablayout.SegmentTabLayout;

public class AssetTabPanel extends BasePanel<OperationStyleListener> {
    /**
     * Chooses the tab titles (0, 1 or 2) and is passed to the adapter; tabType 1 never gets the
     * drag layout listener, and only tabType 0 dispatches from reportTabEvent.
     */
    private final int tabType;
    PopupWindow popupWindow;
    DragViewLayout dragLayout;
    NoScrollViewPager viewPager;
    SegmentTabLayout tabLayout;
    /**
     * True only from the end of initViews until release.
     */
    boolean initialized;
    BackgroundPagerAdapter pagerAdapter;
    OperationStyleListener callback;
    Context context;
    /**
     * Built once with this panel and handed to every adapter created in initViews.
     */
    private SelectionListener pageListener = new BackgroundSelectForwarder(this);

    public AssetTabPanel(int tabType) {
        this.tabType = tabType;
    }


    /**
     * 非引导状态且tabType不为1时，给拖动布局添加布局监听
     */
    private void initDragListener() {
        if (SmartCropGuideView.isGuideShowing()) {
            return;
        }
        if (1 == tabType) {
            return;
        }
        ViewTreeObserver vto = dragLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new CutPageLayoutListener(this));
    }

    /**
     * Does nothing before initViews or after release, because pagerAdapter is null then.
     */
    public void pauseBackground() {
        if (pagerAdapter != null) {
            pagerAdapter.resetSelection();
        }
    }

    public void selectGalleryTab() {
        // The switch is posted, so the fields are checked again when it runs, since release may
        // have nulled them in between. Index 1 is the second tab: Unsplash for tabType 0 when that
        // tab is enabled, gallery for tabType 0 otherwise and for tabType 1, and square_mine for
        // tabType 2.
        tabLayout.post(() -> {

            if (viewPager != null && tabLayout != null) {
                tabLayout.setCurrentTab(1);
                viewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (popupWindow != null && popupWindow.isShowing()) {
            // An open popup is closed on resume only once the member manager reports the
            // subscription as available; otherwise it stays open.
            if (MemberManager.INSTANCE.isSubscriptionAvailable()) {
                popupWindow.dismiss();
            }
        }
    }

    public void setDragEnabled(boolean enabled) {
        if (dragLayout != null) {
            dragLayout.setDragInterceptEnabled(enabled);
        }
    }

    /**
     * @param b 为false时关闭正在显示的popupWindow
     */
    public void hidePopup(boolean b) {
        if (!b && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void initViews() {
        // Requires view to be inflated already, as BasePanel.createView does before calling
        // initViews.
        dragLayout = view.findViewById(R.id.operationUiTabMenuAssetDragLayout);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // The view is inflated without a parent, so no layout params come from the XML root; they
        // are set by hand just below.
        View bottomView = inflater.inflate(R.layout.cut_out_bottom_view, null, false);
        dragLayout.addDragView(bottomView);

        viewPager = bottomView.findViewById(R.id.operationUiTabMenuAssetNoScrollViewPager);
        tabLayout = bottomView.findViewById(R.id.tabLayout);

        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bottomView.setLayoutParams(lp);

        context = view.getContext();
        viewPager.setNoScroll(true);

        dragLayout.setDragEnable(true);
        // Changes in drag state are forwarded to this panel.
        dragLayout.setOnStateChangeListener(new PagerStateForwarder(this));

        tabLayout.setBackgroundColor(context.getResources().getColor(R.color.material_blue_grey_950));
        tabLayout.setVisibility(View.VISIBLE);
        Resources resources = context.getResources();
        String[] titles = null;
        // Any tabType other than 0, 1 or 2 leaves titles null when it is passed to setTabData.
        switch (tabType) {

            case 0:
                // With the Unsplash cut flag on there are three tabs (online, unsplash, gallery);
                // with it off there are two (online, gallery).
                titles = UnsplashPaths.INSTANCE.isCutEnabled() ? new String[]{resources.getString(R.string.online)
                        , resources.getString(R.string.unsplash), resources.getString(R.string.gallery)} :
                        new String[]{resources.getString(R.string.online)
                                , resources.getString(R.string.gallery)};
                break;
            case 1:
                titles = new String[]{resources.getString(R.string.online), resources.getString(R.string.gallery)};
                break;
            case 2:
                titles = new String[]{resources.getString(R.string.online), resources.getString(R.string.square_mine)};
                break;
        }
        tabLayout.setTabData(titles);
        tabLayout.setOnTabSelectListener(new TabClickForwarder(this));

        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        pagerAdapter = new BackgroundPagerAdapter(tabType, pageListener,
                ((FragmentActivity) context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // A callback set earlier via setModel is told the tab type as its style index; a callback
        // set later is not.
        if (callback != null) {
            callback.setStyleIndex(tabType);
        }

        // Marked initialized before the drag listener is attached; initDragListener may return
        // early and leave no listener.
        initialized = true;
        initDragListener();
    }

    @Override
    public void release() {
        initialized = false;
        view = null;
        dragLayout = null;
        // The views are cleared and the adapter detached before the references are dropped, so the
        // pager no longer holds the adapter.
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
            pagerAdapter = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        context = null;
        // Clears every listener on the shared ResourceDisplayManager instance, not only the ones
        // this panel added.
        ResourceDisplayManager.companion.getInstance().clearListeners();

    }

    @Override
    public OperationStyleListener getModel() {
        return callback;
    }

    @Override
    public void setModel(OperationStyleListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cuteditov_operation_ui_tab_asset_layout;
    }

    /**
     * Maps the fragment at a page to an offset code: OnlineFragment gives 0, UnsplashFragment
     * gives 1, and any other fragment gives 2. The code follows the fragment type, not the page
     * index, so with the Unsplash tab off a gallery fragment at page 1 still dispatches 2. Any
     * tabType other than 0 dispatches nothing.
     */
    void reportTabEvent(int page) {


        if (tabType != 0) {
            return;
        }
        Fragment fs = pagerAdapter.getItem(page);
        if (fs instanceof OnlineFragment) {
            ResourceDisplayManager.companion.getInstance().dispatchSlideOffset(0);
        } else if (fs instanceof UnsplashFragment) {
            ResourceDisplayManager.companion.getInstance().dispatchSlideOffset(1);
        } else {
            ResourceDisplayManager.companion.getInstance().dispatchSlideOffset(2);
        }

    }
}

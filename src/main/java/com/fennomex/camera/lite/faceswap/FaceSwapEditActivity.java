package com.fennomex.camera.lite.faceswap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.core.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;
import com.fennomex.camera.lite.faceswap.dialog.CompositeFailDialog;
import com.fennomex.camera.lite.store.StickerDownloadDispatcher;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.store.adapter.StorePagerAdapter;
import com.fennomex.camera.lite.store.callback.StoreRequestCallback;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.fragment.TabResourceFragment;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;
import com.fennomex.camera.lite.store.view.DragFrameLayout;
import com.fennomex.camera.lite.store.view.DragTabLayout;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Face swap edit screen. It shows the photo left in FaceSwapBitmapCache with the face points of
 * its intent, lists the face templates of the store (classify type 6) in a drag-up panel, swaps
 * the photo's face into the picked template through FaceSwapEditPresenter, and saves the result.
 */
public final class FaceSwapEditActivity extends AppCompatActivity implements FaceSwapBaseView {
    public static final String EXTRA_FACE_POINTS = "face_points";
    public static final String EXTRA_FROM_CAMERA = "from_camera";
    public static final String EXTRA_FROM_SOURCE = "from_source";
    private static final String PAGE_NAME = "faceswap_edit_page";

    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private final boolean debug = FaceSwapManager.INSTANCE.isDebug();
    private final String tag = "FaceSwapEditActivity";

    private FaceSwapEditView editView;
    private StickerDownloadDispatcher downloadDispatcher;
    private String pendingStickerId = "";
    private int displayHeight;
    private PopupWindow guidePopup;
    private CompositeFailDialog failDialog;
    private CreditChangeHandler creditChangeHandler;

    /**
     * The photo itself travels through FaceSwapBitmapCache.setCachedBitmap, set before this
     * intent is started.
     */
    public static Intent createIntent(Context context, ArrayList<Point> facePoints, boolean fromCamera, String fromSource) {
        Intent intent = new Intent(context, FaceSwapEditActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_FACE_POINTS, facePoints);
        intent.putExtra(EXTRA_FROM_CAMERA, fromCamera);
        intent.putExtra(EXTRA_FROM_SOURCE, fromSource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_faceswap_edit);
        new FaceSwapEditPresenter(this);
        initListener();

        Intent intent = getIntent();
        ArrayList<Point> facePoints = intent.getParcelableArrayListExtra(EXTRA_FACE_POINTS);
        String fromSource = intent.getStringExtra(EXTRA_FROM_SOURCE);
        editView.setPoints(facePoints != null ? facePoints : new ArrayList<Point>(),
                intent.getBooleanExtra(EXTRA_FROM_CAMERA, false), fromSource != null ? fromSource : "");

        Bitmap photo = FaceSwapBitmapCache.INSTANCE.getCachedBitmap();
        if (photo != null) {
            showBitmap(photo);
        }
        ((ExceptionLayout) findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.LOADING);
        editView.reloadResource();
        // A template handed over by the store (engine.getStoreResource) is applied at once.
        editView.showLoading();
    }

    private void initListener() {
        findCachedViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        findCachedViewById(R.id.nextBut).setOnClickListener(new SaveClickListener(this));
        findCachedViewById(R.id.view_top_flag).setOnClickListener(new DragLayoutClickListener(this));
        ((ExceptionLayout) findCachedViewById(R.id.exception_layout)).setReloadOnclickListener(new ReloadClickListener(this));
        ((DragFrameLayout) findCachedViewById(R.id.drag_layout)).setOnStateChangeListener(new DragStateListener(this));
        findCachedViewById(R.id.displayView).getViewTreeObserver().addOnGlobalLayoutListener(new DisplayHeightListener(this));
        findCachedViewById(R.id.placeholder_view).getViewTreeObserver().addOnGlobalLayoutListener(new PlaceholderLayoutListener(this));
        findCachedViewById(R.id.root_layout).getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));

        CoinsAmountView coinsView = (CoinsAmountView) findCachedViewById(R.id.coins_amount_view);
        coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
        coinsView.setOnClickListener(new CreditRewardClickListener(this));
        creditChangeHandler = new CreditChangeHandler(this, coinsView);
        CreditManager2.companion.addCreditChangeListener(creditChangeHandler);
    }

    @Override
    protected void onDestroy() {
        CreditManager2.companion.removeCreditChangeListener(creditChangeHandler);
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
        dismissDialog();
        if (editView != null) {
            editView.hideLoading();
        }
        super.onDestroy();
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * A picked template becomes the selection in its tab and goes to the presenter, which swaps
     * the face into it.
     */
    void applyResource(int position, String resourceName, StickerInfo stickerInfo) {
        if (debug) {
            Log.d(tag, "applyResource " + resourceName + " " + stickerInfo.getStickerId());
        }
        if (downloadDispatcher != null) {
            downloadDispatcher.updateSelection(position, stickerInfo.getStickerId());
        }
        findCachedViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        editView.setResource(stickerInfo);
    }

    // FaceSwapBaseView

    @Override
    public void accept(ContextProvider presenter) {
        this.editView = (FaceSwapEditView) presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void dismissDialog() {
        if (failDialog != null) {
            failDialog.dismiss();
        }
    }

    /**
     * The result went on to the share screen, so this screen closes.
     */
    @Override
    public void hideContent() {
        finish();
    }

    /**
     * Called when the swap timed out or the template has no face points: the swap failed, and the
     * dialog's confirm button leaves the screen.
     */
    @Override
    public void showContent() {
        findCachedViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (failDialog == null) {
            failDialog = new CompositeFailDialog(this, new DialogBackCallback(this));
        }
        failDialog.show();
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        Task.call(new SetBitmapTask<Object>(this, bitmap), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void showError(Integer position) {
        if (position == null) {
            ((ExceptionLayout) findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.ERROR);
        } else if (downloadDispatcher != null) {
            downloadDispatcher.onDownloadPaused(position);
        }
    }

    @Override
    public void showProgress(Integer position) {
        if (position == null) {
            ((ExceptionLayout) findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.EMPTY);
        } else if (downloadDispatcher != null) {
            downloadDispatcher.onDownloadStarted(position);
        }
    }

    @Override
    public void showTip(Integer position) {
        if (position == null) {
            ((ExceptionLayout) findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.NO_NET);
        } else if (downloadDispatcher != null) {
            downloadDispatcher.onDownloadCompleted(position);
        }
    }

    @Override
    public void showResources(int position, List<TopicInfo> list, boolean hasMore) {
        if (downloadDispatcher != null) {
            downloadDispatcher.onTopicsLoaded(position, list, hasMore);
        }
    }

    /**
     * One tab and one TabResourceFragment per category, keyed by classify id for the dispatcher.
     */
    @Override
    public void showTabs(List<CategoryInfo> list, boolean isCache) {
        ((ExceptionLayout) findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.DATA);
        DragTabLayout tabLayout = (DragTabLayout) findCachedViewById(R.id.tablayout);
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewpager);
        ArrayList<TabResourceFragment> fragments = new ArrayList<>();
        HashMap<Integer, StickerCategoryTab> tabs = new HashMap<>();
        for (CategoryInfo info : list) {
            TabResourceFragment fragment = new TabResourceFragment();
            StickerCategoryTab categoryTab = new StickerCategoryTab(info.getClassifyIdValue(), info.getClassifyName(), false);
            categoryTab.setRequest(new TabResourceRequest());
            categoryTab.setPageName(PAGE_NAME);
            fragment.setAdapter(categoryTab);
            tabs.put(info.getClassifyIdValue(), categoryTab);
            Bundle bundle = new Bundle();
            bundle.putInt("classify_id", info.getClassifyIdValue());
            bundle.putString("classify_name", info.getClassifyName());
            bundle.putInt("classify_type", 6);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.setAdapter(new StorePagerAdapter(fragments, getSupportFragmentManager()));
        downloadDispatcher = new StickerDownloadDispatcher(tabs);
        for (int i = 0; i < list.size(); i++) {
            View customView = LayoutInflater.from(this).inflate(R.layout.view_tab_item_layout, (ViewGroup) tabLayout, false);
            TextView title = customView.findViewById(R.id.tv_tab_item_title);
            title.setText(list.get(i).getClassifyName());
            tabLayout.getTabAt(i).setCustomView(title);
        }
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    // accessors used by the listeners of this screen

    static void onBitmapReady(FaceSwapEditActivity activity) {
        activity.findCachedViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    static boolean isDebug(FaceSwapEditActivity activity) {
        return activity.debug;
    }

    static String getTag(FaceSwapEditActivity activity) {
        return activity.tag;
    }

    static FaceSwapEditView getEditView(FaceSwapEditActivity activity) {
        return activity.editView;
    }

    static int getDisplayHeight(FaceSwapEditActivity activity) {
        return activity.displayHeight;
    }

    static void setDisplayHeight(FaceSwapEditActivity activity, int height) {
        activity.displayHeight = height;
    }

    static StickerDownloadDispatcher getDownloadDispatcher(FaceSwapEditActivity activity) {
        return activity.downloadDispatcher;
    }

    static String getPendingStickerId(FaceSwapEditActivity activity) {
        return activity.pendingStickerId;
    }

    static void setPendingStickerId(FaceSwapEditActivity activity, String stickerId) {
        activity.pendingStickerId = stickerId;
    }

    static void setGuidePopup(FaceSwapEditActivity activity, PopupWindow popup) {
        activity.guidePopup = popup;
    }

    /**
     * A tab's requests: pages of templates go to the presenter; a template on the device is
     * applied, one that is not is downloaded first, the download being the pending one.
     */
    class TabResourceRequest implements StoreRequestCallback {
        final FaceSwapEditActivity this$0 = FaceSwapEditActivity.this;

        @Override
        public void onLoadPage(int categoryId, int page) {
            editView.setSize(categoryId, page);
        }

        @Override
        public void onSelect(int categoryId, String tag, StickerInfo stickerInfo) {
            if (stickerInfo == null) {
                return;
            }
            pendingStickerId = "";
            applyResource(categoryId, tag, stickerInfo);
        }

        @Override
        public void onDownload(int categoryId, String tag, StickerInfo stickerInfo) {
            if (stickerInfo == null) {
                return;
            }
            pendingStickerId = stickerInfo.getStickerId();
            ExtendDownloader.INSTANCE.downloadOrConsume(FaceSwapEditActivity.this, stickerInfo, PAGE_NAME,
                    new ResourceDownloadListener(this, categoryId, stickerInfo, tag), true);
        }

        @Override
        public void onAssetClick(String assetId, String tag) {
            LogSink watcher = FaceSwapManager.getWatcher();
            if (watcher != null) {
                watcher.logEventWithTarget("store_asset_click", PAGE_NAME, "faceswap", tag, assetId);
            }
        }
    }
}

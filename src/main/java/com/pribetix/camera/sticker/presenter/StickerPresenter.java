/*
 * Presenter behind the sticker and status-text pages. onCreate reads the launch bundle into the
 * page type, background, preselected sticker and result flag, and start shows loading and requests
 * categories. Category and sticker pages go through use cases whose handlers call back into this
 * presenter, while bitmap work runs on Bolts background tasks whose continuations run on the UI
 * thread. Selecting a sticker takes a reference from a lazily built counter and loads its bitmap
 * for preview; removing one releases it, and both update StickerStatistics and the log watcher.
 */
package com.pribetix.camera.sticker.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.pribetix.camera.sticker.StickerListView;
import com.pribetix.camera.sticker.StickerManager;
import com.pribetix.camera.sticker.StickerListPresenter;
import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.pribetix.camera.sticker.usecase.DownloadStickerUseCase;
import com.pribetix.camera.sticker.usecase.GetCategoriesUseCase;
import com.pribetix.camera.sticker.usecase.GetStickersUseCase;
import com.pribetix.camera.sticker.usecase.GetWordStickersUseCase;
import com.pribetix.camera.sticker.gesture.ReferenceCounter;
import com.pribetix.camera.sticker.gesture.StickerResultCode;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.store.StickerStatistics;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Loads sticker categories and stickers, downloads stickers and reports statistics.
 */
public final class StickerPresenter implements StickerListPresenter {
    public static final boolean DEBUG;

    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickerPresenter.class),
            "mStickerCounter", "getMStickerCounter()Lcom/pribetix/camera/sticker/util/ReferenceCounter;"))};
    /**
     * Value of from_source in the launch bundle, null when absent; recorded in statistics and in
     * the show event.
     */
    private String fromSource;
    /**
     * From need_result in the bundle, false by default; processBitmap uses it to choose between
     * the save task and the info task.
     */
    private boolean needResult;
    private final StickerListView view;
    private final GetCategoriesUseCase getCategories;
    private final GetStickersUseCase getStickers;
    private final GetWordStickersUseCase getWordStickers;
    private final DownloadStickerUseCase downloadCase;
    /**
     * 4 for the sticker page, 5 for the status-text page; starts at 4 and onCreate sets it from
     * is_sticker. It picks the loader, page size, log names and statistics lists.
     */
    private int pageType;

    private StickerInfo stickerInfo;

    // id of the sticker whose download was started last
    private String stickerId = "";
    // background passed in through the bundle
    private StickerInfo backgroundInfo;
    /**
     * Built by ReferenceCounterInitializer on first access only, then shared by every select and
     * remove call.
     */
    private final Lazy stickerCounter = LazyKt.lazy((Function0)ReferenceCounterInitializer.INSTANCE);

    private final ReferenceCounter getStickerCounter() {
        Lazy counter = this.stickerCounter;
        KProperty property = delegatedProperties[0];
        return (ReferenceCounter)counter.getValue();
    }

    /**
     * These static accessors give other classes in the package access to private state;
     * ApplyBitmapContinuation, for one, reaches the view through getView.
     */
    public static final String getDownloadingStickerId(StickerPresenter presenter) {
        return presenter.stickerId;
    }

    public static final StickerListView getView(StickerPresenter presenter) {
        return presenter.view;
    }

    public static final Bitmap flipBitmap(StickerPresenter presenter, Bitmap bitmap) {
        return presenter.flipVertically(bitmap);
    }

    public static final void setDownloadingStickerId(StickerPresenter presenter, String stickerId) {
        presenter.stickerId = stickerId;
    }

    public static final void postResult(StickerPresenter presenter, StickerResultCode result, Integer page) {
        presenter.notifyResult(result, page);
    }

    private final void logShow() {
        if (StickerManager.DEBUG) {
            Log.d("StickerPresenter", "logXalShow gzk " + getStickerPath() + "   " + this.fromSource);
        }

        StickerManager.INSTANCE.getWatcher().logShow(this.getStickerPath(), this.fromSource);
    }

    @Override
    public void onReload() {
        // The empty classify name makes reportApplyClick skip the apply event, so a reload still
        // takes a counter reference and a statistics entry but logs no click.
        StickerInfo i = this.stickerInfo;
        if(i != null) {
            onStickerSelected("",i);
        }
    }

    @Override
    public Integer getStatus() {
        return pageType;
    }

    public void loadCategories() {
        // The page type (4 or 5) goes in as the request's category id, and CategoryLoadHandler
        // receives the result.
        getCategories.execute(new GetCategoriesUseCase.RequestValues(pageType, new CategoryLoadHandler(this)));
    }

    @Override
    public String getStickerName() {
        StickerInfo i = backgroundInfo;
        if (i != null) {

            return i.getStickerId();
        } else {

            return null;
        }
    }

    @Override
    public String getStickerPath() {
        return pageType == 4 ? "sticker_edit_page" : "status_edit_page";
    }

    @Override
    public void start() {
        this.view.showLoading();
        this.loadCategories();
    }

    public StickerPresenter(StickerListView view,GetCategoriesUseCase getCategories,
                            GetStickersUseCase getStickers, GetWordStickersUseCase getWordStickers,
                            DownloadStickerUseCase downloadCase) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(getCategories, "getCategories");
        Intrinsics.checkParameterIsNotNull(getStickers, "getStickers");
        Intrinsics.checkParameterIsNotNull(getWordStickers, "getWordStickers");
        Intrinsics.checkParameterIsNotNull(downloadCase, "downloadCase");
        this.view = view;
        this.getCategories = getCategories;
        this.getStickers = getStickers;
        this.getWordStickers = getWordStickers;
        this.downloadCase = downloadCase;
        this.pageType = 4;

        this.stickerId = "";
        // Registered last, after every field is set, so a view that calls straight back sees a
        // complete presenter.
        this.view.accept(this);
    }

    public final int getPageTypeCode() {
        return this.pageType;
    }

    private final void loadBackground(String path) {
        // ScaledBitmapLoader runs off the main thread, and BackgroundBitmapContinuation takes its
        // result on the UI thread.
        Task.callInBackground(new ScaledBitmapLoader(this, path))
                .continueWith(new BackgroundBitmapContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle bundle) {
        StickerStatistics.reset();
        this.fromSource = bundle != null ? bundle.getString("from_source") : null;
        // A missing bundle is treated as a sticker page.
        boolean isSticker = bundle != null ? bundle.getBoolean("is_sticker") : true;
        StickerStatistics.setSource(this.fromSource);
        int type;
        // is_sticker true gives statistics type 1 and page type 4; false gives statistics type 2
        // and page type 5.
        if (isSticker) {
            StickerStatistics.setType(1);
            type = 4;
        } else {
            StickerStatistics.setType(2);
            type = 5;
        }
        this.pageType = type;
        this.backgroundInfo = (StickerInfo) (bundle != null ? bundle.get("background_info") : null);
        String backgroundPath = (String) (bundle != null ? bundle.get("background_path") : null);
        StickerInfo background = this.backgroundInfo;
        // background_info wins over background_path. The path is used only when no info object was
        // passed and it is non-empty; with neither, no background load starts.
        if (background != null) {
            loadBackground(background.getFilePath());
        } else if (!TextUtils.isEmpty(backgroundPath)) {
            loadBackground(backgroundPath);
        }
        this.stickerInfo = (StickerInfo) (bundle != null ? bundle.get("sticker_info") : null);
        this.needResult = bundle != null ? bundle.getBoolean("need_result") : false;
        StickerInfo currentBackground = this.backgroundInfo;
        // Only the status page records a background id: empty when there is no background_info,
        // even if background_path was given, otherwise the info's id.
        if (currentBackground == null) {
            if (pageType == 5) {
                StickerStatistics.setStatusBgId("");
            }
        } else if (pageType == 5) {
            StickerStatistics.setStatusBgId(currentBackground.getStickerId());
        }
        logShow();
    }

    // mirrors the bitmap upside down
    private final Bitmap flipVertically(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.reset();
        // Scaling y by -1 reverses the row order. createBitmap returns a new bitmap of the same
        // width and height, with filtering on.
        matrix.postScale(1.0F, -1.0F);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return flipped;
    }

    @Override
    public void loadStickerPage(int categoryId, int page) {
        // Sticker pages load topics in pages of 7 and status pages load word stickers in pages of
        // 80, so loadStickerPage(3, 2) on a status page asks for category 3, page 2, 80 items.
        if(this.pageType == 4) {

            getStickers.execute(new GetStickersUseCase.RequestValues(categoryId, page, 7,
                    new StickerLoadHandler(this, categoryId)));
        } else {

            getWordStickers.execute(new GetWordStickersUseCase.RequestValues(categoryId, page, 80,
                    (StickerCallbacks.WordStickerLoadCallback)(new WordStickerLoadHandler(this, categoryId))));
        }
    }

    private final void reportApplyClick(String classifyName, StickerInfo sticker) {
        // An empty name, as onReload passes, skips the event; so does a missing builder or
        // watcher.
        boolean isEmpty = classifyName.length() == 0;

        if (!isEmpty) {
            StickerManager.Builder builder = StickerManager.INSTANCE.getBuilder();
            if (builder != null) {
                LogSink logSink = builder.getWatcher();
                if (logSink != null) {

                    // Arguments are the event name, page path, page-kind label from getStickerId,
                    // category name and the sticker's id. Concatenating with "" turns a null id
                    // into the text null.
                    logSink.logEventWithTarget("apply_btn", this.getStickerPath(), this.getStickerId(), classifyName,
                            sticker.getStickerId() + "");
                }
            }

        }
    }

    @Override
    public void processBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");

        StickerStatistics.reportUsage();
        // With need_result set, StickerImageSaveTask runs in the background and
        // StickerPathContinuation handles its output on the UI thread; otherwise
        // StickerImageInfoCallable and StickerImageInfoContinuation do. Usage is reported before
        // either branch.
        if(needResult) {
            Task.callInBackground(new StickerImageSaveTask(this, bitmap))
                    .continueWith(new StickerPathContinuation(this), Task.UI_THREAD_EXECUTOR);
        } else {

            Task.callInBackground(new StickerImageInfoCallable(this, bitmap))
                    .continueWith(new StickerImageInfoContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }

    private final void loadBackgroundBitmap(final StickerInfo sticker, String path) {
        // No load starts while the view is inactive, yet the counter reference and statistics
        // entry taken in onStickerSelected stay in place.
        if(!view.isActive()) {
            return;
        }
        Task.callInBackground(new BackgroundBitmapLoader(path)).continueWith(
                new ApplyBitmapContinuation(this, sticker), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public String getStickerId() {
        // Returns a page-kind label, not a sticker's id: sticker for page 4, status_text
        // otherwise.
        return pageType == 4 ? "sticker" : "status_text";
    }

    @Override
    public void removeSticker(String resourceId) {
        Intrinsics.checkParameterIsNotNull(resourceId, "resourceId");

        // Releases one counter reference, then removes the id from the statistics list that
        // matches the page type.
        getStickerCounter().removeReference();
        if(pageType == 4) {

            StickerStatistics.removeStickerId(resourceId);
        } else {

            StickerStatistics.removeStatusTextId(resourceId);
        }
        String pageName = getStickerPath();
        if (DEBUG) {
            Log.d("STICKER_XAL_LOG", "Click 打点：pageName = " + pageName + ", type = del_btn");
        }
        Bundle bundle = new Bundle();
        bundle.putString("type_s", "del_btn");
        StickerManager.INSTANCE.getWatcher().logEventWithParams(pageName, bundle);
    }

    @Override
    public void onStickerSelected(String classifyName, StickerInfo sticker) {
        Intrinsics.checkParameterIsNotNull(classifyName, "classifyName");
        Intrinsics.checkParameterIsNotNull(sticker, "sticker");
        // A view that is not ready drops the selection: no event, counter reference or statistics
        // entry.
        if(!view.isReady()) {
            return;
        }
        // The apply click is logged before the limit check, so it is logged even when the counter
        // refuses.
        this.reportApplyClick(classifyName, sticker);
        // When the counter refuses another reference, USAGE_LIMIT_REACHED is posted with no page
        // and nothing else changes.
        if(!this.getStickerCounter().tryAddReference()) {
            notifyResult(StickerResultCode.USAGE_LIMIT_REACHED, (Integer)null);
        } else {

            if(this.pageType == 4) {

                StickerStatistics.addStickerId(sticker.getStickerId());
            } else {

                StickerStatistics.addStatusTextId(sticker.getStickerId());
            }
            this.loadBackgroundBitmap(sticker, sticker.getFilePath());
        }
    }

    private final void notifyResult(StickerResultCode result, Integer page) {
        // Runs StickerResultCallable on the UI thread, so callers on any thread may report; page
        // may be null.
        Task.call(new StickerResultCallable(this, result, page), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void downloadSticker(Activity activity, int position, String classifyName,
                                StickerInfo sticker) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(classifyName, "classifyName");
        Intrinsics.checkParameterIsNotNull(sticker, "sticker");
        // Recorded before the request starts, so it is already set when the download handler is
        // called back.
        this.stickerId = sticker.getStickerId();
        // The request's fromSource receives the page path, not the fromSource field; position and
        // classifyName go only to StickerDownloadHandler.
        downloadCase.execute(
                new DownloadStickerUseCase.RequestValues(activity, sticker,  getStickerPath(),
                        new StickerDownloadHandler(this, position, sticker, classifyName)
                ));
    }

    public static final StickerPresenter.Companion companion;

    static {
        DEBUG = false;
        companion = new StickerPresenter.Companion(null);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

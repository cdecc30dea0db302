/*
 * Holds one filter-editing session in the cutout editor and routes a chosen filter by the panel's
 * menu id. Id 201 filters the background and all stickers together, 202 only the background, and
 * 10000 or above one sticker found by menu id. Originals are captured on first use, so each later
 * choice, NONE included, starts from them. Results arrive in filteredBitmap through background
 * callables and UI-thread callbacks. processOperation then pushes a history step or discards the
 * result, restoreEditState puts the originals back, and both finish with release, which clears the
 * session.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import bolts.Task;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.state.StickerEntry;
import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutHistory;
import com.fennomex.camera.lite.cutout.ui.panel.Panel;
import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;
import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.sticker.BitmapSticker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterProcessor {
    private final boolean DEBUG = false;
    private final String TAG = "";
    public Map<MenuBean, Bitmap> cachedBitmaps;
    /**
     * Latest filter result for the current panel, set by the callbacks on the UI thread.
     * processOperation reads null as nothing to save, and release recycles it when it is still
     * held.
     */
    public Bitmap filteredBitmap;

    /**
     * Unfiltered background taken from the canvas the first time a background path runs. Later
     * filters read this instead of the canvas, so effects do not stack.
     */
    public Bitmap backgroundBitmap;
    /**
     * Unfiltered sticker bitmaps keyed by each sticker view's MenuBean, captured once on the first
     * all-items filter; used both as filter inputs and for restoring.
     */
    public Map<MenuBean, Bitmap> stickerBitmaps;
    public Bitmap stickerBitmap;

    /**
     * Does nothing for a null panel, or for a menu id outside the three branches, for example 500.
     * Sticker entries without a view are skipped throughout.
     */
    public void applyFilter(Panel panel,
                            CutOutEditCanvasView cutOutEditCanvasView, 
                            List<StickerEntry> stickers,
                            OperationLoadingLayout operationLoadingLayout,
                            boolean showFilterMask, 
                            Filter filter) {
        if (panel != null) {
            MenuBean menuBean = panel.getData();
            int menuId = menuBean.menuId;
            if (menuId == 201) {
                // Captured only once per session, so a second choice, say type 1 after type 2,
                // again reads the untouched background.
                if (this.backgroundBitmap == null)
                    this.backgroundBitmap = cutOutEditCanvasView.getBackgroundBitmap();
                if (this.stickerBitmaps == null) {
                    this.stickerBitmaps = new HashMap();
                    for (int i = 0; i < stickers.size(); i++) {
                        StickerEntry stickerEntry = stickers.get(i);
                        if (stickerEntry.view != null) {
                            Bitmap bitmap = stickerEntry.sticker.getBitmap();
                            MenuBean stickerMenuBean = stickerEntry.view.getData();
                            this.stickerBitmaps.put(stickerMenuBean, bitmap);
                        }
                    }
                }
                // NONE is compared by reference. It restores the originals directly, with no task
                // and no loading overlay.
                if (filter == FilterHelper.NONE) {
                    this.filteredBitmap = null;
                    cutOutEditCanvasView.setBitmap(this.backgroundBitmap);
                    for (int i = 0; i < stickers.size(); i++) {
                        StickerEntry stickerEntry = stickers.get(i);
                        if (stickerEntry.view != null) {
                            Bitmap originalBitmap = this.stickerBitmaps.get(stickerEntry.view.getData());
                            stickerEntry.sticker.setSourceBitmap(originalBitmap);
                        }
                    }
                } else {
                    // showFilterMask becomes the callables' flag for whether the background is
                    // filtered at all; stickers are filtered regardless.
                    operationLoadingLayout.showLoading();
                    applyAllFilters(filter, showFilterMask, this.backgroundBitmap, this.stickerBitmaps, new FilterAllCallback(this, cutOutEditCanvasView, stickers, operationLoadingLayout));
                }
            } else if (menuBean.menuId == 202) {
                if (this.backgroundBitmap == null) {
                    this.backgroundBitmap = cutOutEditCanvasView.getBackgroundBitmap();
                }
                if (filter == FilterHelper.NONE) {
                    this.filteredBitmap = null;
                    cutOutEditCanvasView.setBitmap(this.backgroundBitmap);
                    return;
                }
                // Type 2 runs the art-filter task behind a loading overlay, and types 1 and 3 run
                // the GL render task with no overlay. Any other type changes nothing.
                if (filter.type == 2) {
                    operationLoadingLayout.showLoading();
                    applyArtFilterAsync(filter, this.backgroundBitmap, new ArtFilterCallback(this, cutOutEditCanvasView, operationLoadingLayout), false);
                } else if (filter.type == 1 || filter.type == 3) {
                    applyFilterAsync(filter, this.backgroundBitmap, new FilterViewCallback(this, cutOutEditCanvasView));
                }
            } else if (menuBean.menuId >= 10000) {
                BitmapSticker sticker = findStickerForOperation(menuBean, stickers);
                if (sticker == null) {
                    return;
                }
                Bitmap currentBitmap = sticker.getBitmap();
                // The first bitmap seen is kept, so repeated choices filter the original sticker,
                // not the previous result.
                if (this.stickerBitmap == null) {
                    this.stickerBitmap = currentBitmap;
                }
                if (filter == FilterHelper.NONE) {
                    // With filteredBitmap cleared, a later save with isSave true pushes no sticker
                    // step and only releases.
                    this.filteredBitmap = null;
                    sticker.setSourceBitmap(this.stickerBitmap);
                    cutOutEditCanvasView.resetStickers();
                } else if (filter.type == 2) {
                    operationLoadingLayout.showLoading();
                    applyArtFilterAsync(filter, this.stickerBitmap, new ArtFilterViewCallback(this, sticker, cutOutEditCanvasView, operationLoadingLayout), true);
                } else if (filter.type == 1 || filter.type == 3) {
                    applyFilterAsync(filter, this.stickerBitmap, new StickerFilterCallback(this, sticker, cutOutEditCanvasView));
                }
            }
        }
    }

    /**
     * Commits or abandons the session. When isSave is false, or a filtered result exists, a step
     * is pushed by menu id: always for 201 (isSave passed along), only when saving for 202, and
     * always for sticker ids. Example: isSave true with filteredBitmap null goes straight to
     * release.
     */
    public void processOperation(CutoutHistory cutoutHistory, Panel panel, 
                                 CutOutEditCanvasView cutOutEditCanvasView, 
                                 List<StickerEntry> stickers, boolean isSave, 
                                 String screenshotPath) {
        if (!isSave || this.filteredBitmap != null) {
            MenuBean menuBean = panel.getData();
            if (menuBean.menuId == 201) {
                cutoutHistory.push(EditStep.createAllStep(cutoutHistory, isSave, this.filteredBitmap, screenshotPath, stickers));
            } else if (menuBean.menuId == 202) {
                if (isSave) {
                    cutoutHistory.push(EditStep.createBackgroundFromBitmap(cutoutHistory, this.filteredBitmap, screenshotPath));
                }
            } else if (menuBean.menuId >= 10000) {
                cutoutHistory.push(EditStep.createStickerStep(cutoutHistory, findStickerForOperation(menuBean, stickers), this.filteredBitmap, menuBean, 0));
            }
            // Nulling filteredBitmap first keeps release from recycling it, since a pushed step
            // may still hold it.
            this.filteredBitmap = null;
            release();
        } else {
            release();
        }
    }

    /**
     * Puts the captured originals back on the canvas and stickers, then releases the session. The
     * canvas call receives fromBackground inverted. For sticker ids nothing is restored unless
     * stickerBitmap was captured.
     */
    public void restoreEditState(Panel panel, CutOutEditCanvasView cutOutEditCanvasView, List<StickerEntry> stickers, boolean fromBackground) {
        MenuBean menuBean = panel.getData();
        if (menuBean.menuId == 201) {
            if (this.backgroundBitmap != null) {
                cutOutEditCanvasView.setBackgroundBitmap(this.backgroundBitmap, !fromBackground);
            }
            if (this.stickerBitmaps != null) {
                for (int i = 0; i < stickers.size(); i++) {
                    StickerEntry stickerEntry = stickers.get(i);
                    if (stickerEntry.view != null) {
                        stickerEntry.sticker.setSourceBitmap(this.stickerBitmaps.get(stickerEntry.view.getData()));
                    }
                }
                cutOutEditCanvasView.resetStickers();
            }
        } else if (menuBean.menuId == 202) {
            if (this.backgroundBitmap != null) {
                cutOutEditCanvasView.setBackgroundBitmap(this.backgroundBitmap, !fromBackground);
            }
        } else if (menuBean.menuId >= 10000 && this.stickerBitmap != null) {
            findStickerForOperation(menuBean, stickers).setSourceBitmap(this.stickerBitmap);
            cutOutEditCanvasView.resetStickers();
            this.stickerBitmap = null;
        }
        release();
    }

    /**
     * Type 2 filters go to FilterAllCallable (BitmapStyleFilter) and all others to
     * ArtFilterAllCallable (renderFilter). Both deliver an AllFilterMode to the callback on the UI
     * thread.
     */
    private void applyAllFilters(Filter filter,
                                 boolean artFilter,
                                 Bitmap bitmap,
                                 Map<MenuBean, Bitmap> stickerSources,
                                 FilterAllApplyCallback filterAllApplyCallback) {
        if (filter.type == 2) {
            Task.callInBackground(new FilterAllCallable(this, artFilter, bitmap, filter, stickerSources)).onSuccess(
                    new FilterAllResultCallback(this, filterAllApplyCallback), Task.UI_THREAD_EXECUTOR
            ).getResult();
        } else {
            Task.callInBackground(new ArtFilterAllCallable(this, artFilter, bitmap, filter, stickerSources)).onSuccess(
                    new FilterAllContinuation(this, filterAllApplyCallback), Task.UI_THREAD_EXECUTOR
            ).getResult();
        }
    }

    /**
     * Draws srcBitmap through the GL filter built for filter into an offscreen renderer of the
     * same width and height, center-cropped, and reads back a new bitmap. After readback it
     * releases the filter, then the texture, then the renderer.
     */
    Bitmap renderFilter(Bitmap srcBitmap, Filter filter) {
        int height = srcBitmap.getHeight();
        int width = srcBitmap.getWidth();
        BaseGlFilter baseGlFilter = FilterHelper.createGlFilter(MainApplication.getAppContext(), filter);
        ImageRenderer imageRenderer = new ImageRenderer(baseGlFilter);
        imageRenderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
        FilterRenderer2 renderer = new FilterRenderer2(width, height);
        renderer.setImageRenderer(imageRenderer);
        imageRenderer.setImage(srcBitmap, false);
        Bitmap bitmap = renderer.getBitmap();
        baseGlFilter.release();
        imageRenderer.deleteTexture();
        renderer.release();
        return bitmap;
    }

    /**
     * Linear scan that returns the first sticker whose view data has the same menuId. Entries with
     * no view or null data are skipped, and it returns null when nothing matches.
     */
    private BitmapSticker findStickerForOperation(MenuBean menuBean, List<StickerEntry> stickers) {
        for (int i = 0; i < stickers.size(); i++) {
            StickerEntry stickerEntry = stickers.get(i);
            if (stickerEntry.view != null) {
                MenuBean stickerMenuBean = stickerEntry.view.getData();
                if (stickerMenuBean != null && stickerMenuBean.menuId == menuBean.menuId) {
                    return stickerEntry.sticker;
                }
            }
        }
        return null;
    }

    /**
     * Recycles filteredBitmap only if it is still held and not already recycled. It then drops
     * every captured original and map, so the next applyFilter captures fresh ones. The originals
     * are only dereferenced, not recycled.
     */
    public void release() {
        if (this.filteredBitmap != null && !this.filteredBitmap.isRecycled()) {
            this.filteredBitmap.recycle();
            this.filteredBitmap = null;
        }
        if (this.stickerBitmaps != null) {
            this.stickerBitmaps.clear();
            this.stickerBitmaps = null;
        }
        this.stickerBitmap = null;
        this.backgroundBitmap = null;
        if (this.cachedBitmaps != null) {
            this.cachedBitmaps.clear();
            this.cachedBitmaps = null;
        }
    }

    /**
     * Renders at the bitmap's own size in the background and hands the result to the callback on
     * the UI thread through FilterApplyContinuation.
     */
    private void applyFilterAsync(Filter filter, Bitmap bitmap, FilterApplyCallback filterApplyCallback) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Task.callInBackground(new FilterRenderCallable(this, filter, width, height, bitmap)).onSuccess(
                new FilterApplyContinuation(this, filterApplyCallback),
                Task.UI_THREAD_EXECUTOR
        );
    }

    private void applyArtFilterAsync(Filter filter, Bitmap bitmap, ArtFilterApplyCallback artFilterApplyCallback, boolean showingFilteredPreview) {
        runArtFilterTask(bitmap, filter, artFilterApplyCallback, showingFilteredPreview);
    }

    /**
     * The showingFilteredPreview flag goes to BitmapFilterCallable: true on the sticker path,
     * false on the background path. ArtFilterContinuation delivers the result on the UI thread.
     */
    private void runArtFilterTask(Bitmap bitmap, Filter filter, ArtFilterApplyCallback artFilterApplyCallback, boolean showingFilteredPreview) {
        Task.callInBackground(new BitmapFilterCallable(this, bitmap, filter, showingFilteredPreview)).onSuccess(
                new ArtFilterContinuation(this, artFilterApplyCallback),
                Task.UI_THREAD_EXECUTOR
        ).getResult();
    }

    /**
     * Result carrier for the all-items path: a filtered background, null when it was not filtered,
     * and a new map from each sticker's MenuBean to its filtered bitmap.
     */
    class AllFilterMode {
        Bitmap bitmap;
        Map<MenuBean, Bitmap> stickerBitmaps;
    }

    public interface ArtFilterApplyCallback {
        void onArtFilterApplied(Bitmap bitmap, boolean showingFilteredPreview);
    }

    public interface FilterApplyCallback {
        void onFilterApplied(Bitmap bitmap);
    }

    public interface FilterAllApplyCallback {
        void onAllFiltersApplied(Bitmap bitmap, Map<MenuBean, Bitmap> stickerBitmaps);
    }
}

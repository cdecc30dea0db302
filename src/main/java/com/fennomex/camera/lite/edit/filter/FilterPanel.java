/*
 * Lets the user pick a filter from a list and previews it on a PhotoView. onResult loads the
 * incoming bitmap as the list's base bitmap. FilterRenderTask renders each previewed filter in the
 * background, and FilterResultContinuation shows the result on the UI thread, while
 * FilterTouchListener shows the panel bitmap for as long as the preview is pressed. onApply
 * commits whatever the preview shows, and the bitmapLoaded flag, set by onResult and cleared by
 * onReset, decides whether a finished render may still update the preview.
 */
package com.fennomex.camera.lite.edit.filter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.ResourceTextUtils;
import com.fennomex.camera.lite.callback.FilterProvider;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.views.FilterListEditView;
import com.fennomex.camera.lite.model.task.GuideOverlay;
import com.fennomex.camera.lite.widget.PhotoView;

public class FilterPanel extends BaseEditPanel implements FilterProvider.Listener {
    private View rootView;

    FilterListEditView filterControl;
    PhotoView previewView;

    private Filter selectedFilter = null;
    private GuideOverlay guideOverlay = null;
    /**
     * Holds the last filtered result, which the touch listener restores when a press ends.
     */
    Bitmap filteredBitmap = null;
    boolean bitmapLoaded;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getTitleRes() {
        return R.string.filter;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_filter;
    }

    @Override
    public int getPanelType() {
        return 4;
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public void attachCallbacks() {
        filterControl.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
        filterControl.reset();
        // With the flag cleared, renders that finish after the reset no longer update the preview.
        bitmapLoaded = false;

        if (guideOverlay != null) {
            guideOverlay = null;
        }
    }

    @Override
    public void onApply() {
        // The chosen filter is kept for saveState.
        selectedFilter = filterControl.getSelectedFilterType();

        if (selectedFilter != FilterHelper.ORIGINAL) {
            // The preview image is adopted and reported as changed only when a non-original filter
            // left a different bitmap in the preview; otherwise the listener is just told the
            // panel was applied.
            if (previewView.getPhotoBitmap() != bitmap) {
                bitmap = previewView.getPhotoBitmap();
                listener.onBitmapChanged(getPanelType(), bitmap);
                PhotoEditStatisUtils.getInstance().addEffect("filter");
                PhotoEditStatisUtils.getInstance().setFilter(selectedFilter.id + "");
            } else if (listener != null) {
                listener.onApplied(getPanelType());
            }
        } else if (listener != null) {
            listener.onApplied(getPanelType());
        }
    }

    @Override
    public void createView(ViewGroup container) {
        if (rootView != null) {
            return;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.edit_filter, container, false);
        container.addView(rootView);
        filterControl = rootView.findViewById(R.id.filter_control);
        previewView = rootView.findViewById(R.id.filter_preview);
        previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        filterControl.setFilterType(1);
        filterControl.setListener(this);
        filterControl.setEditControlContainer(true);
        filterControl.setViewVisibility(View.VISIBLE);
        previewView.setOnTouchListener(new FilterTouchListener(this));
    }

    @Override
    public void onResult(int type, Bitmap bitmap) {
        previewView.setPhotoBitmap(bitmap);
        filterControl.setBaseBitmap(bitmap);
        filterControl.refresh();
        // The filter list is reset again later, from the preview view's message queue.
        previewView.post(new FilterRefreshRunnable(this));

        bitmapLoaded = true;
    }

    @Override
    public void onFilterPreview(Filter filter) {
        if (filter.equals(FilterHelper.ORIGINAL)) {
            // Choosing the original filter shows the base bitmap directly and makes it the panel
            // bitmap, with no render.
            bitmap = filterControl.getBaseBitmap();
            previewView.setPhotoBitmap(bitmap);
        } else {
            applyFilter(FilterHelper.create(context, filter));

            // The guide is offered on a non-original preview until the preference records it as
            // shown.
            if (!CameraPreferences.getInstance().isEditFilterGuideShown()) {
                showGuide();
            }
        }
    }

    private void showGuide() {
        if (guideOverlay == null) {
            // The panel's context must be an Activity for this cast.
            GuideOverlay.Builder builder = new GuideOverlay.Builder((Activity) context);
            builder.setTarget(previewView);
            builder.setHighlightTarget(true);
            builder.setText(ResourceTextUtils.getString(R.string.edit_filter_guide_title));
            builder.backgroundColor(context.getResources().getColor(R.color.transparent_color));

            guideOverlay = builder.build();
            guideOverlay.setTitleVisible(true);
            guideOverlay.setCloseVisible(false);
            guideOverlay.show();

            // It is marked right after showing, so later previews skip the guide.
            CameraPreferences.getInstance().markEditFilterGuideShown();
        }
    }

    @Override
    public void onFilterChanged(Filter filter) {

    }

    private void applyFilter(BaseGlFilter params) {
        // Each preview starts its own render, and each finished render updates the preview, so
        // results appear in the order they complete.
        Task.
                callInBackground(new FilterRenderTask(this, params)).
                onSuccess(
                        new FilterResultContinuation(this),
                        Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        // Nothing is saved until onApply has chosen a filter.
        if (selectedFilter != null) {
            bundle.putInt("filter_id_l", selectedFilter.id);
        }
        return bundle;
    }
}

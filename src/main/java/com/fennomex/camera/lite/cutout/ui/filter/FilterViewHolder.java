/*
 * Row in the filter list: binds a FilterItem's name, label color, icon and selection mark, and
 * reports the filter to the FilterCallback on tap. The icon comes from a local resource or an
 * online preview through Glide. When the item asks for rendered thumbnails and a bitmap is given,
 * the icon is drawn instead by applying the filter to that bitmap on a background task. The icon
 * view's tag carries the filter id, and ThumbnailContinuation applies a result only while that tag
 * still equals the task's filter id.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.views.EffectViewHolder;

public class FilterViewHolder extends EffectViewHolder implements View.OnClickListener {
    /**
     * Also read by ThumbnailCallable to build the GL filters.
     */
    Context context = null;
    private Filter filter = null;
    /**
     * Package-private so ThumbnailContinuation can read its tag and set the rendered image.
     */
    ImageView iconView;
    private FilterCallback listener = null;
    private TextView nameView;
    private ImageView selectedIndicator;

    public FilterViewHolder(View view, FilterCallback filterCallback) {
        super(view);
        this.context = view.getContext();
        this.listener = filterCallback;
        this.iconView = (ImageView) view.findViewById(R.id.iv_ikon_view);
        this.selectedIndicator = (ImageView) view.findViewById(R.id.iv_ikon_select_view);
        this.nameView = (TextView) view.findViewById(R.id.tv_name_view);
        view.setOnClickListener(this);
    }

    @Override
    public void clear() {
    }

    @Override
    public void onClick(View view) {
        // Taps rejected by ThrottleUtils are ignored entirely, including the flash-eye flag change
        // below.
        if (ThrottleUtils.shouldAcceptTap()) {
            if (this.filter == null) {
                // 中断方法
                return;
            }
            // Choosing the filter named FlashEye turns the preference's new flag off once; later
            // taps find it already false.
            if ("FlashEye".equals(this.filter.name)) {
                if (CameraPreferences.getInstance().isNewFlashEye()) {
                    CameraPreferences.getInstance().setNewFlashEye(false);
                }
            }
            if (this.listener != null) {
                this.listener.onFilterSelected(this.filter);
            }
        }
    }

    @Override
    public void bindData(CounterHolder counterHolder, Object selectedFilter) {
        this.filter = ((FilterItem) counterHolder).filter;
        updateSelection(counterHolder, (Filter) selectedFilter);
    }

    @Override
    public void bindData(CounterHolder counterHolder, Object selectedFilter, Bitmap bitmap) {
        FilterItem filterItem = (FilterItem) counterHolder;
        this.filter = filterItem.filter;
        String name = this.filter.name;

        this.nameView.setText(name);
        this.nameView.setBackgroundColor(filterItem.backgroundColor);

        // The tag is cleared, so it no longer holds a filter id for a pending thumbnail task to
        // match.
        if (filterItem.useLocalIcon) {
            this.iconView.setTag(null);
            // fromSource 0 loads the item's count as a drawable resource. Source 1 loads the
            // online preview with disk caching and no memory cache. Other values leave the
            // previous image.
            if (this.filter.fromSource == 0) {
                loadIcon(this.iconView, counterHolder.count);
            } else if (this.filter.fromSource == 1) {
                Glide.with(this.context).load(this.filter.onLinePreviewPath)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(this.iconView);
            }
        } else {
            // The id tag is set before rendering so the matching continuation can apply the
            // thumbnail. Without a bitmap, the row falls back to the same loading as a local-icon
            // item.
            this.iconView.setTag(this.filter.id);
            if (bitmap == null) {
                this.iconView.setTag(null);
                if (this.filter.fromSource == 0) {
                    loadIcon(this.iconView, counterHolder.count);
                } else if (this.filter.fromSource == 1) {
                    Glide.with(this.context).load(this.filter.onLinePreviewPath)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                            .into(this.iconView);
                }
            } else {
                setThumbnail(this.filter, bitmap);
            }
        }
        updateSelection(counterHolder, (Filter) selectedFilter);
    }

    /**
     * The indicator is selected only when the selected filter equals this item's filter. equals is
     * called on the selected filter, so it must be non-null.
     */
    private void updateSelection(CounterHolder counterHolder, Filter filter) {
        if (filter.equals(((FilterItem) counterHolder).filter)) {
            this.selectedIndicator.setSelected(true);
        } else {
            this.selectedIndicator.setSelected(false);
        }
    }

    /**
     * Shows the unfiltered bitmap at once, then renders the filter in the background and swaps the
     * result in on the UI thread. Width and height read the same dimension, so the thumbnail is
     * square.
     */
    private void setThumbnail(Filter filter, Bitmap bitmap) {
        int height = this.context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);
        int width = this.context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);

        this.iconView.setImageBitmap(bitmap);

        Task.callInBackground(
                new ThumbnailCallable(this, filter, width, height, bitmap)).onSuccess(
                        new ThumbnailContinuation(this, filter), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * resId is the item's count here. It is loaded as a bitmap with memory caching on, unlike the
     * online previews.
     */
    private void loadIcon(ImageView imageView, int resId) {
        Glide.with(this.context)
                .load(Integer.valueOf(resId))
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }

    public void setPlaceholderVisible(boolean visible) {
    }
}

/*
 * Binds a list of CounterHolder items to filter thumbnail rows, each created as a FilterViewHolder
 * with the shared FilterCallback. A full bind passes the item, the current Filter and the shared
 * source bitmap, applies the dark-text flag and rotates the thumbnail images. setFilter instead
 * triggers a payload bind that passes only the item and the filter. setItems replaces the list and
 * rebinds every row, while setBitmap only stores the bitmap for the next full bind.
 */
package com.fennomex.camera.lite.widget;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.effect.EffectItem;
import com.fennomex.camera.lite.model.effect.EmptyEffectItem;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.views.EffectViewHolder;
import com.fennomex.camera.lite.views.FilterViewHolder;

import java.util.List;

/**
 * Adapter for filter thumbnails, holding the source Bitmap
 */
public class FilterThumbnailAdapter extends RecyclerView.Adapter<EffectViewHolder> {

    /**
     * The caller's list is kept as is, so later changes to it need setItems or a notify before
     * they show.
     */
    private List<CounterHolder> items = null;
    private int rotateFromPosition = 0;
    private int rotationAngle = 0;
    private Filter filter = FilterHelper.defaultFilter;
    private Bitmap bitmap = null;
    private final int typeFilter = 0;
    private final int typeEffect = 1;
    private FilterCallback callback;
    private boolean showName;

    public FilterThumbnailAdapter(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).setUseDarkText(showName);
        }

        CounterHolder item = items.get(position);
        holder.bindData(item, filter, bitmap);
        rotateThumbnails(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return -1;
        }
        CounterHolder filterItem = items.get(position);
        if (filterItem instanceof EffectItem) {
            return typeFilter;
        } else if (items.get(position) instanceof EmptyEffectItem) {
            return typeEffect;
        }
        return -1;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.snippet_filter_thumbnail, parent, false);
        return new FilterViewHolder(view, callback);
    }

    /**
     * Binds with payloads; a non-empty payload only updates the filter
     */
    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position, List<Object> payloads) {
        // setFilter sends false as a payload, so its updates arrive here with a non-empty list and
        // skip the bitmap, the dark-text flag and the rotation.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CounterHolder item = items.get(position);
            holder.bindData(item, filter);
        }
    }

    @Override
    public void onViewRecycled(EffectViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clear();
    }

    public void setItems(List<CounterHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
        if (items != null) {
            // Passing a payload makes this a partial rebind of every row instead of a full one.
            notifyItemRangeChanged(0, items.size(), false);
        }
    }

    /**
     * Rotate thumbnails from a given thumbnail position
     */
    private void rotateThumbnails(View itemView, int position) {
        // Only positions strictly after rotateFromPosition are rotated; with both fields at their
        // initial 0, item 0 is untouched and the rest get angle 0.
        if (position > rotateFromPosition) {
            itemView.findViewById(R.id.filterThumbnailImage).setRotation(rotationAngle);
            itemView.findViewById(R.id.filterThumbnailImage_bg).setRotation(rotationAngle);
            itemView.findViewById(R.id.filterThumbnailImage_bg_choose).setRotation(rotationAngle);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Sends no notify; the bitmap is used on the next full bind.
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}

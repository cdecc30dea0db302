/*
 * Shows a list of filter entries and passes selectedFilter to each row's bind. Every holder is a
 * FilterViewHolder wired to the FilterCallback given to the constructor. Changing the selection
 * rebinds all rows with a payload, which takes a lighter path without the mask bitmap. Full binds
 * also pass the mask and set the placeholder flag.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.views.EffectViewHolder;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<EffectViewHolder> {
    private List<CounterHolder> filters = null;
    /**
     * Starts as FilterHelper.NONE and is reset to it whenever a new filter list is set.
     */
    private Filter selectedFilter = FilterHelper.NONE;
    private boolean showSelection;
    private FilterCallback filterListener;
    /**
     * Passed only on full binds; setMaskBitmap does not trigger a rebind, so a new mask shows only
     * on rows bound later.
     */
    private Bitmap maskBitmap = null;

    public FilterListAdapter(final FilterCallback filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).setPlaceholderVisible(showSelection);
        }

        holder.bindData(filters.get(position), selectedFilter, maskBitmap);
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_operation_ui_filter_view, parent, false),
                filterListener);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload, as sent by setSelectedFilter, refreshes the selection without
        // touching the mask or the placeholder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindData(filters.get(position), selectedFilter);
        }
    }

    @Override
    public void onViewRecycled(@NonNull EffectViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the holder before it is reused for another row.
        holder.clear();
    }

    public void setFilters(List<CounterHolder> filters) {
        this.selectedFilter = FilterHelper.NONE;
        this.filters = filters;
        notifyDataSetChanged();
    }

    public void setSelectedFilter(final Filter selectedFilter) {
        this.selectedFilter = selectedFilter;
        if (filters != null) {
            // The false payload sends every row through the partial bind above.
            notifyItemRangeChanged(0, filters.size(), false);
        }
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }
}

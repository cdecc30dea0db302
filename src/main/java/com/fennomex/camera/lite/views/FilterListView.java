package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.callback.FilterProvider;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.model.effect.EffectItem;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter thumbnails with the panel's close and save buttons. Filter type 1 lists the
 * editor's colour filters (the original first), type 2 the art styles. A tap previews the filter
 * through the listener; save is offered once a filter is applied.
 */
public class FilterListView extends LinearLayout implements FilterCallback {

    RecyclerView filterList;
    LinearLayoutManager layoutManager;
    View editBar;
    View saveButton;
    View closeButton;

    final List<EffectItem> items = new ArrayList<>();
    final FilterAdapter adapter = new FilterAdapter();
    int filterType = 1;
    Filter selectedFilter = FilterHelper.ORIGINAL;
    Bitmap baseBitmap;
    boolean filterApplied;

    private FilterProvider.Listener listener;
    private PanelCallbacks editViewLevel2Listener;

    public FilterListView(Context context) {
        this(context, null);
    }

    public FilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.filter_list_view, this);
        filterList = (RecyclerView) findViewById(R.id.filter_recycler);
        editBar = findViewById(R.id.filter_edit_bar);
        saveButton = findViewById(R.id.edit_individual_save);
        closeButton = findViewById(R.id.edit_individual_close);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterList.setLayoutManager(layoutManager);
        filterList.setAdapter(adapter);
        closeButton.setOnClickListener(new BarClickListener(this, false));
        saveButton.setOnClickListener(new BarClickListener(this, true));
    }

    /**
     * Close and save of the panel's bar.
     */
    private static class BarClickListener implements OnClickListener {
        private final FilterListView view;
        private final boolean save;

        BarClickListener(FilterListView view, boolean save) {
            this.view = view;
            this.save = save;
        }

        @Override
        public void onClick(View v) {
            if (!ThrottleUtils.shouldAcceptTap() || view.editViewLevel2Listener == null) {
                return;
            }
            if (save) {
                view.editViewLevel2Listener.onApply();
            } else {
                view.editViewLevel2Listener.onConfirm();
            }
        }
    }

    /**
     * The thumbnails, one FilterViewHolder each.
     */
    class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {
        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.snippet_filter_thumbnail, parent, false);
            return new FilterViewHolder(view, FilterListView.this);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            holder.bindData(items.get(position), selectedFilter, baseBitmap);
        }

        @Override
        public void onViewRecycled(FilterViewHolder holder) {
            holder.clear();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public void setListener(FilterProvider.Listener listener) {
        this.listener = listener;
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        this.editViewLevel2Listener = listener;
    }

    /**
     * Whether the panel's close and save bar shows under the thumbnails.
     */
    public void setEditControlContainer(boolean show) {
        editBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void setFilterType(int type) {
        if (filterType != type) {
            filterType = type;
            refreshList();
        }
    }

    /**
     * Save is offered once a filter has been applied.
     */
    public void setFilterApplied(boolean applied) {
        filterApplied = applied;
        saveButton.setEnabled(applied);
        saveButton.setAlpha(applied ? 1f : 0.4f);
    }

    /**
     * Lists the filters of the current type.
     */
    public void refreshList() {
        items.clear();
        int count = 0;
        for (Filter filter : FilterHelper.getAllFilters()) {
            boolean art = filter.type == FilterHelper.TYPE_STYLE;
            if (filterType == 2 ? art : !art) {
                EffectItem item = new EffectItem(count++, filter, true);
                item.useThumbnail = filter.fromSource == Filter.SOURCE_ONLINE;
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Back to no filter, the list at its start.
     */
    public void reset() {
        // the art list has no original: nothing in it is marked
        selectedFilter = FilterHelper.ORIGINAL;
        setFilterApplied(false);
        adapter.notifyDataSetChanged();
        filterList.post(new FilterScrollToStartRunnable(this));
    }

    public Filter getSelectedFilter() {
        return selectedFilter;
    }

    @Override
    public void onFilterSelected(Filter filter) {
        selectedFilter = filter;
        adapter.notifyDataSetChanged();
        filterList.post(new FilterScrollRunnable(this, filter));
        if (listener != null) {
            listener.onFilterPreview(filter);
        }
    }

    /**
     * The filter's position in the list, or -1.
     */
    int findFilterIndex(Filter filter) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).filter.equals(filter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * How far to scroll for the item at position to sit in the middle of the row.
     */
    int calculateScrollDistance(int position) {
        View child = layoutManager.findViewByPosition(position);
        if (child == null) {
            return 0;
        }
        int center = (child.getLeft() + child.getRight()) / 2;
        return center - filterList.getWidth() / 2;
    }
}

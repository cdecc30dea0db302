/*
 * Horizontal filter picker with a row of group tabs above it. populateFilters rebuilds everything:
 * buildGroupTabs walks FilterHelper's group names, adds a FilterItem for each filter with a colour
 * from a cycling palette, and adds a clickable tab for each group except Original. The adapter is
 * built with this layout as its FilterCallback, so a picked filter comes back to onFilterSelected,
 * which selects it, highlights its group and forwards it to the outside listener. Tapping a tab
 * highlights it and posts a delayed scroll. setFilterType must be called before populateFilters to
 * affect the items.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.utils.DensityUtils;
import com.fennomex.camera.lite.widget.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterListViewLayout extends LinearLayout implements FilterCallback, View.OnClickListener {
    @BindView(R.id.filterList)
    RecyclerView filterList;
    @BindView(R.id.groups)
    LinearLayout mGroups;

    private FilterListAdapter filterAdapter = null;
    private List<CounterHolder> filterItems = null;
    private CustomLayoutManager layoutManager = null;
    /**
     * Read only while items are built. A value of 1 makes non-Art items get false as their third
     * FilterItem argument.
     */
    private int filterType = -1;

    FilterCallback filterClickListener;

    public FilterListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void scrollToGroup(String group) {
        // FilterScrollTask runs on the UI thread 100 ms later and receives the group name.
        postDelayed(new FilterScrollTask(this, group), 100L);
    }


    /**
     * Each child is a TextView tagged with its group key. The matching tab gets the primary colour
     * and every other tab gets the normal colour, so a group with no tab, such as Original, leaves
     * all tabs normal.
     */
    private void highlightGroup(String group) {
        int count = mGroups.getChildCount();
        for(int i = 0; i < count; i++) {
            if(mGroups.getChildAt(i).getTag().toString().equals(group)) {
                ((TextView)mGroups.getChildAt(i)).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                ((TextView)mGroups.getChildAt(i)).setTextColor(getResources().getColor(R.color.cut_filter_group_normal));
            }
        }
    }

    public int findGroupPosition(String group) {
        // Returns the index of the group's first item. A null list, an empty group or no match all
        // give 0. Example: with items grouped Original, Art, Art, the group Art gives 1.
        if(filterItems == null || TextUtils.isEmpty(group)) return 0;
        int size = filterItems.size();
        for(int i = 0; i < size; i++) {
            // Every element is cast to FilterItem, which is the only type buildGroupTabs adds.
            FilterItem ai = (FilterItem)filterItems.get(i);
            if(group.equals(ai.filter.group)) {
                return i;
            }
        }
        return 0;
    }

    private void setFilterSelection(Filter filter) {
        if(filterAdapter != null) {
            filterAdapter.setSelectedFilter(filter);
        }
        // A filter without a group keeps the current tab highlight.
        if (filter.group != null) {
            highlightGroup(filter.group);
        }
    }

    @Override
    public void onClick(View v) {
        String group = v.getTag().toString();
        highlightGroup(group);
        scrollToGroup(group);
    }

    public void setBaseBitmap(Bitmap bitmap) {
        if (filterAdapter != null) {
            filterAdapter.setMaskBitmap(bitmap);
        }
    }

    // 外部调用这个方法设置filter的点击事件
    public void setFilterClickListener(FilterCallback filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    private void initView(Context context) {
        // Inflation must come before ButterKnife.bind, because bind looks up filterList and
        // mGroups in the inflated layout.
        inflate(context, R.layout.cut_edit_filter_list_view, this);
        ButterKnife.bind(this);
        layoutManager = new CustomLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        filterList.setLayoutManager(layoutManager);
        filterAdapter = new FilterListAdapter(this);
        filterList.setAdapter(filterAdapter);
    }

    /**
     * Gives the pixel distance from the current scroll position to item number offset, where each
     * item is 68 dp wide. Example: if 68 dp is 136 px, offset 3 with scroll 100 gives 408 minus
     * 100, which is 308.
     */
    int computeItemOffset(int offset) {
        return ((int) (offset * DensityUtils.dpToPx(getContext(), 68f))) - filterList.computeHorizontalScrollOffset();
    }

    public void populateFilters() {
        // A fresh list replaces any earlier items before the tabs and items are rebuilt.
        filterItems = new ArrayList<>();
        filterList.setBackgroundColor(getResources().getColor(R.color.transparent));
        buildGroupTabs(filterType);

        filterAdapter.setFilters(filterItems);
        filterList.scrollToPosition(0);
    }

    private void buildGroupTabs(int filterType) {
        // Clears the old tabs so that repeated populateFilters calls do not stack them.
        mGroups.removeAllViews();
        Map<String, List<Filter>> data = FilterHelper.getGroupedFilters();
        // 添加目录
        List<String> groupList = FilterHelper.getGroupNames(getContext(), true);
        int[] usedColors = getContext().getResources().getIntArray(R.array.cut_filter_array);
        int hasUsedCount = 0;
        for (String key : groupList) {
            List<Filter> gpuFilters = data.get(key);
            // The palette index advances only for non-Original groups and wraps at the end.
            // Example with a three-colour palette and groups Original, A, B, C, D: Original uses
            // cut_filter_original, A uses index 0, B 1, C 2 and D 0 again.
            int itemColor = usedColors[hasUsedCount];
            if (key.equals("Original")) {
                itemColor = getResources().getColor(R.color.cut_filter_original);
            } else {
                hasUsedCount++;
                if (hasUsedCount >= usedColors.length) {
                    hasUsedCount = 0;
                }
            }
            if ("Art".equals(key)) {
                // Art filters are sorted first and always pass true. Filters in other groups pass
                // true unless filterType is 1.
                FilterHelper.sortFilters(gpuFilters);
                for(Filter f : gpuFilters) {
                    filterItems.add(new FilterItem(f.localDrawableId, f, true, itemColor));
                }
            }
            else {
                for(Filter f : gpuFilters) {
                    filterItems.add(new FilterItem(f.localDrawableId, f, (filterType != 1), itemColor));
                }
            }
            TextView group = null;
            // Original gets no tab, but its items still appear in the list.
            if (!key.equals("Original")) {
                group = new TextView(getContext());
                group.setText(key);
                group.setClickable(true);
                group.setOnClickListener(this);
                group.setTag(key);
                group.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(getContext(), 14));
                group.setPadding(com.fennomex.camera.lite.utils.DensityUtils.dpToPx(12), 0, com.fennomex.camera.lite.utils.DensityUtils.dpToPx(12), 0);
                mGroups.addView(group);
            }
        }
        // Original has no tab, so every tab starts in the normal colour.
        highlightGroup("Original");
    }

    @Override
    public void onFilterSelected(Filter filter) {
        setFilterSelection(filter);
        if (filterClickListener != null) {
            filterClickListener.onFilterSelected(filter);
        }
    }
}

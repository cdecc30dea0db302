package com.fennomex.camera.lite.views;

import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.photoeditor.cutpaste.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.fennomex.camera.lite.model.filter.helper.Filter;

/**
 * The filter panel's thumbnail row: thumbnails are drawn from the panel's picture. Until it is
 * shown it stays hidden, once its place on screen is known.
 */
public class FilterListEditView extends FilterListView {

    final FilterListPreDrawListener preDrawListener = new FilterListPreDrawListener(this);
    /**
     * The row's top on screen, known after its first layout.
     */
    int filterListTop;

    public FilterListEditView(Context context) {
        this(context, null);
    }

    public FilterListEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        filterList.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        findViewById(R.id.filter_store).setVisibility(VISIBLE);
        new FilterListEditView_ViewBinding(this, this);
    }

    /** The bar's store button: the material store, opened from the filter panel. */
    void onClickStore() {
        SolidStoreActivity.start(getContext(), "edit_filter");
    }

    @Override
    public void setViewVisibility(int visibility) {
        // shown or hidden on purpose: the first-layout hiding no longer applies
        filterList.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.setViewVisibility(visibility);
    }

    public void setBaseBitmap(Bitmap bitmap) {
        baseBitmap = bitmap;
    }

    public Bitmap getBaseBitmap() {
        return baseBitmap;
    }

    /**
     * Lists the filters again with thumbnails of the current picture, back at the original.
     */
    public void refresh() {
        refreshList();
        reset();
    }

    public Filter getSelectedFilterType() {
        return getSelectedFilter();
    }

    /**
     * The position of the filter with this name, or -1.
     */
    int findFilterIndexByName(String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).filter.name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}

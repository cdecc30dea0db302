/*
 * Applies a filter picked in the filter list to the owning FilterListPanel's model, reading the
 * model at click time and ignoring clicks while it is null.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.model.filter.helper.Filter;

class FilterClickForwarder implements FilterCallback {

    final FilterListPanel owner;

    FilterClickForwarder(FilterListPanel panel) {
        owner = panel;
    }

    @Override
    public void onFilterSelected(Filter filter) {
        if (owner.model != null) {
            owner.model.applyFilter(filter);
        }
    }
}

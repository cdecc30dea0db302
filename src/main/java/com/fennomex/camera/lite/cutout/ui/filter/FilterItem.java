/*
 * List entry for one filter. The inherited count holds the index that FilterViewHolder loads as an
 * icon resource, alongside the label background color and whether to skip the rendered thumbnail.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import androidx.annotation.ColorInt;

import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.filter.helper.Filter;

public class FilterItem extends CounterHolder {
    @ColorInt
    public int backgroundColor;
    public Filter filter;
    public boolean useLocalIcon = true;

    public FilterItem(int index, Filter filter, boolean useLocalIcon, @ColorInt int backgroundColor) {
        this.count = index;
        this.filter = filter;
        this.useLocalIcon = useLocalIcon;
        this.backgroundColor = backgroundColor;
    }
}

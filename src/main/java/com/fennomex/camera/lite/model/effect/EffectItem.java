package com.fennomex.camera.lite.model.effect;

import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.filter.helper.Filter;

public class EffectItem extends CounterHolder {
    public Filter filter;
    public boolean enabled = true;
    public boolean selected;
    /**
     * Whether the cell shows the filter's stored preview instead of one drawn from the picture.
     */
    public boolean useThumbnail;


    /**
     * The count goes into the inherited CounterHolder field; the enabled argument replaces the
     * field default of true.
     */
    public EffectItem(int count,Filter filter, boolean enabled) {
        this.count=count;
        this.filter = filter;
        this.enabled = enabled;
    }

}

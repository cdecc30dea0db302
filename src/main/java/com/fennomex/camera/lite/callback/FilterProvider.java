/*
 * Supplies a current Filter and isAutoApply, which also returns a Filter; the nested Listener
 * takes change and preview events.
 */
package com.fennomex.camera.lite.callback;

import com.fennomex.camera.lite.model.filter.helper.Filter;

public interface FilterProvider {

    interface Listener {

        void onFilterChanged(Filter filter);

        void onFilterPreview(Filter filter);

    }

    Filter getCurrentFilter();

    Filter isAutoApply();

}

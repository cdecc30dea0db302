/*
 * Receives a Filter through its one method, onFilterSelected.
 */
package com.fennomex.camera.lite.callback;

import com.fennomex.camera.lite.model.filter.helper.Filter;

public interface FilterCallback {

    void onFilterSelected(Filter filter);

}

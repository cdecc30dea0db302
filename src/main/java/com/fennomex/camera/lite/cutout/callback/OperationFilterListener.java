/*
 * Filter operation contract: adds applying a Filter to the base lifecycle.
 */
package com.fennomex.camera.lite.cutout.callback;

import com.fennomex.camera.lite.model.filter.helper.Filter;

public interface OperationFilterListener extends OperationCallback{

  void applyFilter(Filter filter);
}

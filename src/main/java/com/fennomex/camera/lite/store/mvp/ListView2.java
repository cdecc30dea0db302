/*
 * Receives loaded items or an error code. Refreshes pass isNew true, and next-page loads pass
 * false.
 */
package com.fennomex.camera.lite.store.mvp;

import com.fennomex.camera.lite.store.response.ResponseCode;

public interface ListView2 {
    public void showItems(Object items, boolean isNew, boolean hasMoreData);

    public void showError(ResponseCode errorCode);
}

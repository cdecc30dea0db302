/*
 * A loader interface whose load call reports through RequestListCallback: a list on success, a
 * SquareError on failure, and a separate end-of-load notification.
 */
package com.fennomex.camera.lite.ugc.callback;

import com.fennomex.camera.lite.ugc.bean.SquareError;

import java.util.List;

public interface ListCallbacks<T> {
    void load(RequestListCallback<T> callback);

    interface RequestListCallback<T> {
        void onSuccess(List<T> list);

        void onError(SquareError error);

        void onLoadEnd();
    }
}

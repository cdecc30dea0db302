/*
 * Passes a manager's final outcome to the loader. A count ends loading and is reported with
 * RESULT_0K; a failure reaches waiters as NETWORK_NO_FILL and is reported with its own code and a
 * count of 0.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;

class LoaderListener extends AdLoadListener {
    final BaseAdLoader loader;

    LoaderListener(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorCode(int code) {
        loader.finishLoading(null);
        loader.reportErrorCode(ErrorCode.RESULT_0K, code);
    }

    @Override
    public void onErrorMessage(ErrorCode errorCode, String errMessage) {
        loader.notifyFailure(ErrorCode.NETWORK_NO_FILL, errMessage);
        loader.reportErrorCode(errorCode, 0);
    }
}

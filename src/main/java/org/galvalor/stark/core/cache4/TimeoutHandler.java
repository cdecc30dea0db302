/*
 * Ends the loader's current load with NETWORK_TIMEOUT when any message reaches it on its looper;
 * the message's what and contents are not checked.
 */
package org.galvalor.stark.core.cache4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.galvalor.stark.core.ErrorCode;

class TimeoutHandler extends Handler {
    final BaseAdLoader loader;

    TimeoutHandler(BaseAdLoader loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        loader.finishLoading(ErrorCode.NETWORK_TIMEOUT);
    }

}

/*
 * Handler callback that shows the presenter's view content when a message's what equals the
 * presenter's TIMEOUT_WHAT; it ignores all other messages.
 */
package com.fennomex.camera.lite.faceswap;

import android.os.Handler;
import android.os.Message;

final class SwapMessageCallback implements Handler.Callback {
    final FaceSwapEditPresenter presenter;
    SwapMessageCallback(FaceSwapEditPresenter faceSwapEditPresenter) {
        this.presenter = faceSwapEditPresenter;
    }

    @Override
    public final boolean handleMessage(Message it) {
        if (it != null && it.what == FaceSwapEditPresenter.getTIMEOUT_WHAT(this.presenter)) {
            FaceSwapEditPresenter.getView(this.presenter).showContent();
        }
        // Returning false lets the Handler's own handleMessage run as well, even for the
        // TIMEOUT_WHAT message.
        return false;
    }
}

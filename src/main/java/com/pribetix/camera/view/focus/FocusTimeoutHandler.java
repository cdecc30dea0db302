/*
 * Main-looper handler behind FocusRingView's hide timeout. Message 3500, sent by scheduleHide,
 * sets the ring's state to -1 so onDraw draws nothing, and cancels the tick, expand and shrink
 * animators; any other message does nothing.
 */
package com.pribetix.camera.view.focus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FocusTimeoutHandler extends Handler {
    final FocusRingView view;

    FocusTimeoutHandler(FocusRingView focusRingView, Looper looper) {
        super(looper);
        view = focusRingView;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 3500:
                view.state = -1;
                view.tickAnimator.cancel();
                view.expandAnimator.cancel();
                view.shrinkAnimator.cancel();
            default:
        }
    }
}

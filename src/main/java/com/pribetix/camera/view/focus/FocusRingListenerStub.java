/*
 * Default listener installed by FocusRingView; its onRefocus callback does nothing.
 */
package com.pribetix.camera.view.focus;

class FocusRingListenerStub implements FocusRingView.Listener {
    final FocusRingView view;

    FocusRingListenerStub(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void onRefocus() {
    }
}

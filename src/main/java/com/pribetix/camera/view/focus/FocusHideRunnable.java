package com.pribetix.camera.view.focus;

/**
 * Posted 1 s after a focus starts: a ring still waiting for the camera's answer (auto focus 0 or
 * touch focus 1) is hidden; a ring showing a result keeps its own hide time.
 */
class FocusHideRunnable implements Runnable {
    final FocusRingView view;

    FocusHideRunnable(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void run() {
        if (view.state == 0 || view.state == 1) {
            view.cancelAnimations();
            view.invalidate();
        }
    }
}

// Stand-in for the display.io SDK's close countdown of CloseableAdView: shows the seconds left on the
// close button and enables it at the end.
package io.display.sdk.mraid;

import android.os.CountDownTimer;

class CloseButtonCountDownTimer extends CountDownTimer {
    private final CloseableAdView view;

    CloseButtonCountDownTimer(CloseableAdView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) Math.ceil(millisUntilFinished / 1000.0);
        view.closeCountdown = seconds;
        if (view.closeButton != null) {
            view.closeButton.setText(String.valueOf(seconds));
        }
    }

    @Override
    public void onFinish() {
        view.showCloseButton();
    }
}

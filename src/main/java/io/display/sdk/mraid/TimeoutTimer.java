/*
 * A CountDownTimer that calls every one of the player's timeout listeners once its full duration
 * elapses. Ticks are ignored, so only the end of the timer matters.
 */
package io.display.sdk.mraid;

import android.os.CountDownTimer;

class TimeoutTimer extends CountDownTimer {
    final VideoPlayer player;

    TimeoutTimer(VideoPlayer player, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        for (VideoPlayer.OnTimeoutListener tl : player.timeoutListeners) {
            tl.onTimeout();
        }
    }
}

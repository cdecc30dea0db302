// Stand-in for the display.io SDK's click handler of CloseableAdView's close button's tap area while the close
// countdown runs: the tap does not close the ad yet.
package io.display.sdk.mraid;

import android.util.Log;
import android.view.View;

class CloseContainerClickListener implements View.OnClickListener {
    final CloseableAdView view;

    CloseContainerClickListener(CloseableAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Log.d("io.display.sdk.ads", "close tapped with " + view.closeCountdown + " s of countdown left");
    }
}

// Stand-in for the display.io SDK's click handler of CloseableAdView's enabled close button: closes the ad.
package io.display.sdk.mraid;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CloseableAdView view;

    CloseClickListener(CloseableAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.closeListener != null) {
            view.closeListener.onClose();
        }
    }
}

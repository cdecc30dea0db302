/*
 * Closes an MRAID ad when the back key goes down on its web view; CloseEnabler installs it once
 * closing is allowed.
 */
package io.display.sdk.ads;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final CloseEnabler closeEnabler;

    BackKeyListener(CloseEnabler closeEnabler) {
        this.closeEnabler = closeEnabler;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // back key pressed down closes the ad
        if (keyEvent.getAction() != 0 || keyCode != 4) {
            // Other keys and key-up events return false and are left to the view.
            return false;
        }
        // This is the same hide sequence as CloseListener: not viewable, then state "hidden", then
        // destroy.
        this.closeEnabler.mraidAd.setViewable(false);
        this.closeEnabler.mraidAd.setState("hidden");
        this.closeEnabler.mraidAd.destroy();
        return true;
    }
}

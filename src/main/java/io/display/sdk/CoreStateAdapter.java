/*
 * Ties device activity to the SdkCore session. Going inactive stops the session and marks a
 * restart as pending. Becoming active starts that pending session once and sets started.
 */
package io.display.sdk;

import io.display.sdk.device.DeviceStateAdapter;

class CoreStateAdapter extends DeviceStateAdapter {
    final SdkCore owner;

    CoreStateAdapter(SdkCore owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInactive() {
        owner.stopSession();
        owner.startPending = true;
        // Restart right away when the core is neither started nor paused.
        if (!owner.started && !owner.paused) {
            onActive();
            // onActive sets started to true, so it is cleared again here.
            owner.started = false;
        }
    }

    @Override
    public void onActive() {
        if (owner.startPending) {
            owner.startSession();
            owner.startPending = false;
        }
        owner.started = true;
    }
}

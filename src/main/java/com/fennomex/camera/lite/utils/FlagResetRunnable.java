/*
 * The delayed step of DebouncedTask: it clears the owner's pending flag, then runs the owner's
 * callback if one was given.
 */
package com.fennomex.camera.lite.utils;

class FlagResetRunnable implements Runnable {
    final DebouncedTask owner;

    FlagResetRunnable(final DebouncedTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.pending = false;

        if (owner.callback != null) {
            owner.callback.run();
        }
    }
}

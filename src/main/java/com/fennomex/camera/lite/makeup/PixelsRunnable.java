/*
 * Delivers a pixel array to the owner's callback on the handler's thread. It does nothing when the
 * owner is cancelled or the array is null.
 */
package com.fennomex.camera.lite.makeup;

class PixelsRunnable implements Runnable {

    final MakeupProcessor owner;
    final int[] pixels;

    PixelsRunnable(MakeupProcessor owner, int[] pixels) {
        this.owner = owner;
        this.pixels = pixels;
    }

    @Override
    public void run() {
        if (!owner.cancelled && pixels != null) {
            owner.callback.onResult(pixels);
        }
    }
}

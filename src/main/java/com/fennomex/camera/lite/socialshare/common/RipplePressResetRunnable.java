/*
 * Runnable that clears the pressed state of the ripple layout's child view.
 */
package com.fennomex.camera.lite.socialshare.common;

class RipplePressResetRunnable implements Runnable {

    final MaterialRippleLayout layout;

    RipplePressResetRunnable(MaterialRippleLayout ripple) {
        layout = ripple;
    }

    public void run() {
        layout.childView.setPressed(false);
    }
}
